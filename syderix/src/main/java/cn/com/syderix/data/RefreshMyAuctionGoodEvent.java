/*
 * Carries one AuctionGoodInfo that the receiver reads back with the getter; it is set in the
 * constructor, can be replaced through the setter, and is never checked for null.
 */
package cn.com.syderix.data;

import zenvavik.bean.AuctionGoodInfo;

public class RefreshMyAuctionGoodEvent {

    private AuctionGoodInfo auctionGoodInfo;

    public RefreshMyAuctionGoodEvent(AuctionGoodInfo auctionGoodInfo) {
        this.auctionGoodInfo = auctionGoodInfo;
    }

    public AuctionGoodInfo getAuctionGoodInfo() {
        return auctionGoodInfo;
    }

    public void setAuctionGoodInfo(AuctionGoodInfo auctionGoodInfo) {
        this.auctionGoodInfo = auctionGoodInfo;
    }

}
