/*
 * Registration modes for an auction, each with a Chinese label; NONE is the unknown case.
 */
package cn.priletia.auction.factory.bean;

public enum RegisterType {
    NONE("未知"),
    NICKNAME("实名"),

    ANONYMOUS("匿名");

    private String desc;

    RegisterType(String desc) {
        this.desc = desc;
    }

    public String getDesc() {
        return desc;
    }
}
