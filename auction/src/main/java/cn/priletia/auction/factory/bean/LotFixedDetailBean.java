/*
 * Holds the detail of one lot as a serializable data object: scalar fields for prices, times,
 * counts and flags, plus references to four nested types for the lot's auction, its shop, a vote
 * page and a list of other lots. Every member except getImUsername is a plain getter or setter, so
 * values change only through setters or through whatever fills the fields directly. The nested
 * classes are non-static inner classes. Each of their instances therefore holds a reference to an
 * enclosing LotFixedDetailBean, and serializing one also writes that outer object.
 */
package cn.priletia.auction.factory.bean;

import android.text.TextUtils;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.List;

/**
 * Implements Serializable, so writing an instance out succeeds only if every object it reaches is
 * serializable too: the enums, the BigDecimals, the nested classes and the list elements.
 */
public class LotFixedDetailBean implements Serializable {

    /**
     * Primitive fields such as priority, id and auctionId read 0 until set, so 0 cannot be told
     * apart from a missing value.
     */
    private int priority;
    private long id;
    private long auctionId;
    /**
     * Holds its own id separately from auctionId, and nothing in this class keeps the two ids in
     * step.
     */
    private LotAuctionBrief auction;
    /**
     * Kept as one raw string; this class does no splitting or parsing of it.
     */
    private String images;
    private String name;
    private String desc;
    /**
     * Uses LotStatus, while OtherLotItem and LotAuctionBrief use a different enum, AuctionStatus,
     * so their statuses cannot be compared directly.
     */
    private LotStatus status;
    /**
     * Money values are BigDecimal and stay null until set. Compare them with compareTo rather than
     * equals, because BigDecimal.equals also checks scale: 1.0 and 1.00 are not equal.
     */
    private BigDecimal marketPrice, bidStep, bidBondAmount;
    /**
     * Each flag defaults to false. The accessors drop the field's 'is' prefix, as in
     * isAnchor()/setAnchor(boolean) for the field isAnchor, so JavaBeans-style tools see a
     * property named anchor while field-based tools see isAnchor.
     */
    private boolean isLeave, isAnchor, isManager, isVote, isShopOwner;
    private VoteInfo votePage;
    private LotShop shop;
    /**
     * Null until set. The getter returns the stored list itself, so changes made through it alter
     * this bean.
     */
    private List<OtherLotItem> otherLotList;
    private int observerCount;

    /**
     * Times are plain strings and are not parsed or validated here.
     */
    private String actualEndTime, actualStartTime;
    /**
     * Begin, current and hammer prices are nullable BigDecimals as well.
     */
    private BigDecimal beginPrice, currentPrice, hammerPrice;

    /**
     * Changes only through setRemainSeconds; nothing in this class counts it down.
     */
    private int remainSeconds;

    public int getPriority() {
        return priority;
    }

    public void setPriority(int priority) {
        this.priority = priority;
    }

    public LotAuctionBrief getAuction() {
        return auction;
    }

    public void setAuction(LotAuctionBrief auction) {
        this.auction = auction;
    }

    public BigDecimal getBidBondAmount() {
        return bidBondAmount;
    }

    public void setBidBondAmount(BigDecimal bidBondAmount) {
        this.bidBondAmount = bidBondAmount;
    }

    public boolean isAnchor() {
        return isAnchor;
    }

    public void setAnchor(boolean anchor) {
        isAnchor = anchor;
    }

    public boolean isManager() {
        return isManager;
    }

    public void setManager(boolean manager) {
        isManager = manager;
    }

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

    public long getAuctionId() {
        return auctionId;
    }

    public void setAuctionId(long auctionId) {
        this.auctionId = auctionId;
    }

    public String getActualEndTime() {
        return actualEndTime;
    }

    public void setActualEndTime(String actualEndTime) {
        this.actualEndTime = actualEndTime;
    }

    public LotStatus getStatus() {
        return status;
    }

    public void setStatus(LotStatus status) {
        this.status = status;
    }

    public BigDecimal getMarketPrice() {
        return marketPrice;
    }

    public void setMarketPrice(BigDecimal marketPrice) {
        this.marketPrice = marketPrice;
    }

    public BigDecimal getBidStep() {
        return bidStep;
    }

    public void setBidStep(BigDecimal bidStep) {
        this.bidStep = bidStep;
    }

    public String getImages() {
        return images;
    }

    public void setImages(String images) {
        this.images = images;
    }

    public boolean isLeave() {
        return isLeave;
    }

    public void setLeave(boolean leave) {
        isLeave = leave;
    }

    public String getDesc() {
        return desc;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public int getObserverCount() {
        return observerCount;
    }

    public void setObserverCount(int observerCount) {
        this.observerCount = observerCount;
    }

    public boolean isVote() {
        return isVote;
    }

    public void setVote(boolean vote) {
        isVote = vote;
    }

    public LotShop getShop() {
        return shop;
    }

    public void setShop(LotShop shop) {
        this.shop = shop;
    }

    public VoteInfo getVotePage() {
        return votePage;
    }

    public void setVotePage(VoteInfo votePage) {
        this.votePage = votePage;
    }

    public List<OtherLotItem> getOtherLotList() {
        return otherLotList;
    }

    public void setOtherLotList(List<OtherLotItem> otherLotList) {
        this.otherLotList = otherLotList;
    }

    public String getActualStartTime() {
        return actualStartTime;
    }

    public void setActualStartTime(String actualStartTime) {
        this.actualStartTime = actualStartTime;
    }

    public BigDecimal getBeginPrice() {
        return beginPrice;
    }

    public void setBeginPrice(BigDecimal beginPrice) {
        this.beginPrice = beginPrice;
    }

    public BigDecimal getCurrentPrice() {
        return currentPrice;
    }

    public void setCurrentPrice(BigDecimal currentPrice) {
        this.currentPrice = currentPrice;
    }

    public BigDecimal getHammerPrice() {
        return hammerPrice;
    }

    public void setHammerPrice(BigDecimal hammerPrice) {
        this.hammerPrice = hammerPrice;
    }

    public int getRemainSeconds() {
        return remainSeconds;
    }

    public void setRemainSeconds(int remainSeconds) {
        this.remainSeconds = remainSeconds;
    }

    public boolean isShopOwner() {
        return isShopOwner;
    }

    public void setShopOwner(boolean shopOwner) {
        isShopOwner = shopOwner;
    }

    /**
     * Because it is an inner class, it can only be constructed through an enclosing
     * LotFixedDetailBean instance.
     */
    public class LotShop implements Serializable {
        private long id;
        private String name, logo, imUsername;
        private int level;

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

        public String getLogo() {
            return logo;
        }

        public void setLogo(String logo) {
            this.logo = logo;
        }

        public int getLevel() {
            return level;
        }

        public void setLevel(int level) {
            this.level = level;
        }

        /**
         * Returns the name in lower case, so "Shop_A01" becomes "shop_a01". TextUtils.isEmpty
         * guards the call, so null and "" come back unchanged. toLowerCase() uses the default
         * locale and returns a new string, and the stored field keeps its original case.
         */
        public String getImUsername() {
            if (!TextUtils.isEmpty(imUsername)) {
                return imUsername.toLowerCase();
            }
            return imUsername;
        }

        public void setImUsername(String imUsername) {
            this.imUsername = imUsername;
        }
    }

    /**
     * total is a separate int and is not derived from rows, so it can differ from rows.size().
     */
    public class VoteInfo implements Serializable {
        private int total;
        private List<FavourLotBean> rows;

        public int getTotal() {
            return total;
        }

        public void setTotal(int total) {
            this.total = total;
        }

        public List<FavourLotBean> getRows() {
            return rows;
        }

        public void setRows(List<FavourLotBean> rows) {
            this.rows = rows;
        }
    }

    /**
     * Element type of otherLotList; it carries an AuctionStatus, not a LotStatus.
     */
    public class OtherLotItem implements Serializable {
        private long id;
        private String images;
        private int priority;
        private AuctionStatus status;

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

        public int getPriority() {
            return priority;
        }

        public void setPriority(int priority) {
            this.priority = priority;
        }

        public AuctionStatus getStatus() {
            return status;
        }

        public void setStatus(AuctionStatus status) {
            this.status = status;
        }
    }

    /**
     * A minimal reference to an auction: only its id, name and status.
     */
    public class LotAuctionBrief implements Serializable {
        private long id;
        private String name;
        private AuctionStatus status;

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

        public AuctionStatus getStatus() {
            return status;
        }

        public void setStatus(AuctionStatus status) {
            this.status = status;
        }
    }
}
