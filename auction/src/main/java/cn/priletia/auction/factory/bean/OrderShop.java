/*
 * Read-only shop data with three fields and getters only, nested alike in order rows, the order
 * detail and after-sale rows.
 */
package cn.priletia.auction.factory.bean;

import java.io.Serializable;

/**
 * 订单里的店铺：id 和 logo 用于跳转店铺页（shop_id / shop_url），name 显示在订单行。
 */
public class OrderShop implements Serializable {

    private long id;
    private String name;
    private String logo;

    public long getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getLogo() {
        return logo;
    }
}
