/*
 * Supplies temporary upload credentials to the OSS client from an UploadFileAccessBean. Each time
 * the SDK asks for a federation token, a new token is built from the bean's current key id,
 * secret, security token and expiration text. The nested token class reads that text as a UTC
 * "yyyy-MM-dd HH:mm:ss" time and stores it as epoch seconds, with a short fallback lifetime when
 * it does not parse.
 */
package cn.priletia.auction.factory.network.oss;

import cn.priletia.auction.factory.bean.UploadFileAccessBean;

import com.alibaba.sdk.android.oss.common.OSSLog;
import com.alibaba.sdk.android.oss.common.auth.OSSFederationCredentialProvider;
import com.alibaba.sdk.android.oss.common.auth.OSSFederationToken;
import com.alibaba.sdk.android.oss.common.utils.DateUtil;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.TimeZone;

/**
 * @desc： OSSFederationCredentialProvider
 */
public class OSSFileCredentialProvider extends OSSFederationCredentialProvider {

    private UploadFileAccessBean mAccessBean;

    public OSSFileCredentialProvider(UploadFileAccessBean accessBean) {
        mAccessBean = accessBean;
    }

    @Override
    public OSSFederationToken getFederationToken() {
        return new OssFileFederationToken(
                mAccessBean.getAccessKeyId(),
                mAccessBean.getAccessKeySecret(),
                mAccessBean.getStsToken(),
                mAccessBean.getExpiration()
        );
    }

    class OssFileFederationToken extends OSSFederationToken {

        public OssFileFederationToken(String tempKeyId, String tempKeySecret, String securityToken, String expiration) {
            super(tempKeyId, tempKeySecret, securityToken, expiration);
            // Runs this class's own parser on the expiration text, so the stored expiry follows
            // the UTC pattern below.
            setExpirationInGMTFormat(expiration);
        }

        @Override
        public void setExpirationInGMTFormat(String expiration) {
            try {
                SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
                df.setTimeZone(TimeZone.getTimeZone("UTC"));
                java.util.Date date = df.parse(expiration);
                // Converts milliseconds to seconds, the same unit the fallback below uses.
                setExpiration(date.getTime() / 1000);
            } catch (ParseException e) {
                if (OSSLog.isEnableLog()) {
                    e.printStackTrace();
                }
                // Text that does not match the pattern gives the token a lifetime of only 30
                // seconds past the SDK's skew-adjusted current time.
                setExpiration(DateUtil.getFixedSkewedTimeMillis() / 1000 + 30);
            }
        }
    }


}
