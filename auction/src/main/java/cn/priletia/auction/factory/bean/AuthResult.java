/*
 * Three verification outcomes keyed by single letters, each with a Chinese label from getDesc.
 */
package cn.priletia.auction.factory.bean;

public enum AuthResult {
    W("认证中"),
    P("认证通过"),
    F("认证失败");

    private String desc;

    AuthResult(String desc) {
        this.desc = desc;
    }

    public String getDesc() {
        return desc;
    }
}
