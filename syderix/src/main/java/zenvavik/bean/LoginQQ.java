package zenvavik.bean;

/**
 * Body of users/qq (sign in with a QQ authorisation).
 */
public class LoginQQ {
    private String accessToken;
    private String openId;
    private String device;

    public void setAccessToken(String accessToken) {
        this.accessToken = accessToken;
    }

    public void setOpenId(String openId) {
        this.openId = openId;
    }

    public void setDevice(String device) {
        this.device = device;
    }
}
