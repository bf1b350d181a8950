/*
 * Holds the user's account figures returned by MyAccountService's fetch, deposit, deposit-draw and
 * balance-draw calls. It has plain getters and setters and a toString that prints every field.
 */
package zenvavik.network;

public class MyAccount {

    /*
    admitted 可体现金额
    balanceUsable 共用余额，
    deposit 保证金，
    discAccount 是否有资格开店，1是,
    freeze 冻结余额，
    id 我的账户id，
    total 总金额
     */


    private double admitted;
    /**
     * Amounts are kept as the double values received. This class does no rounding or currency
     * scaling.
     */
    private double balanceUsable;
    private double deposit;
    /**
     * An int flag rather than a boolean, so callers compare it against 1 themselves.
     */
    private int discAccount;
    private double freeze;
    private String id;
    private double total;

    public double getAdmitted() {
        return admitted;
    }

    public void setAdmitted(double admitted) {
        this.admitted = admitted;
    }

    public double getBalanceUsable() {
        return balanceUsable;
    }

    public void setBalanceUsable(double balanceUsable) {
        this.balanceUsable = balanceUsable;
    }

    public double getDeposit() {
        return deposit;
    }

    public void setDeposit(double deposit) {
        this.deposit = deposit;
    }

    public double getFreeze() {
        return freeze;
    }

    public void setFreeze(double freeze) {
        this.freeze = freeze;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public double getTotal() {
        return total;
    }

    public void setTotal(double total) {
        this.total = total;
    }

    public int getDiscAccount() {
        return discAccount;
    }

    public void setDiscAccount(int discAccount) {
        this.discAccount = discAccount;
    }

    /**
     * Output looks like MyAccount{admitted=0.0, ..., id='x', total=0.0}; only id is quoted.
     */
    @Override
    public String toString() {
        return "MyAccount{" +
                "admitted=" + admitted +
                ", balanceUsable=" + balanceUsable +
                ", deposit=" + deposit +
                ", discAccount=" + discAccount +
                ", freeze=" + freeze +
                ", id='" + id + '\'' +
                ", total=" + total +
                '}';
    }
}
