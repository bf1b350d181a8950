package zenvavik.bean;

/**
 * Answer of account/pay: the WeChat pay request fields, or the Alipay order string, and the
 * order number to check the payment with.
 */
public class TradeResponseInfo {
    private String orderNumber;
    private String appid;
    private String partnerid;
    private String prepayid;
    private String noncestr;
    private String timestamp;
    private String sign;
    private String orderString;

    public String getOrderNumber() {
        return orderNumber;
    }

    public String getAppid() {
        return appid;
    }

    public String getPartnerid() {
        return partnerid;
    }

    public String getPrepayid() {
        return prepayid;
    }

    public String getNoncestr() {
        return noncestr;
    }

    public String getTimestamp() {
        return timestamp;
    }

    public String getSign() {
        return sign;
    }

    public String getOrderString() {
        return orderString;
    }
}
