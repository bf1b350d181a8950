/*
 * Read-only courier entry with getters only, Serializable so it can be put whole in an Intent or
 * Bundle extra.
 */
package cn.priletia.auction.factory.bean;

import java.io.Serializable;

/**
 * 快递公司（/express/list 的一项）：code 随发货请求提交，name 显示给用户。
 */
public class ExpressItemBean implements Serializable {

    private String code;
    private String name;

    public String getCode() {
        return code;
    }

    public String getName() {
        return name;
    }
}
