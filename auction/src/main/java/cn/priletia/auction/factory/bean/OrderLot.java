/*
 * Serializable snapshot of a lot inside an order: id, name, images, sale date, hammer price and
 * two commission percentages, all through plain accessors.
 */
package cn.priletia.auction.factory.bean;

import java.io.Serializable;
import java.math.BigDecimal;

public class OrderLot implements Serializable {

    private long id;
    private String name, images;
    /**
     * Held as a raw string; no date parsing happens in this class.
     */
    private String sellDate;
    /**
     * A nullable BigDecimal; nothing here combines it with the commission percentages, so callers
     * do any such arithmetic.
     */
    private BigDecimal hammerPrice;
    /**
     * Both percentages are whole-number ints that read 0 when unset, so fractions cannot be
     * represented.
     */
    private int buyerCommissionPercent,shopCommissionPercent;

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
