package cn.priletia.auction.factory.bean;

/**
 * The seller's view of an order (/self/shop/order/detail, /self/shop/order/needPay/editInit): the
 * buyer's order fields plus the buyer.
 */
public class ShopOrderDetailInfoBean extends OrderDetailInfoBean {

    private ShopOrderBuyerBean buyer;

    public ShopOrderBuyerBean getBuyer() {
        return buyer;
    }

    @Override
    public String toString() {
        return "ShopOrderDetailInfoBean{id=" + getId() + ", orderNo=" + getOrderNo() + ", status=" + getStatus()
                + ", waitPayAmount=" + getWaitPayAmount() + "}";
    }
}
