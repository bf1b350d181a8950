/*
 * Describes one payment as an orderId, an amount held as text, and two int codes, discAccount and
 * payType, each with named constants for its values.
 */
package zenvavik.bean;

public class PayInfo {
    //0保证金  1余额 2已付款
    private int discAccount;
    private String orderId;
    //支付的金额
    private String payAmt;
    //2微信 3支付宝 4余额
    private int payType;

    /**
     * Named values for discAccount. The no-argument constructor leaves discAccount at 0, which
     * already equals DISC_ACCOUNT_DEPOSIT.
     */
    public static final int DISC_ACCOUNT_DEPOSIT = 0;
    public static final int DISC_ACCOUNT_BALANCE= 1;
    public static final int DISC_ACCOUNT_PAY_ORDER = 2;

    /**
     * Named values for payType start at 2, so a PayInfo left at the default payType of 0 matches
     * none of them.
     */
    public static final int PAY_TYPE_WECHAT = 2;
    public static final int PAY_TYPE_ALIPAY = 3;
    public static final int PAY_TYPE_REMAIN = 4;

    public PayInfo() {

    }

    /**
     * Takes payAmt as a String, so a caller holding a number must format it first; for example,
     * 12.5 is passed as "12.5".
     */
    public PayInfo(int discAccount, String orderId, String payAmt, int payType) {
        this.discAccount = discAccount;
        this.orderId = orderId;
        this.payAmt = payAmt;
        this.payType = payType;
    }

    public int getDiscAccount() {
        return discAccount;
    }

    public void setDiscAccount(int discAccount) {
        this.discAccount = discAccount;
    }

    public String getPayAmt() {
        return payAmt;
    }

    public void setPayAmt(String payAmt) {
        this.payAmt = payAmt;
    }

    public int getPayType() {
        return payType;
    }

    public void setPayType(int payType) {
        this.payType = payType;
    }

    public String getOrderId() {
        return orderId;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    @Override
    public String toString() {
        return "PayInfo{" +
                "discAccount=" + discAccount +
                ", payAmt='" + payAmt + '\'' +
                ", payType=" + payType +
                '}';
    }
}
