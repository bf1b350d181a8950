/*
 * Read-only row of a session's lot list. Only position can be written; every other field has a
 * getter and no setter, so code here can only read it.
 */
package cn.priletia.auction.factory.bean;

import java.io.Serializable;
import java.math.BigDecimal;

/**
 * 拍场里的一件拍品（/pmall/auction/lot/page 的一行）。position 不来自服务器：页面按列表顺序从 1 开始编号。
 * status 为 A 时显示 currentPrice，为 F 时显示 hammerPrice，isLeave 表示流拍。
 */
public class LotInAuctionItemBean implements Serializable {

    private long id;
    private String name;
    private String images;
    private LotStatus status;
    private BigDecimal beginPrice;
    private BigDecimal currentPrice;
    private BigDecimal hammerPrice;
    private boolean isLeave;
    /**
     * Stays 0, the int default, until setPosition is called. Rows numbered in list order then read
     * 1, 2, 3 and so on.
     */
    private int position;

    public long getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getImages() {
        return images;
    }

    public LotStatus getStatus() {
        return status;
    }

    public BigDecimal getBeginPrice() {
        return beginPrice;
    }

    public BigDecimal getCurrentPrice() {
        return currentPrice;
    }

    public BigDecimal getHammerPrice() {
        return hammerPrice;
    }

    public boolean isLeave() {
        return isLeave;
    }

    public int getPosition() {
        return position;
    }

    public void setPosition(int position) {
        this.position = position;
    }
}
