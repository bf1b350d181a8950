package cn.priletia.auction.factory.bean;

/**
 * A member's real-name certification: name, document type (code and label), document number,
 * the uploaded document pictures as one comma-separated string, and the review result.
 */
public class RealNameCertBean {

    private String realName;
    private String cardCode;
    private String cardName;
    private String cardNo;
    private String certFiles;
    private AuthResult authResult;
    private String rejectReason;

    public String getRealName() {
        return realName;
    }

    public String getCardCode() {
        return cardCode;
    }

    public String getCardName() {
        return cardName;
    }

    public String getCardNo() {
        return cardNo;
    }

    public String getCertFiles() {
        return certFiles;
    }

    public AuthResult getAuthResult() {
        return authResult;
    }

    public String getRejectReason() {
        return rejectReason;
    }
}
