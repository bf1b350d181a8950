/*
 * Carries the outcome of registering for an auction: bond and cash amounts, the registration type,
 * the auction id, flags for registration and entry, and the bidder's display name and avatar. It
 * is a Serializable holder of getters and setters and enforces no relation between the amounts.
 */
package cn.priletia.auction.factory.bean;

import java.io.Serializable;
import java.math.BigDecimal;

public class RegisterAuctionResultBean implements Serializable {

    /**
     * The BigDecimal amounts default to null, not zero, so callers that compare or add them must
     * check for null first.
     */
    private BigDecimal auctionBidBondAmount;
    private BigDecimal bidBondCanUseAmount;
    private BigDecimal cashCanUseAmount;
    private BigDecimal actualPaidAmount;
    /**
     * Java serialization writes an enum by its constant name, so renaming a RegisterType constant
     * breaks reading objects serialized before the rename.
     */
    private RegisterType regType;
    private long auctionId;
    /**
     * The accessors are isRegistered and setRegistered, so by the JavaBeans naming convention the
     * property is called registered, not isRegistered.
     */
    private boolean isRegistered;
    private boolean canEnter;
    private String bidName;
    private String avatar;

    public boolean isCanEnter() {
        return canEnter;
    }

    public void setCanEnter(boolean canEnter) {
        this.canEnter = canEnter;
    }

    public String getBidName() {
        return bidName;
    }

    public void setBidName(String bidName) {
        this.bidName = bidName;
    }

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public BigDecimal getBidBondCanUseAmount() {
        return bidBondCanUseAmount;
    }

    public void setBidBondCanUseAmount(BigDecimal bidBondCanUseAmount) {
        this.bidBondCanUseAmount = bidBondCanUseAmount;
    }

    public RegisterType getRegType() {
        return regType;
    }

    public void setRegType(RegisterType regType) {
        this.regType = regType;
    }

    public long getAuctionId() {
        return auctionId;
    }

    public void setAuctionId(long auctionId) {
        this.auctionId = auctionId;
    }

    public BigDecimal getActualPaidAmount() {
        return actualPaidAmount;
    }

    public void setActualPaidAmount(BigDecimal actualPaidAmount) {
        this.actualPaidAmount = actualPaidAmount;
    }

    public boolean isRegistered() {
        return isRegistered;
    }

    public void setRegistered(boolean registered) {
        isRegistered = registered;
    }

    public BigDecimal getAuctionBidBondAmount() {
        return auctionBidBondAmount;
    }

    public void setAuctionBidBondAmount(BigDecimal auctionBidBondAmount) {
        this.auctionBidBondAmount = auctionBidBondAmount;
    }

    public BigDecimal getCashCanUseAmount() {
        return cashCanUseAmount;
    }

    public void setCashCanUseAmount(BigDecimal cashCanUseAmount) {
        this.cashCanUseAmount = cashCanUseAmount;
    }
}
