/*
 * One bid of a lot's price list. The bid fields are read-only here, and only the leading flag can
 * be changed.
 */
package cn.priletia.auction.factory.bean;

import java.io.Serializable;
import java.math.BigDecimal;

/**
 * 拍品的一条出价记录（/auction/live/lot/price/list），按价格从高到低排列。
 * isHeight 不来自服务器：PopLivePrice 把第一条（最高价）标记为领先。
 */
public class LotPriceBidItemBean implements Serializable {

    private String bidName;
    private String avatar;
    private BigDecimal bidPrice;
    private String bidTime;
    /**
     * False by default, so every bid starts as not leading until setHeight(true) marks one.
     */
    private boolean isHeight;

    public String getBidName() {
        return bidName;
    }

    public String getAvatar() {
        return avatar;
    }

    public BigDecimal getBidPrice() {
        return bidPrice;
    }

    public String getBidTime() {
        return bidTime;
    }

    public boolean isHeight() {
        return isHeight;
    }

    public void setHeight(boolean height) {
        isHeight = height;
    }
}
