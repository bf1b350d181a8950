/*
 * Describes one after-sale entry for a shop order: the buyer, the lot, the order id and this
 * record's own id, its return status and return type. Serializing it throws
 * NotSerializableException unless the buyer and lot types are also Serializable.
 */
package cn.priletia.auction.factory.bean;

import java.io.Serializable;

public class ShopOrderAfterSaleItemBean implements Serializable {

    private ShopOrderBuyerBean buyer;
    private ShopOrderLotBean lot;
    /**
     * orderId points to the parent order, while id identifies this after-sale record; the two are
     * separate values.
     */
    private long orderId;
    private long id;
    private OrderReturnStatus status;
    private OrderReturnType returnType;

    public OrderReturnType getReturnType() {
        return returnType;
    }

    public void setReturnType(OrderReturnType returnType) {
        this.returnType = returnType;
    }

    public long getOrderId() {
        return orderId;
    }

    public void setOrderId(long orderId) {
        this.orderId = orderId;
    }

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public OrderReturnStatus getStatus() {
        return status;
    }

    public void setStatus(OrderReturnStatus status) {
        this.status = status;
    }

    public ShopOrderBuyerBean getBuyer() {
        return buyer;
    }

    public void setBuyer(ShopOrderBuyerBean buyer) {
        this.buyer = buyer;
    }

    public ShopOrderLotBean getLot() {
        return lot;
    }

    public void setLot(ShopOrderLotBean lot) {
        this.lot = lot;
    }
}
