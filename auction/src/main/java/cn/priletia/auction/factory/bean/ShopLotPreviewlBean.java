/*
 * Read-only holder for one response: with no setters, its fields are set only when the response
 * JSON is parsed, and the preview page reads them through the getters.
 */
package cn.priletia.auction.factory.bean;

import java.math.BigDecimal;

/**
 * A lot as /self/shop/product/detail and /pmall/shop/product/detail return it for its preview page.
 */
public class ShopLotPreviewlBean {

    private String name;
    private String desc;
    private String images;
    /**
     * Prices are BigDecimal so an amount such as 199.50 keeps its exact decimal value, which a
     * double could not.
     */
    private BigDecimal beginPrice;
    private BigDecimal bidStep;
    private BigDecimal marketPrice;
    private int priority;
    private ShopBaseInfoBean shop;

    public String getName() {
        return name;
    }

    public String getDesc() {
        return desc;
    }

    public String getImages() {
        return images;
    }

    public BigDecimal getBeginPrice() {
        return beginPrice;
    }

    public BigDecimal getBidStep() {
        return bidStep;
    }

    public BigDecimal getMarketPrice() {
        return marketPrice;
    }

    public int getPriority() {
        return priority;
    }

    public ShopBaseInfoBean getShop() {
        return shop;
    }
}
