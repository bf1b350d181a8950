/*
 * Describes a sold lot within a shop order: id, images, name, hammer price, sell date and two
 * commission percentages, all exposed through plain getters and setters.
 */
package cn.priletia.auction.factory.bean;

import java.io.Serializable;
import java.math.BigDecimal;

public class ShopOrderLotBean implements Serializable {

    private long id;
    /**
     * images and sellDate are plain Strings, not a list or a parsed date, so they keep whatever
     * format the setter was given.
     */
    private String images;
    private String name;
    /**
     * hammerPrice defaults to null. The commission percentages below are whole ints, so a
     * fractional rate such as 2.5 cannot be stored.
     */
    private BigDecimal hammerPrice;
    private String sellDate;
    private int buyerCommissionPercent;
    private int shopCommissionPercent;

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public BigDecimal getHammerPrice() {
        return hammerPrice;
    }

    public void setHammerPrice(BigDecimal hammerPrice) {
        this.hammerPrice = hammerPrice;
    }

    public int getBuyerCommissionPercent() {
        return buyerCommissionPercent;
    }

    public void setBuyerCommissionPercent(int buyerCommissionPercent) {
        this.buyerCommissionPercent = buyerCommissionPercent;
    }

    public String getImages() {
        return images;
    }

    public void setImages(String images) {
        this.images = images;
    }

    public String getSellDate() {
        return sellDate;
    }

    public void setSellDate(String sellDate) {
        this.sellDate = sellDate;
    }

    public int getShopCommissionPercent() {
        return shopCommissionPercent;
    }

    public void setShopCommissionPercent(int shopCommissionPercent) {
        this.shopCommissionPercent = shopCommissionPercent;
    }
}
