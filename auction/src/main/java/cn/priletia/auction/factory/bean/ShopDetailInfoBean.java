/*
 * Extends the shop's base info with counts of orders in each waiting state and of returns, plus
 * totals for products, auctions and promotions. Every counter is a plain int that defaults to 0
 * when never set, so a missing value looks the same as a real zero.
 */
package cn.priletia.auction.factory.bean;

public class ShopDetailInfoBean extends ShopBaseInfoBean{

    /**
     * The four wait order counters and orderReturnCount are independent numbers. Nothing here sums
     * them or checks that they are non-negative.
     */
    private int waitPayOrderCount;
    private int waitSendOrderCount;
    private int waitReceiveOrderCount;
    private int waitCommentOrderCount;
    private int orderReturnCount;
    /**
     * The last three counters measure catalogue size rather than orders, and they too are set and
     * read without validation.
     */
    private int productCount;
    private int auctionCount;
    private int promotionCount;

    public int getWaitPayOrderCount() {
        return waitPayOrderCount;
    }

    public void setWaitPayOrderCount(int waitPayOrderCount) {
        this.waitPayOrderCount = waitPayOrderCount;
    }

    public int getWaitSendOrderCount() {
        return waitSendOrderCount;
    }

    public void setWaitSendOrderCount(int waitSendOrderCount) {
        this.waitSendOrderCount = waitSendOrderCount;
    }

    public int getWaitReceiveOrderCount() {
        return waitReceiveOrderCount;
    }

    public void setWaitReceiveOrderCount(int waitReceiveOrderCount) {
        this.waitReceiveOrderCount = waitReceiveOrderCount;
    }

    public int getWaitCommentOrderCount() {
        return waitCommentOrderCount;
    }

    public void setWaitCommentOrderCount(int waitCommentOrderCount) {
        this.waitCommentOrderCount = waitCommentOrderCount;
    }

    public int getOrderReturnCount() {
        return orderReturnCount;
    }

    public void setOrderReturnCount(int orderReturnCount) {
        this.orderReturnCount = orderReturnCount;
    }

    public int getProductCount() {
        return productCount;
    }

    public void setProductCount(int productCount) {
        this.productCount = productCount;
    }

    public int getAuctionCount() {
        return auctionCount;
    }

    public void setAuctionCount(int auctionCount) {
        this.auctionCount = auctionCount;
    }

    public int getPromotionCount() {
        return promotionCount;
    }

    public void setPromotionCount(int promotionCount) {
        this.promotionCount = promotionCount;
    }
}
