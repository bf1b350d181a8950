/*
 * Two visibility states; HomeAuctionItemBean stores one of them in its publicStatus field.
 */
package cn.priletia.auction.factory.bean;

public enum AuctionPublicStatus {
    PRIVATE,
    PUBLIC_APPLY
}
