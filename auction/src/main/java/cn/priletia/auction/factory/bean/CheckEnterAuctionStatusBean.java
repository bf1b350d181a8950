/*
 * Serializable result of an entry check: whether the user is registered, whether registration is
 * allowed, and the bid bond amount.
 */
package cn.priletia.auction.factory.bean;

import java.io.Serializable;
import java.math.BigDecimal;

public class CheckEnterAuctionStatusBean implements Serializable {

    private boolean isRegistered;
    private boolean canRegister;
    private BigDecimal auctionBidBondAmount;

    public boolean getCanRegister() {
        return canRegister;
    }

    /**
     * The Boolean argument is unboxed into the primitive field, so passing null throws
     * NullPointerException.
     */
    public void setCanRegister(Boolean canRegister) {
        this.canRegister = canRegister;
    }

    public BigDecimal getAuctionBidBondAmount() {
        return auctionBidBondAmount;
    }

    public void setAuctionBidBondAmount(BigDecimal auctionBidBondAmount) {
        this.auctionBidBondAmount = auctionBidBondAmount;
    }

    public boolean isRegistered() {
        return isRegistered;
    }

    public void setRegistered(boolean registered) {
        this.isRegistered = registered;
    }
}
