package zenvavik.bean;

/**
 * Body of user/completeInfo; only the fields set are sent (Gson skips nulls).
 */
public class UpdateUserInfo {
    private String userName;
    private Integer gender;
    private String image;
    private String signature;

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public void setSignature(String signature) {
        this.signature = signature;
    }

    public void setGender(int gender) {
        this.gender = gender;
    }
}
