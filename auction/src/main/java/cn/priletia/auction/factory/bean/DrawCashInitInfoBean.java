/*
 * Serializable holder of withdrawal setup data: payee, main and branch bank, an account string,
 * and a nested DrawCashInitAccount. That nested class holds four BigDecimal amounts laid out like
 * CashAccountBean. All members are plain fields with getters and setters and no validation.
 */
package cn.priletia.auction.factory.bean;

import java.io.Serializable;
import java.math.BigDecimal;

public class DrawCashInitInfoBean implements Serializable {
    private String payee;
    private String mainBank;
    private String branchBank;
    private String account;
    /**
     * Null until setCashAccount runs; getCashAccount returns the stored object itself.
     */
    private DrawCashInitAccount cashAccount;

    public String getPayee() {
        return payee;
    }

    public void setPayee(String payee) {
        this.payee = payee;
    }

    public String getMainBank() {
        return mainBank;
    }

    public void setMainBank(String mainBank) {
        this.mainBank = mainBank;
    }

    public String getBranchBank() {
        return branchBank;
    }

    public void setBranchBank(String branchBank) {
        this.branchBank = branchBank;
    }

    public String getAccount() {
        return account;
    }

    public void setAccount(String account) {
        this.account = account;
    }

    public DrawCashInitAccount getCashAccount() {
        return cashAccount;
    }

    public void setCashAccount(DrawCashInitAccount cashAccount) {
        this.cashAccount = cashAccount;
    }

    /**
     * As a non-static inner class, each instance keeps a reference to an enclosing
     * DrawCashInitInfoBean. It can only be created through one, and Java serialization of an
     * account also writes that enclosing bean.
     */
    public class DrawCashInitAccount implements Serializable{
        /**
         * Amounts stay null until set, and no method derives totalAmount from the other three.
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
}
