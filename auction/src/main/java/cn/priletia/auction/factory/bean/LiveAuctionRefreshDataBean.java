/*
 * Serializable snapshot used to refresh a live auction. It holds the lot id and LotStatus,
 * remaining seconds, a bid version, a LotStatusReasonType change reason, and the member count. It
 * also holds the current top bidder as a nested AuctionLotMaxBidder, plus leave, last, living and
 * live-start flags. Fields are plain with getters and setters, so any version comparison or
 * countdown is left to the code that reads them.
 */
package cn.priletia.auction.factory.bean;

import java.io.Serializable;
import java.math.BigDecimal;

public class LiveAuctionRefreshDataBean implements Serializable {
    private long id;
    private LotStatus status;
    /**
     * A long count of seconds that does not decrease by itself: a value of 30 read now still reads
     * 30 a minute later.
     */
    private long remainSeconds;
    /**
     * An int version number stored as given; this class never compares two versions or rejects an
     * older one.
     */
    private int bidVersion;
    private LotStatusReasonType changeReason;
    private int memberCount;
    /**
     * Null until set, so calling getMaxBidder().getBidPrice() without a check throws
     * NullPointerException when no top bidder was supplied.
     */
    private AuctionLotMaxBidder maxBidder;
    /**
     * Boolean flags default to false, so an unset flag reads as false.
     */
    private boolean isLeave;
    private boolean isLast;
    private boolean isLiving;
    private boolean isLiveStart;

    public boolean isLiveStart() {
        return isLiveStart;
    }

    public void setLiveStart(boolean liveStart) {
        isLiveStart = liveStart;
    }

    public AuctionLotMaxBidder getMaxBidder() {
        return maxBidder;
    }

    public void setMaxBidder(AuctionLotMaxBidder maxBidder) {
        this.maxBidder = maxBidder;
    }

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public LotStatus getStatus() {
        return status;
    }

    public void setStatus(LotStatus status) {
        this.status = status;
    }

    public long getRemainSeconds() {
        return remainSeconds;
    }

    public void setRemainSeconds(long remainSeconds) {
        this.remainSeconds = remainSeconds;
    }

    public int getBidVersion() {
        return bidVersion;
    }

    public void setBidVersion(int bidVersion) {
        this.bidVersion = bidVersion;
    }

    public LotStatusReasonType getChangeReason() {
        return changeReason;
    }

    public void setChangeReason(LotStatusReasonType changeReason) {
        this.changeReason = changeReason;
    }

    public int getMemberCount() {
        return memberCount;
    }

    public void setMemberCount(int memberCount) {
        this.memberCount = memberCount;
    }

    public boolean isLeave() {
        return isLeave;
    }

    public void setLeave(boolean leave) {
        isLeave = leave;
    }

    public boolean isLast() {
        return isLast;
    }

    public void setLast(boolean last) {
        isLast = last;
    }

    public boolean isLiving() {
        return isLiving;
    }

    public void setLiving(boolean living) {
        isLiving = living;
    }

    /**
     * As a non-static inner class, each bidder keeps a reference to an enclosing
     * LiveAuctionRefreshDataBean, and Java serialization of a bidder also writes that enclosing
     * snapshot.
     */
    public class AuctionLotMaxBidder implements Serializable{

        private long memberId;
        /**
         * Carries both lotId and auctionId alongside the outer id; nothing here checks that lotId
         * equals the outer bean's id.
         */
        private long lotId;
        private long auctionId;
        private String bidName;
        private String avatar;
        /**
         * bidPrice is an exact BigDecimal that stays null until set; bidTime is a raw string that
         * nothing here parses.
         */
        private BigDecimal bidPrice;
        private String bidTime;
        /**
         * isAnonymous and isProxy are independent flags that default to false; this class does not
         * hide bidName or avatar when isAnonymous is true.
         */
        private boolean isAnonymous;
        private boolean isProxy;

        public long getMemberId() {
            return memberId;
        }

        public void setMemberId(long memberId) {
            this.memberId = memberId;
        }

        public long getLotId() {
            return lotId;
        }

        public void setLotId(long lotId) {
            this.lotId = lotId;
        }

        public long getAuctionId() {
            return auctionId;
        }

        public void setAuctionId(long auctionId) {
            this.auctionId = auctionId;
        }

        public String getBidName() {
            return bidName;
        }

        public void setBidName(String bidName) {
            this.bidName = bidName;
        }

        public String getAvatar() {
            return avatar;
        }

        public void setAvatar(String avatar) {
            this.avatar = avatar;
        }

        public BigDecimal getBidPrice() {
            return bidPrice;
        }

        public void setBidPrice(BigDecimal bidPrice) {
            this.bidPrice = bidPrice;
        }

        public String getBidTime() {
            return bidTime;
        }

        public void setBidTime(String bidTime) {
            this.bidTime = bidTime;
        }

        public boolean isAnonymous() {
            return isAnonymous;
        }

        public void setAnonymous(boolean anonymous) {
            isAnonymous = anonymous;
        }

        public boolean isProxy() {
            return isProxy;
        }

        public void setProxy(boolean proxy) {
            isProxy = proxy;
        }
    }
}
