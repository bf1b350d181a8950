/*
 * Serializable record for one auction on the home screen. It holds identity, status, viewer role
 * flags, live and title flags, counts, money amounts, time strings, a reject reason, a public
 * status, a commission percent and a list of LotInAuctionItem. Each field has a plain getter and
 * setter and the class holds no logic, so values are exactly what was put in.
 */
package cn.priletia.auction.factory.bean;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.List;

public class HomeAuctionItemBean implements Serializable {


    /**
     * id : 0
     * name : string
     * icon : string
     * observerCount : 0
     * isAnchor : true
     * isShopOwner : true
     * isManager : true
     * isLiving : true
     * lotList : [{"id":0,"images":"string"}]
     * isShowTitle : true
     */

    private long id;
    private String name;
    private String icon;
    /**
     * Holds one of the five AuctionStatus letter constants, or null when never set.
     */
    private AuctionStatus status;
    private int observerCount;
    private boolean isAnchor;
    private boolean isShopOwner;
    private boolean isManager;
    private boolean isLiving;
    private boolean isShowTitle;
    /**
     * Stored and returned by reference with no copy made here; it is null until set, so check for
     * null before looping over getLotList.
     */
    private List<LotInAuctionItem> lotList;
    /**
     * Counts are ints that default to 0, so an unset count reads the same as a real zero.
     */
    private int bidPriceCount;
    /**
     * BigDecimal amounts keep exact decimal values and are null, not zero, when unset.
     */
    private BigDecimal totalHammerAmount;
    /**
     * Times are kept as raw strings; nothing here parses or orders them.
     */
    private String actualStartTime;
    private String actualEndTime;
    private BigDecimal bidBondAmount;
    private String rejectReason;
    /**
     * Uses AuctionPublicStatus, the two-value enum, not the three-value AuctionSecretStatus.
     */
    private AuctionPublicStatus publicStatus;
    /**
     * Held as an int, so only whole-number percentages fit; a value such as 2.5 cannot be stored.
     */
    private int buyerCommissionPercent;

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

    public String getIcon() {
        return icon;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public AuctionStatus getStatus() {
        return status;
    }

    public void setStatus(AuctionStatus status) {
        this.status = status;
    }

    public int getObserverCount() {
        return observerCount;
    }

    public void setObserverCount(int observerCount) {
        this.observerCount = observerCount;
    }

    public boolean isAnchor() {
        return isAnchor;
    }

    public void setAnchor(boolean anchor) {
        isAnchor = anchor;
    }

    public boolean isShopOwner() {
        return isShopOwner;
    }

    public void setShopOwner(boolean shopOwner) {
        isShopOwner = shopOwner;
    }

    public boolean isManager() {
        return isManager;
    }

    public void setManager(boolean manager) {
        isManager = manager;
    }

    public boolean isLiving() {
        return isLiving;
    }

    public void setLiving(boolean living) {
        isLiving = living;
    }

    public List<LotInAuctionItem> getLotList() {
        return lotList;
    }

    public void setLotList(List<LotInAuctionItem> lotList) {
        this.lotList = lotList;
    }

    public boolean isShowTitle() {
        return isShowTitle;
    }

    public void setShowTitle(boolean showTitle) {
        isShowTitle = showTitle;
    }

    public int getBidPriceCount() {
        return bidPriceCount;
    }

    public void setBidPriceCount(int bidPriceCount) {
        this.bidPriceCount = bidPriceCount;
    }

    public BigDecimal getTotalHammerAmount() {
        return totalHammerAmount;
    }

    public void setTotalHammerAmount(BigDecimal totalHammerAmount) {
        this.totalHammerAmount = totalHammerAmount;
    }

    public String getActualStartTime() {
        return actualStartTime;
    }

    public void setActualStartTime(String actualStartTime) {
        this.actualStartTime = actualStartTime;
    }

    public String getActualEndTime() {
        return actualEndTime;
    }

    public BigDecimal getBidBondAmount() {
        return bidBondAmount;
    }

    public void setBidBondAmount(BigDecimal bidBondAmount) {
        this.bidBondAmount = bidBondAmount;
    }

    public void setActualEndTime(String actualEndTime) {
        this.actualEndTime = actualEndTime;
    }

    public String getRejectReason() {
        return rejectReason;
    }

    public void setRejectReason(String rejectReason) {
        this.rejectReason = rejectReason;
    }

    public AuctionPublicStatus getPublicStatus() {
        return publicStatus;
    }

    public void setPublicStatus(AuctionPublicStatus publicStatus) {
        this.publicStatus = publicStatus;
    }

    public int getBuyerCommissionPercent() {
        return buyerCommissionPercent;
    }

    public void setBuyerCommissionPercent(int buyerCommissionPercent) {
        this.buyerCommissionPercent = buyerCommissionPercent;
    }

    /**
     * As a non-static inner class, each lot keeps a reference to an enclosing HomeAuctionItemBean.
     * It must be created through one, and serializing a lot also writes that enclosing bean.
     */
    public class LotInAuctionItem implements Serializable {
        /**
         * id : 0
         * images : string
         */

        private long id;
        /**
         * images is a single String, not a list, and nothing here splits it into parts.
         */
        private String images;

        public long getId() {
            return id;
        }

        public void setId(long id) {
            this.id = id;
        }

        public String getImages() {
            return images;
        }

        public void setImages(String images) {
            this.images = images;
        }
    }
}
