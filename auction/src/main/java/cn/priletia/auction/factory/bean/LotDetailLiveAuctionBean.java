/*
 * Serializable detail record for one lot in a live auction. It holds ids, name, LotStatus, the
 * market, begin, current and hammer prices, bid step, description, remaining seconds, an images
 * string and a leave flag. Each field has a plain getter and setter, and no price is derived from
 * another here.
 */
package cn.priletia.auction.factory.bean;

import java.io.Serializable;
import java.math.BigDecimal;

public class LotDetailLiveAuctionBean implements Serializable{

    private long id;
    private String name;
    private long auctionId;
    private LotStatus status;
    private BigDecimal marketPrice;
    /**
     * No method adds bidStep to currentPrice: with a current price of 1000 and a step of 100, the
     * sum 1100 is not available from this bean and must be computed by whoever reads it.
     */
    private BigDecimal bidStep;
    private String desc;
    private BigDecimal currentPrice;
    /**
     * Named remainSecond, unlike remainSeconds in LiveAuctionRefreshDataBean, so the accessor
     * names differ between the two beans; the value stays fixed once set.
     */
    private long remainSecond;
    private String images;
    private BigDecimal beginPrice;
    /**
     * hammerPrice is null until set, so a lot without one reads as null rather than zero.
     */
    private BigDecimal hammerPrice;
    private boolean isLeave;

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public long getAuctionId() {
        return auctionId;
    }

    public void setAuctionId(long auctionId) {
        this.auctionId = auctionId;
    }

    public LotStatus getStatus() {
        return status;
    }

    public void setStatus(LotStatus status) {
        this.status = status;
    }

    public BigDecimal getMarketPrice() {
        return marketPrice;
    }

    public void setMarketPrice(BigDecimal marketPrice) {
        this.marketPrice = marketPrice;
    }

    public BigDecimal getBidStep() {
        return bidStep;
    }

    public void setBidStep(BigDecimal bidStep) {
        this.bidStep = bidStep;
    }

    public String getDesc() {
        return desc;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public BigDecimal getCurrentPrice() {
        return currentPrice;
    }

    public void setCurrentPrice(BigDecimal currentPrice) {
        this.currentPrice = currentPrice;
    }

    public long getRemainSecond() {
        return remainSecond;
    }

    public void setRemainSecond(long remainSecond) {
        this.remainSecond = remainSecond;
    }

    public String getImages() {
        return images;
    }

    public void setImages(String images) {
        this.images = images;
    }

    public BigDecimal getBeginPrice() {
        return beginPrice;
    }

    public void setBeginPrice(BigDecimal beginPrice) {
        this.beginPrice = beginPrice;
    }

    public BigDecimal getHammerPrice() {
        return hammerPrice;
    }

    public void setHammerPrice(BigDecimal hammerPrice) {
        this.hammerPrice = hammerPrice;
    }

    public boolean isLeave() {
        return isLeave;
    }

    public void setLeave(boolean leave) {
        isLeave = leave;
    }
}
