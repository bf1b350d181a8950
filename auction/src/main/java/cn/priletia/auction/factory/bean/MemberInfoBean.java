/*
 * Serializable profile summary for a member: display strings, three account flags, five order
 * counters and three nested objects for a cash balance, a bid bond balance and a shop. Every
 * member is a plain accessor. CashAccount, BidBondAccount and Shop are non-static inner classes.
 * Each of their instances is tied to an enclosing MemberInfoBean, so serializing one also writes
 * that outer object.
 */
package cn.priletia.auction.factory.bean;

import java.io.Serializable;
import java.math.BigDecimal;

public class MemberInfoBean implements Serializable {

    private String nickname, avatar, mno;
    /**
     * Flags default to false when unset. The accessor names differ from the fields: isRealNameCert
     * is written through setRealNameCert, and hasPayPassword is read through isHasPayPassword.
     */
    private boolean isRealNameCert, hasPayPassword, isShopOwner;
    /**
     * Order counters are primitive ints that read 0 when absent, so a missing count and a count of
     * zero look the same.
     */
    private int waitPayOrderCount, waitSendOrderCount, waitReceiveOrderCount, waitCommentOrderCount, orderReturnCount;

    /**
     * The nested objects stay null until set, so callers must check them before reading
     * totalAmount or the shop fields.
     */
    private CashAccount cashAccount;
    private BidBondAccount bidBondAccount;
    private Shop shop;

    public String getNickname() {
        return nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public boolean isRealNameCert() {
        return isRealNameCert;
    }

    public void setRealNameCert(boolean realNameCert) {
        isRealNameCert = realNameCert;
    }

    public boolean isHasPayPassword() {
        return hasPayPassword;
    }

    public void setHasPayPassword(boolean hasPayPassword) {
        this.hasPayPassword = hasPayPassword;
    }

    public boolean isShopOwner() {
        return isShopOwner;
    }

    public void setShopOwner(boolean shopOwner) {
        isShopOwner = shopOwner;
    }

    public int getWaitPayOrderCount() {
        return waitPayOrderCount;
    }

    public void setWaitPayOrderCount(int waitPayOrderCount) {
        this.waitPayOrderCount = waitPayOrderCount;
    }

    public int getWaitSendOrderCount() {
        return waitSendOrderCount;
    }

    public void setWaitSendOrderCount(int waitSendOrderCount) {
        this.waitSendOrderCount = waitSendOrderCount;
    }

    public int getWaitReceiveOrderCount() {
        return waitReceiveOrderCount;
    }

    public void setWaitReceiveOrderCount(int waitReceiveOrderCount) {
        this.waitReceiveOrderCount = waitReceiveOrderCount;
    }

    public int getWaitCommentOrderCount() {
        return waitCommentOrderCount;
    }

    public void setWaitCommentOrderCount(int waitCommentOrderCount) {
        this.waitCommentOrderCount = waitCommentOrderCount;
    }

    public int getOrderReturnCount() {
        return orderReturnCount;
    }

    public void setOrderReturnCount(int orderReturnCount) {
        this.orderReturnCount = orderReturnCount;
    }

    /**
     * CashAccount and BidBondAccount have the same shape but are distinct types, so one cannot be
     * passed where the other is expected.
     */
    public class CashAccount implements Serializable {
        private BigDecimal totalAmount;

        /**
         * Null until set. Compare amounts with compareTo, because BigDecimal.equals also checks
         * scale: 0 and 0.00 are not equal.
         */
        public BigDecimal getTotalAmount() {
            return totalAmount;
        }

        public void setTotalAmount(BigDecimal totalAmount) {
            this.totalAmount = totalAmount;
        }
    }

    public class BidBondAccount implements Serializable {
        private BigDecimal totalAmount;

        public BigDecimal getTotalAmount() {
            return totalAmount;
        }

        public void setTotalAmount(BigDecimal totalAmount) {
            this.totalAmount = totalAmount;
        }
    }

    /**
     * Shop reference with only an id and an int level, both reading 0 when unset.
     */
    public class Shop implements Serializable {
        private long id;
        private int level;

        public long getId() {
            return id;
        }

        public void setId(long id) {
            this.id = id;
        }

        public int getLevel() {
            return level;
        }

        public void setLevel(int level) {
            this.level = level;
        }
    }

    public CashAccount getCashAccount() {
        return cashAccount;
    }

    public void setCashAccount(CashAccount cashAccount) {
        this.cashAccount = cashAccount;
    }

    public BidBondAccount getBidBondAccount() {
        return bidBondAccount;
    }

    public void setBidBondAccount(BidBondAccount bidBondAccount) {
        this.bidBondAccount = bidBondAccount;
    }

    public Shop getShop() {
        return shop;
    }

    public void setShop(Shop shop) {
        this.shop = shop;
    }

    public String getMno() {
        return mno;
    }

    public void setMno(String mno) {
        this.mno = mno;
    }
}
