/*
 * The lot the live room switches to, read-only on this side. Its amounts are BigDecimal so bid
 * sums stay exact in decimal; for example, adding a bidStep of 10 to a begin price of 100 gives
 * exactly 110.
 */
package cn.priletia.auction.factory.bean;

import java.io.Serializable;
import java.math.BigDecimal;

/**
 * 直播间当前拍品（/auction/live/lot/change）。priority 是拍品序号，从 1 开始；
 * 金额都是 BigDecimal，出价按 bidStep 加价，bidBondAmount 是参拍需要的保证金。
 */
public class LotSwitchLiveAuctionBean implements Serializable {

    private long id;
    private String name;
    private String images;
    private int priority;
    private BigDecimal beginPrice;
    private BigDecimal bidStep;
    private BigDecimal marketPrice;
    private BigDecimal bidBondAmount;

    public long getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getImages() {
        return images;
    }

    public int getPriority() {
        return priority;
    }

    public BigDecimal getBeginPrice() {
        return beginPrice;
    }

    public BigDecimal getBidStep() {
        return bidStep;
    }

    public BigDecimal getMarketPrice() {
        return marketPrice;
    }

    public BigDecimal getBidBondAmount() {
        return bidBondAmount;
    }
}
