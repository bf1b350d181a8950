/*
 * Mutable holder of one auction session's form values, filled through setters and read back
 * through getters. Its fields are plain values, a BigDecimal and a List of Integer, so Java
 * serialization carries the whole form across screens as one object.
 */
package cn.priletia.auction.factory.bean;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.List;

/**
 * What the seller fills in to create (/self/shop/auction/add) or edit (/self/shop/auction/edit) an
 * auction session; carried from the session screen to the publish screen as a Serializable extra.
 * Durations are in seconds; actualStartTime is "yyyy-MM-dd HH:mm:ss"; productIdList holds the lot ids.
 */
public class AddAuctionInfoBean implements Serializable {

    /**
     * Primitive, so it is 0 until set.
     */
    private long id;
    private String name;
    private String desc;
    private String icon;
    private String actualStartTime;
    /**
     * BigDecimal keeps the bond amount's decimal places exact; null until set.
     */
    private BigDecimal bidBondAmount;
    /**
     * Seconds, as are the two durations below, so 600 stands for ten minutes.
     */
    private long perLotDuration;
    private long preBidDuration;
    private long perBidDelayDuration;
    /**
     * Has a setter and no getter in this class; primitive, so 0 until set.
     */
    private int buyerCommissionPercent;
    /**
     * The setter stores the list it is given and the getter returns that same list, so changes
     * made through either reference show here.
     */
    private List<Integer> productIdList;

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

    public String getDesc() {
        return desc;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public String getIcon() {
        return icon;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public String getActualStartTime() {
        return actualStartTime;
    }

    public void setActualStartTime(String actualStartTime) {
        this.actualStartTime = actualStartTime;
    }

    public BigDecimal getBidBondAmount() {
        return bidBondAmount;
    }

    public void setBidBondAmount(BigDecimal bidBondAmount) {
        this.bidBondAmount = bidBondAmount;
    }

    public long getPerLotDuration() {
        return perLotDuration;
    }

    public void setPerLotDuration(long perLotDuration) {
        this.perLotDuration = perLotDuration;
    }

    public long getPreBidDuration() {
        return preBidDuration;
    }

    public void setPreBidDuration(long preBidDuration) {
        this.preBidDuration = preBidDuration;
    }

    public long getPerBidDelayDuration() {
        return perBidDelayDuration;
    }

    public void setPerBidDelayDuration(long perBidDelayDuration) {
        this.perBidDelayDuration = perBidDelayDuration;
    }

    public void setBuyerCommissionPercent(int buyerCommissionPercent) {
        this.buyerCommissionPercent = buyerCommissionPercent;
    }

    public List<Integer> getProductIdList() {
        return productIdList;
    }

    public void setProductIdList(List<Integer> productIdList) {
        // Replaces the whole list.
        this.productIdList = productIdList;
    }
}
