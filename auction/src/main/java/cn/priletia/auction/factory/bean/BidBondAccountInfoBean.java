/*
 * Serializable holder of three BigDecimal bond amounts (frozen, total and usable), with plain
 * accessors and no arithmetic linking them.
 */
package cn.priletia.auction.factory.bean;

import java.io.Serializable;
import java.math.BigDecimal;

public class BidBondAccountInfoBean implements Serializable {

    /**
     * BigDecimal fields start null, not zero, until set, so check them before doing arithmetic.
     */
    private BigDecimal frozenAmount;
    private BigDecimal totalAmount;
    private BigDecimal canUseAmount;

    public BigDecimal getFrozenAmount() {
        return frozenAmount;
    }

    public void setFrozenAmount(BigDecimal frozenAmount) {
        this.frozenAmount = frozenAmount;
    }

    public BigDecimal getCanUseAmount() {
        return canUseAmount;
    }

    public void setCanUseAmount(BigDecimal canUseAmount) {
        this.canUseAmount = canUseAmount;
    }

    public BigDecimal getTotalAmount() {
        return totalAmount;
    }

    public void setTotalAmount(BigDecimal totalAmount) {
        this.totalAmount = totalAmount;
    }
}
