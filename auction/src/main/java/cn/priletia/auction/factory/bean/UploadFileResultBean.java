package cn.priletia.auction.factory.bean;

/**
 * Result of one file upload: the local path that was uploaded, and either the url it got on the
 * server or the reason it failed.
 */
public class UploadFileResultBean {

    private String uploadFilePath;
    private String url;
    private String errorMsg;

    public String getUploadFilePath() {
        return uploadFilePath;
    }

    public void setUploadFilePath(String uploadFilePath) {
        this.uploadFilePath = uploadFilePath;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public void setErrorMsg(String errorMsg) {
        this.errorMsg = errorMsg;
    }
}
