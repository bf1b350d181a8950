/*
 * Read-only record of one auction session: it has getters only, so its fields are filled by JSON
 * parsing. Primitive fields are 0 or false when absent from the JSON, and object fields are null,
 * so callers must check the enums, amounts, times and shop before use.
 */
package cn.priletia.auction.factory.bean;

import java.math.BigDecimal;

/**
 * An auction session (/pmall/auction/detail and the owner's /self/shop/auction/detail), with the
 * shop that holds it and the viewer's roles in it (isAnchor, isManager, isShopOwner).
 */
public class AuctionDetailBean {

    private long id;
    private String name;
    private String desc;
    private String icon;
    /**
     * An enum, so it is null when missing; a switch on a null enum throws NullPointerException.
     */
    private AuctionStatus status;
    /**
     * Same null rule as status.
     */
    private AuctionSecretStatus publicStatus;
    /**
     * Primitive counts, 0 when the JSON leaves them out.
     */
    private int observerCount;
    private int bidPriceCount;
    /**
     * "yyyy-MM-dd HH:mm:ss"
     */
    private String actualStartTime;
    /**
     * A String, null when the JSON leaves it out.
     */
    private String actualEndTime;
    /**
     * BigDecimal amounts stay exact; either may be null.
     */
    private BigDecimal bidBondAmount;
    private BigDecimal totalHammerAmount;
    /**
     * Whole percent, e.g. 5 for 5%.
     */
    private int buyerCommissionPercent;
    /**
     * Three separate flags, not one role: nothing here stops more than one from being true for the
     * same viewer.
     */
    private boolean isAnchor;
    private boolean isManager;
    private boolean isShopOwner;
    /**
     * Nested object, null when the JSON has no shop.
     */
    private AuctionShop shop;

    public long getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getDesc() {
        return desc;
    }

    public String getIcon() {
        return icon;
    }

    public AuctionStatus getStatus() {
        return status;
    }

    public AuctionSecretStatus getPublicStatus() {
        return publicStatus;
    }

    public int getObserverCount() {
        return observerCount;
    }

    public int getBidPriceCount() {
        return bidPriceCount;
    }

    public String getActualStartTime() {
        return actualStartTime;
    }

    public String getActualEndTime() {
        return actualEndTime;
    }

    public BigDecimal getBidBondAmount() {
        return bidBondAmount;
    }

    public BigDecimal getTotalHammerAmount() {
        return totalHammerAmount;
    }

    public int getBuyerCommissionPercent() {
        return buyerCommissionPercent;
    }

    public boolean isAnchor() {
        return isAnchor;
    }

    public boolean isManager() {
        return isManager;
    }

    public boolean isShopOwner() {
        return isShopOwner;
    }

    public AuctionShop getShop() {
        return shop;
    }

    /**
     * The shop holding the auction; imUsername is its NIM account for private chat.
     */
    public static class AuctionShop {
        /**
         * Primitive, so 0 when absent; the three strings below are null when absent.
         */
        private long id;
        private String name;
        private String logo;
        private String imUsername;

        public long getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        public String getLogo() {
            return logo;
        }

        public String getImUsername() {
            return imUsername;
        }
    }
}
