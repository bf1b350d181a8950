/*
 * Serializable bundle of one order's data. It combines the lot, shop, status, return record and
 * return type with the order id and a buyer penalty percentage, all through plain accessors.
 */
package cn.priletia.auction.factory.bean;

import java.io.Serializable;

public class OrderApplyRRInitInfoBean implements Serializable {

    private OrderLot lot;
    private OrderShop shop;
    private long id;
    /**
     * Defaults to false; it is read with isComment() and written with setComment(boolean).
     */
    private boolean isComment;
    /**
     * A whole-number int, so a fractional percentage cannot be stored; it reads 0 when absent.
     */
    private int buyerPenaltyPercent;
    private OrderStatus status;
    /**
     * orderReturn and returnType are separate fields that stay null until set, and nothing here
     * ties one to the other.
     */
    private OrderReturn orderReturn;
    private OrderReturnType returnType;


    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public int getBuyerPenaltyPercent() {
        return buyerPenaltyPercent;
    }

    public void setBuyerPenaltyPercent(int buyerPenaltyPercent) {
        this.buyerPenaltyPercent = buyerPenaltyPercent;
    }

    public OrderStatus getStatus() {
        return status;
    }

    public void setStatus(OrderStatus status) {
        this.status = status;
    }

    public OrderShop getShop() {
        return shop;
    }

    public void setShop(OrderShop shop) {
        this.shop = shop;
    }

    public OrderLot getLot() {
        return lot;
    }

    public void setLot(OrderLot lot) {
        this.lot = lot;
    }

    public OrderReturnType getReturnType() {
        return returnType;
    }

    public void setReturnType(OrderReturnType returnType) {
        this.returnType = returnType;
    }

    public OrderReturn getOrderReturn() {
        return orderReturn;
    }

    public void setOrderReturn(OrderReturn orderReturn) {
        this.orderReturn = orderReturn;
    }

    public boolean isComment() {
        return isComment;
    }

    public void setComment(boolean comment) {
        isComment = comment;
    }
}
