/*
 * A mutable holder for one timed-auction bid: its id, the bidder's id and nickname, and the price.
 * Each field can be read and set on its own, so a bid can be filled in after construction.
 */
package zenvavik.bean;

/**
 * A bid of a timed auction (order/bidList, or converted from a socket bid).
 */
public class TimingBidInfo {
    private String id;
    private String userId;
    private String userNick;
    /**
     * A double that stays 0 until it is set.
     */
    private double biddingPrice;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getUserNick() {
        return userNick;
    }

    public void setUserNick(String userNick) {
        this.userNick = userNick;
    }

    public double getBiddingPrice() {
        return biddingPrice;
    }

    public void setBiddingPrice(double biddingPrice) {
        this.biddingPrice = biddingPrice;
    }
}
