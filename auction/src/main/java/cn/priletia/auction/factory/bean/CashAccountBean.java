/*
 * Serializable holder of four BigDecimal cash amounts: pending in, pending out, usable and total.
 * Nothing here computes one from another or checks that they agree.
 */
package cn.priletia.auction.factory.bean;

import java.io.Serializable;
import java.math.BigDecimal;

public class CashAccountBean implements Serializable {
    /**
     * Each amount stays null until its setter runs, so a field that was never set reads as null
     * rather than zero.
     */
    private BigDecimal waitInAmount;
    private BigDecimal waitOutAmount;
    private BigDecimal canUseAmount;
    private BigDecimal totalAmount;

    public BigDecimal getWaitInAmount() {
        return waitInAmount;
    }

    public void setWaitInAmount(BigDecimal waitInAmount) {
        this.waitInAmount = waitInAmount;
    }

    public BigDecimal getWaitOutAmount() {
        return waitOutAmount;
    }

    public void setWaitOutAmount(BigDecimal waitOutAmount) {
        this.waitOutAmount = waitOutAmount;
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
