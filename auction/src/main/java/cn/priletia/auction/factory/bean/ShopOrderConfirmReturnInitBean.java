/*
 * Holds the data needed to confirm a return: the record id, the lot and buyer, the return status
 * and type, the reason text and images, and the receiver's name, phone and address. It is a
 * Serializable holder with no logic. Serialization succeeds only if every referenced object type
 * is Serializable too.
 */
package cn.priletia.auction.factory.bean;

import java.io.Serializable;

public class ShopOrderConfirmReturnInitBean implements Serializable {

    private long id;
    /**
     * The lot here is an OrderLot, whereas ShopOrderAfterSaleItemBean uses ShopOrderLotBean for
     * its lot.
     */
    private OrderLot lot;
    private ShopOrderBuyerBean buyer;
    private OrderReturnStatus status;
    private OrderReturnType returnType;
    private String reasonDesc;
    /**
     * reasonImages holds all images in a single String rather than in a collection.
     */
    private String reasonImages;
    private String receiverName;
    private String receiverPhone;
    private String receiverAddress;

    public String getReceiverName() {
        return receiverName;
    }

    public void setReceiverName(String receiverName) {
        this.receiverName = receiverName;
    }

    public String getReceiverPhone() {
        return receiverPhone;
    }

    public void setReceiverPhone(String receiverPhone) {
        this.receiverPhone = receiverPhone;
    }

    public String getReceiverAddress() {
        return receiverAddress;
    }

    public void setReceiverAddress(String receiverAddress) {
        this.receiverAddress = receiverAddress;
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

    public OrderReturnType getReturnType() {
        return returnType;
    }

    public void setReturnType(OrderReturnType returnType) {
        this.returnType = returnType;
    }

    public String getReasonDesc() {
        return reasonDesc;
    }

    public void setReasonDesc(String reasonDesc) {
        this.reasonDesc = reasonDesc;
    }

    public OrderLot getLot() {
        return lot;
    }

    public void setLot(OrderLot lot) {
        this.lot = lot;
    }

    public ShopOrderBuyerBean getBuyer() {
        return buyer;
    }

    public void setBuyer(ShopOrderBuyerBean buyer) {
        this.buyer = buyer;
    }

    public String getReasonImages() {
        return reasonImages;
    }

    public void setReasonImages(String reasonImages) {
        this.reasonImages = reasonImages;
    }
}
