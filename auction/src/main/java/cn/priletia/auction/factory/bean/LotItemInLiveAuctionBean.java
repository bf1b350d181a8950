/*
 * A lot in the live room's strip, held only for reading: every field has a getter and none has a
 * setter.
 */
package cn.priletia.auction.factory.bean;

import java.io.Serializable;

/**
 * 直播间拍品条里的一件拍品（/auction/live/lot/list）：id、图片（逗号分隔）和拍品序号 priority（从 1 开始）。
 */
public class LotItemInLiveAuctionBean implements Serializable {

    private long id;
    private String images;
    private int priority;

    public long getId() {
        return id;
    }

    public String getImages() {
        return images;
    }

    public int getPriority() {
        return priority;
    }
}
