package cn.priletia.auction.factory.bean;

import java.io.Serializable;
import java.math.BigDecimal;

/**
 * One row of the seller order lists (/self/shop/order/all|waitPay|waitSend|waitReceive/page).
 */
public class ShopOrderItemBean implements Serializable {

    private long id;
    private OrderStatus status;
    private ShopOrderLotBean lot;
    private ShopOrderBuyerBean buyer;
    private BigDecimal waitPayAmount;

    public long getId() {
        return id;
    }

    public OrderStatus getStatus() {
        return status;
    }

    public ShopOrderLotBean getLot() {
        return lot;
    }

    public ShopOrderBuyerBean getBuyer() {
        return buyer;
    }

    public BigDecimal getWaitPayAmount() {
        return waitPayAmount;
    }
}
