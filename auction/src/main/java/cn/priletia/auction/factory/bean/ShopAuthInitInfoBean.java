package cn.priletia.auction.factory.bean;

/**
 * What /self/shop/cert/applyInit returns for the merchant certification form: the shop fields sent
 * earlier and, once reviewed, the result (W/P/F) and the reason of a rejection.
 */
public class ShopAuthInitInfoBean {

    private String name;
    private String logo;
    private String address;
    private String desc;
    private AuthResult authResult;
    private String rejectReason;

    public String getName() {
        return name;
    }

    public String getLogo() {
        return logo;
    }

    public String getAddress() {
        return address;
    }

    public String getDesc() {
        return desc;
    }

    public AuthResult getAuthResult() {
        return authResult;
    }

    public String getRejectReason() {
        return rejectReason;
    }
}
