/*
 * One after-sale row made of two ids and the nested lot and shop, all read-only. Mixing up id and
 * orderId sends the wrong id to the call.
 */
package cn.priletia.auction.factory.bean;

import java.io.Serializable;

/**
 * 买家售后列表的一行。id 是退货记录的 id（取消、发退货、查物流用它），orderId 是所属订单（打开订单详情用它）。
 */
public class OrderAfterSalesItemBean implements Serializable {

    private long id;
    private long orderId;
    private OrderLot lot;
    private OrderShop shop;
    private OrderReturnStatus status;
    /**
     * Tells a refund-only row from a return of the goods.
     */
    private OrderReturnType returnType;

    public long getId() {
        return id;
    }

    public long getOrderId() {
        return orderId;
    }

    public OrderLot getLot() {
        return lot;
    }

    public OrderShop getShop() {
        return shop;
    }

    public OrderReturnStatus getStatus() {
        return status;
    }

    public OrderReturnType getReturnType() {
        return returnType;
    }
}
