package cn.priletia.auction.factory.bean;

/**
 * A buyer's comment on a shop order (/pmall/shop/order/comment/page), the same endpoint and rows
 * as the shop's evaluation list (EvaluateInfoBean).
 */
public class ShopOrderCommentBean extends EvaluateInfoBean {
}
