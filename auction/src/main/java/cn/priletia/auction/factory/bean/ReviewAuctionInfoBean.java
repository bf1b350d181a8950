package cn.priletia.auction.factory.bean;

/**
 * The owner's view of an auction session under review (/self/shop/auction/detail). The server sends
 * the same object as for AuctionDetailBean (see ResponseParserFactory.getReviewAuctionInfoParser2).
 */
public class ReviewAuctionInfoBean extends AuctionDetailBean {
}
