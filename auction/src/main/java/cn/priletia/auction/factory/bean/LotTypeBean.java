package cn.priletia.auction.factory.bean;

import java.io.Serializable;

/**
 * A lot category of /pmall/product/category/list: code is sent with the lot, name is shown.
 */
public class LotTypeBean implements Serializable {

    private String code;
    private String name;

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
