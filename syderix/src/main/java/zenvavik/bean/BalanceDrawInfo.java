package zenvavik.bean;

/**
 * Body of account/balanceDraw (withdraw to a bank account).
 */
public class BalanceDrawInfo {
    private double amt;
    private String account;//银行卡号
    private String accountName;//户名
    private String depositBank;//开户行

    public void setAmt(double amt) {
        this.amt = amt;
    }

    public void setAccount(String account) {
        this.account = account;
    }

    public void setAccountName(String accountName) {
        this.accountName = accountName;
    }

    public void setDepositBank(String depositBank) {
        this.depositBank = depositBank;
    }
}
