package cn.priletia.auction.factory.bean;

import java.io.Serializable;
import java.math.BigDecimal;

/**
 * One row of the seller's lot lists (warehouse, sold, library, lots that can join a session).
 * images is a comma-separated list of picture URLs; select is only the pick state on screen.
 */
public class ShopLotItemBean implements Serializable {

    private long id;
    private String name;
    private String images;
    private BigDecimal beginPrice;
    private BigDecimal bidStep;
    private BigDecimal marketPrice;
    private boolean inAuction;
    private boolean leave;
    private boolean select;
    private Lot lot;

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public String getImages() {
        return images;
    }

    public void setImages(String images) {
        this.images = images;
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

    public boolean isInAuction() {
        return inAuction;
    }

    public boolean isLeave() {
        return leave;
    }

    public boolean isSelect() {
        return select;
    }

    public void setSelect(boolean select) {
        this.select = select;
    }

    /**
     * The lot made of this product once it was put in an auction: its state there and, after a
     * sale, the hammer price. Null while the product has never been auctioned.
     */
    public Lot getLot() {
        return lot;
    }

    /** One product is one row: the pickers drop and keep rows by id. */
    @Override
    public boolean equals(Object o) {
        return o instanceof ShopLotItemBean && ((ShopLotItemBean) o).id == id;
    }

    @Override
    public int hashCode() {
        return Long.hashCode(id);
    }

    public static class Lot implements Serializable {
        private long id;
        private LotStatus status;
        private BigDecimal hammerPrice;

        public long getId() {
            return id;
        }

        public LotStatus getStatus() {
            return status;
        }

        public BigDecimal getHammerPrice() {
            return hammerPrice;
        }
    }
}
