/*
 * Read-only holder for one response, parsed from JSON and read through its getters; it has no
 * setters, so the parsed values stay as the server sent them.
 */
package cn.priletia.auction.factory.bean;

/**
 * What /self/shop/order/sendInit (ship or change the express) returns: the order, its buyer and
 * receiver, and the courier already chosen, if any.
 */
public class ShopOrderChangeInitBean {

    private OrderStatus status;
    private OrderLot lot;
    private ShopOrderBuyerBean buyer;
    private String receiverName;
    private String receiverPhone;
    /**
     * Unlike MemberAddressBean, whose province, city, district and detail parts
     * AddressManagerAdapter joins itself, the receiver address arrives here as one ready string.
     */
    private String receiverAddress;
    private String expressCode;
    private String expressName;
    private String trackingNo;

    public OrderStatus getStatus() {
        return status;
    }

    public OrderLot getLot() {
        return lot;
    }

    public ShopOrderBuyerBean getBuyer() {
        return buyer;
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

    public String getExpressCode() {
        return expressCode;
    }

    public String getExpressName() {
        return expressName;
    }

    public String getTrackingNo() {
        return trackingNo;
    }
}
