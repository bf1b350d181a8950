package cn.priletia.auction.factory.bean;

/**
 * A lot row of an auction session under review (/self/shop/auction/lot/page). The server sends the
 * same rows as for LotInAuctionItemBean (see getReviewAuctionLotItemPageParser2).
 */
public class ReviewAuctionLotItemBean extends LotInAuctionItemBean {
}
