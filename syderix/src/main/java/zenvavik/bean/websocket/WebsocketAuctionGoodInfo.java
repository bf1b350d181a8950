/*
 * Describes the lot now on sale in a live room: its prices, its seller, whether bidding is open
 * and the bids placed so far. Only currentPrice has a setter, so it alone can be changed after the
 * object is built; every other value stays as it was read.
 */
package zenvavik.bean.websocket;

import java.util.List;

/**
 * Data of a socket "goods" message: the good now on sale, with its bids so far (payList) and
 * whether bidding is open (canPay).
 */
public class WebsocketAuctionGoodInfo {
    private String id;
    private String name;
    private String image;
    private String remark;
    private double initPrice;
    private double marketPrice;
    /**
     * The price fields are doubles; the initial, market and step prices are read-only.
     */
    private double priceStep;
    private double currentPrice;
    /**
     * Stays false when the message leaves it out.
     */
    private boolean canPay;
    private String userName;//卖家
    private String userImage;
    /**
     * Null when the message has no payList, so check it before iterating.
     */
    private List<WebsocketBidInfo> payList;

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getImage() {
        return image;
    }

    public String getRemark() {
        return remark;
    }

    public double getInitPrice() {
        return initPrice;
    }

    public double getMarketPrice() {
        return marketPrice;
    }

    public double getPriceStep() {
        return priceStep;
    }

    public double getCurrentPrice() {
        return currentPrice;
    }

    public void setCurrentPrice(double currentPrice) {
        this.currentPrice = currentPrice;
    }

    public boolean isCanPay() {
        return canPay;
    }

    public String getUserName() {
        return userName;
    }

    public String getUserImage() {
        return userImage;
    }

    public List<WebsocketBidInfo> getPayList() {
        return payList;
    }
}
