/*
 * One order row, read-only except for the address flag. Because that flag has a setter, the row
 * can be updated in place once an address is set.
 */
package cn.priletia.auction.factory.bean;

import java.io.Serializable;
import java.math.BigDecimal;

/**
 * 买家订单列表的一行。status 决定行上的按钮（见 OrderBtnView）；remainSeconds 是待评价剩余秒数；
 * hasReceiverAddress 由页面在设置收货地址后置为 true。
 */
public class OrderItemBean implements Serializable {

    private long id;
    private OrderLot lot;
    private OrderShop shop;
    private OrderStatus status;
    /**
     * Exact amount due. Compare BigDecimals with compareTo, since equals also checks scale.
     */
    private BigDecimal waitPayAmount;
    private long remainSeconds;
    private boolean canRefund;
    private boolean canReturn;
    private boolean isComment;
    /**
     * Has a setter but no getter here, so nothing in this class reads it back.
     */
    private boolean hasReceiverAddress;

    public long getId() {
        return id;
    }

    public OrderLot getLot() {
        return lot;
    }

    public OrderShop getShop() {
        return shop;
    }

    public OrderStatus getStatus() {
        return status;
    }

    public BigDecimal getWaitPayAmount() {
        return waitPayAmount;
    }

    public long getRemainSeconds() {
        return remainSeconds;
    }

    public boolean isCanRefund() {
        return canRefund;
    }

    public boolean isCanReturn() {
        return canReturn;
    }

    public boolean isComment() {
        return isComment;
    }

    public void setHasReceiverAddress(boolean hasReceiverAddress) {
        this.hasReceiverAddress = hasReceiverAddress;
    }
}
