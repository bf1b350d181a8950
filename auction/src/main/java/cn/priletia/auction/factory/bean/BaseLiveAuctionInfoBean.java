/*
 * Serializable holder of a live auction's setup data: its id, a chat room number, a start
 * countdown length, a lot count, the viewer's role flags and a nested RegisterAuctionResultBean.
 * Every field is private, with a plain getter and setter and no checks.
 */
package cn.priletia.auction.factory.bean;

import java.io.Serializable;

public class BaseLiveAuctionInfoBean implements Serializable {
    private long id;
    private String chatRoomNo;
    /**
     * An int with no unit given here; like lotCount, it reads 0 when never set.
     */
    private int startCountDownDuration;
    private boolean isAnchor;
    private boolean isManager;
    /**
     * Stored by reference, and the getter returns the same object, so changes made to it show
     * through this bean.
     */
    private RegisterAuctionResultBean auctionReg;
    private int lotCount;
    private boolean isShopOwner;

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public String getChatRoomNo() {
        return chatRoomNo;
    }

    public void setChatRoomNo(String chatRoomNo) {
        this.chatRoomNo = chatRoomNo;
    }

    public int getStartCountDownDuration() {
        return startCountDownDuration;
    }

    public void setStartCountDownDuration(int startCountDownDuration) {
        this.startCountDownDuration = startCountDownDuration;
    }

    public boolean isAnchor() {
        return isAnchor;
    }

    public void setAnchor(boolean anchor) {
        isAnchor = anchor;
    }

    public boolean isManager() {
        return isManager;
    }

    public void setManager(boolean manager) {
        isManager = manager;
    }

    public RegisterAuctionResultBean getAuctionReg() {
        return auctionReg;
    }

    public void setAuctionReg(RegisterAuctionResultBean auctionReg) {
        this.auctionReg = auctionReg;
    }

    public int getLotCount() {
        return lotCount;
    }

    public void setLotCount(int lotCount) {
        this.lotCount = lotCount;
    }

    public boolean isShopOwner() {
        return isShopOwner;
    }

    public void setShopOwner(boolean shopOwner) {
        isShopOwner = shopOwner;
    }
}
