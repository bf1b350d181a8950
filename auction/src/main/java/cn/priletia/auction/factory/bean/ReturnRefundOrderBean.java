/*
 * Read-only form data for sending or changing a return shipment, with the order part inherited.
 * Its own six fields have getters only.
 */
package cn.priletia.auction.factory.bean;

/**
 * 发送退货 / 修改退货物流的初始数据：订单部分（id、店铺、拍品、状态、退货类型）在父类；
 * 这里是已填的快递（expressCode、expressName、trackingNo）和卖家的退货收货人。
 */
public class ReturnRefundOrderBean extends OrderApplyRRInitInfoBean {

    /**
     * expressCode and expressName are the code and name of the same courier, kept as a pair.
     */
    private String expressCode;
    private String expressName;
    private String trackingNo;
    private String receiverName;
    private String receiverPhone;
    private String receiverAddress;

    public String getExpressCode() {
        return expressCode;
    }

    public String getExpressName() {
        return expressName;
    }

    public String getTrackingNo() {
        return trackingNo;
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
}
