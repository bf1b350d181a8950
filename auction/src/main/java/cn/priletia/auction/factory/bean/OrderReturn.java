/*
 * Read-only after-sale record nested in an order detail; every field has a getter and none has a
 * setter. Its date texts record the steps of the request, from applying through rejecting or
 * accepting, sending, receiving and closing.
 */
package cn.priletia.auction.factory.bean;

import java.io.Serializable;

/**
 * 订单的退款退货记录。id 是退货记录的 id（取消、查物流、改物流都用它），不是订单 id。
 * receiver* 是卖家给的退货收货人，expressName / trackingNo 是买家寄回的快递；
 * 各时间为服务器给的文本，没有发生的为空；reasonImages 为逗号分隔的凭证图片。
 */
public class OrderReturn implements Serializable {

    private long id;
    /**
     * Holds one of the two OrderReturnType constants, so a refund-only record and a goods return
     * share this class.
     */
    private OrderReturnType returnType;
    private OrderReturnStatus status;
    private String receiverName;
    private String receiverPhone;
    private String receiverAddress;
    private String expressName;
    private String trackingNo;
    /**
     * The dates are the server's text; compare or sort them only after parsing.
     */
    private String applyDate;
    private String rejectDate;
    private String acceptDate;
    private String sendDate;
    private String receviceDate;
    private String closeDate;
    private String reasonDesc;
    /**
     * Split on commas to get each picture; for example, "a.jpg,b.jpg" gives two.
     */
    private String reasonImages;

    public long getId() {
        return id;
    }

    public OrderReturnType getReturnType() {
        return returnType;
    }

    public OrderReturnStatus getStatus() {
        return status;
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

    public String getApplyDate() {
        return applyDate;
    }

    public String getRejectDate() {
        return rejectDate;
    }

    public String getAcceptDate() {
        return acceptDate;
    }

    public String getSendDate() {
        return sendDate;
    }

    public String getReceviceDate() {
        return receviceDate;
    }

    public String getCloseDate() {
        return closeDate;
    }

    public String getReasonDesc() {
        return reasonDesc;
    }

    public String getReasonImages() {
        return reasonImages;
    }
}
