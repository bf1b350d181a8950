/*
 * Read-only order detail: every field has a getter and none has a setter. Together, the order
 * state, the flags and the step dates decide what the detail widgets show. The dates are the
 * server's text, not parsed times.
 */
package cn.priletia.auction.factory.bean;

import java.io.Serializable;
import java.math.BigDecimal;

/**
 * A buyer's order as /self/order/detail returns it, shared by the order-detail widgets. status is
 * the order state; while it is R, orderReturn holds the return or refund in progress.
 */
public class OrderDetailInfoBean implements Serializable {

    private long id;
    private String orderNo;
    private OrderStatus status;
    private OrderLot lot;
    private OrderShop shop;
    /**
     * Its own status and returnType describe the after-sale request, separately from this order's
     * status.
     */
    private OrderReturn orderReturn;
    /**
     * BigDecimal keeps the amount exact. Compare it with compareTo, not equals: 10.0 and 10.00
     * differ under equals.
     */
    private BigDecimal waitPayAmount;
    /**
     * A count of seconds, so 3600 means one hour left.
     */
    private long remainSeconds;
    /**
     * canRefund and canReturn are separate flags, so an order may allow one, both or neither.
     */
    private boolean canRefund;
    private boolean canReturn;
    private boolean isComment;
    private boolean hasReceiverAddress;
    /**
     * The buyer's delivery details, separate from the return receiver that orderReturn holds.
     */
    private String receiverName;
    private String receiverPhone;
    private String receiverAddress;
    private String expressName;
    private String trackingNo;
    /**
     * Each step's date is text, so comparing or sorting the dates needs parsing first.
     */
    private String createTime;
    private String payDate;
    private String sendDate;
    private String receiveDate;
    private String commentDate;
    private String settleDate;
    private String closeDate;

    public long getId() {
        return id;
    }

    public String getOrderNo() {
        return orderNo;
    }

    public OrderStatus getStatus() {
        return status;
    }

    public OrderLot getLot() {
        return lot;
    }

    public OrderShop getShop() {
        return shop;
    }

    public OrderReturn getOrderReturn() {
        return orderReturn;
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

    public boolean isHasReceiverAddress() {
        return hasReceiverAddress;
    }

    public String getReceiverName() {
        return receiverName;
    }

    public String getReceiverPhone() {
        return receiverPhone;
    }

    public String getReceiverAddress() {
        return receiverAddress;
    }

    public String getExpressName() {
        return expressName;
    }

    public String getTrackingNo() {
        return trackingNo;
    }

    public String getCreateTime() {
        return createTime;
    }

    public String getPayDate() {
        return payDate;
    }

    public String getSendDate() {
        return sendDate;
    }

    public String getReceiveDate() {
        return receiveDate;
    }

    public String getCommentDate() {
        return commentDate;
    }

    public String getSettleDate() {
        return settleDate;
    }

    public String getCloseDate() {
        return closeDate;
    }
}
