/*
 * Two after-sale kinds, each with a Chinese description from getDesc; every Java enum is already
 * Serializable.
 */
package cn.priletia.auction.factory.bean;

import java.io.Serializable;

public enum AftermarketType implements Serializable{
    RT("退货"),
    RF("退款");

    private String desc;

    AftermarketType(String desc) {
        this.desc = desc;
    }

    public String getDesc() {
        return desc;
    }
}
