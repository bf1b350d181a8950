/*
 * Three visibility states, adding PUBLIC to the two found in AuctionPublicStatus.
 */
package cn.priletia.auction.factory.bean;

public enum AuctionSecretStatus {
    PRIVATE, PUBLIC, PUBLIC_APPLY;
}
