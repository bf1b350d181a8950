package cn.priletia.auction.factory.bean;

/**
 * How a payment is made; name() is the applyPayType value sent to the server.
 */
public enum PayType {
    WX,  // 微信支付
    AL,  // 支付宝
    CS   // 账户余额
}
