/*
 * Lists the display modes a password input can use.
 */
package cn.priletia.auction.customview.paypass;

public enum PasswordType {
    NUMBER,                          // 数字输入框
    TEXT,                            // 密码掩盖输入
    TEXTVISIBLE,                     // 可见文本
    TEXTWEB;
}
