/*
 * Write-only request holder with the current payment password and the new one, each set
 * separately.
 */
package zenvavik.bean;

/**
 * Body of user/paypassword.
 */
public class UpdatePayPwdInfo {
    private String oldPassword;
    private String password;

    public void setOldPassword(String oldPassword) {
        this.oldPassword = oldPassword;
    }

    public void setPassword(String password) {
        this.password = password;
    }
}
