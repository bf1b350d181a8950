/*
 * Mutable lot form: every field has a getter and a setter, so the same object carries the server's
 * data into the form and the edits back out. Prices are BigDecimal so money stays exact.
 */
package cn.priletia.auction.factory.bean;

import java.io.Serializable;
import java.math.BigDecimal;

/**
 * A lot in the seller's warehouse as /self/shop/product/addInit and editInit return it and as the
 * add and edit forms send it back. images is a comma-separated list of picture URLs.
 */
public class ShopLotBean implements Serializable {

    /**
     * Zero, the long default, until it is set or loaded.
     */
    private long id;
    private String name;
    private String desc;
    /**
     * Split on commas to get each URL; for example, "a.jpg,b.jpg" gives two pictures. Picked
     * pictures must be joined back with commas.
     */
    private String images;
    /**
     * The category is kept as a code and a name. Set both when the category changes, so the name
     * shown matches the code.
     */
    private String typeCode;
    private String typeName;
    private BigDecimal beginPrice;
    private BigDecimal bidStep;
    private BigDecimal marketPrice;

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

    public String getDesc() {
        return desc;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public String getImages() {
        return images;
    }

    public void setImages(String images) {
        this.images = images;
    }

    public String getTypeCode() {
        return typeCode;
    }

    public void setTypeCode(String typeCode) {
        this.typeCode = typeCode;
    }

    public String getTypeName() {
        return typeName;
    }

    public void setTypeName(String typeName) {
        this.typeName = typeName;
    }

    public BigDecimal getBeginPrice() {
        return beginPrice;
    }

    public void setBeginPrice(BigDecimal beginPrice) {
        this.beginPrice = beginPrice;
    }

    public BigDecimal getBidStep() {
        return bidStep;
    }

    public void setBidStep(BigDecimal bidStep) {
        this.bidStep = bidStep;
    }

    public BigDecimal getMarketPrice() {
        return marketPrice;
    }

    public void setMarketPrice(BigDecimal marketPrice) {
        this.marketPrice = marketPrice;
    }
}
