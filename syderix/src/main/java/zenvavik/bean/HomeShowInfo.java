/*
 * Groups the lists shown together with their page and rows numbers, all set and read through plain
 * accessors.
 */
package zenvavik.bean;

import java.util.List;

public class HomeShowInfo {
    /**
     * page and rows start at 0 and every list starts null; nothing here checks a list's size
     * against rows.
     */
    private int page;
    private int rows;
    private List<EventInfo> eventList;
    private List<ShopInfo> storeList;
    /**
     * auctionList and limitTimeAuctionList share the AuctionInfo type, so only the field an item
     * is stored in tells the two groups apart.
     */
    private List<AuctionInfo> auctionList;
    private List<AuctionInfo> limitTimeAuctionList;
    private List<AuctionGoodInfo> auctionGoodList;

    public int getPage() {
        return page;
    }

    public void setPage(int page) {
        this.page = page;
    }

    public int getRows() {
        return rows;
    }

    public void setRows(int rows) {
        this.rows = rows;
    }

    public List<EventInfo> getEventList() {
        return eventList;
    }

    public void setEventList(List<EventInfo> eventList) {
        this.eventList = eventList;
    }

    public List<ShopInfo> getStoreList() {
        return storeList;
    }

    public void setStoreList(List<ShopInfo> storeList) {
        this.storeList = storeList;
    }

    public List<AuctionInfo> getAuctionList() {
        return auctionList;
    }

    public void setAuctionList(List<AuctionInfo> auctionList) {
        this.auctionList = auctionList;
    }

    public List<AuctionInfo> getLimitTimeAuctionList() {
        return limitTimeAuctionList;
    }

    public void setLimitTimeAuctionList(List<AuctionInfo> limitTimeAuctionList) {
        this.limitTimeAuctionList = limitTimeAuctionList;
    }

    public List<AuctionGoodInfo> getAuctionGoodList() {
        return auctionGoodList;
    }

    public void setAuctionGoodList(List<AuctionGoodInfo> auctionGoodList) {
        this.auctionGoodList = auctionGoodList;
    }

    @Override
    public String toString() {
        return "HomeShowInfo{" +
                "page=" + page +
                ", rows=" + rows +
                ", eventList=" + eventList +
                ", storeList=" + storeList +
                ", auctionList=" + auctionList +
                ", limitTimeAuctionList=" + limitTimeAuctionList +
                ", auctionGoodList=" + auctionGoodList +
                '}';
    }
}
