/*
 * Declares the operations of a password input: set, read and clear its text, change its visibility
 * and type, and register a change listener.
 */
package cn.priletia.auction.customview.paypass;

interface PasswordView {

    void setPassword(String paramString);

    String getPassWord();

    void clearPassword();

    /**
     * Flips the current visibility, whereas setPasswordVisibility forces a given state.
     */
    void togglePasswordVisibility();

    void setPasswordVisibility(boolean paramBoolean);

    void setPasswordType(PasswordType paramType);

    void setOnPasswordChangedListener(GridPasswordView.OnPasswordChangedListener paramOnPasswordChangedListener);
}
