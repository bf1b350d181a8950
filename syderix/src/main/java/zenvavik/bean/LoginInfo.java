/*
 * One write-only request holder shared by several account calls. A field never set stays null.
 */
package zenvavik.bean;

/**
 * Body of user/login, user/reg, user/passwordReminder and user/updatepassword.
 */
public class LoginInfo {
    private String phone;
    private String password;
    private String code;//短信验证码

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public void setCode(String code) {
        this.code = code;
    }
}
