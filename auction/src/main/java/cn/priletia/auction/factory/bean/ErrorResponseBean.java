package cn.priletia.auction.factory.bean;

/**
 * Body of a failed request (HTTP 4xx/5xx): {"errorCode":"...","errorMessage":"..."}.
 */
public class ErrorResponseBean {

    private String errorCode;
    private String errorMessage;

    public String getErrorCode() {
        return errorCode;
    }

    public String getErrorMessage() {
        return errorMessage;
    }
}
