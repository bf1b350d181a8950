package cn.priletia.auction.factory.bean;

/**
 * OSS STS credential for uploads. expiration is "yyyy-MM-dd HH:mm:ss" in UTC (read by
 * OSSFileCredentialProvider), bucket is the bucket the objects are put into.
 */
public class UploadFileAccessBean {

    private String accessKeyId;
    private String accessKeySecret;
    private String stsToken;
    private String expiration;
    private String bucket;

    public String getAccessKeyId() {
        return accessKeyId;
    }

    public String getAccessKeySecret() {
        return accessKeySecret;
    }

    public String getStsToken() {
        return stsToken;
    }

    public String getExpiration() {
        return expiration;
    }

    public String getBucket() {
        return bucket;
    }
}
