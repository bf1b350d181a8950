package cn.priletia.auction.factory.bean;

/**
 * The signed payment order of /payApply/sign/generate. For WeChat Pay the fields fill a PayReq; for
 * Alipay, sign holds the whole order string. applyPayNo identifies the payment when its result is
 * checked.
 */
public class PayOrderBean {

    private String appId;
    private String merchantId;
    private String prepayId;
    private String nonceStr;
    private String timestamp;
    private String weixinPackage;
    private String sign;
    private String applyPayNo;

    public String getAppId() {
        return appId;
    }

    public String getMerchantId() {
        return merchantId;
    }

    public String getPrepayId() {
        return prepayId;
    }

    public String getNonceStr() {
        return nonceStr;
    }

    public String getTimestamp() {
        return timestamp;
    }

    public String getWeixinPackage() {
        return weixinPackage;
    }

    public String getSign() {
        return sign;
    }

    public String getApplyPayNo() {
        return applyPayNo;
    }
}
