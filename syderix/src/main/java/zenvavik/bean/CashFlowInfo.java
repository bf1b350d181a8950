package zenvavik.bean;

/**
 * A row of account/cashFlow. dir "1" is money in, anything else money out.
 */
public class CashFlowInfo {
    private double amount;
    private String dir;
    private String flowTime;
    private String remark;

    public double getAmount() {
        return amount;
    }

    public String getDir() {
        return dir;
    }

    public String getFlowTime() {
        return flowTime;
    }

    public String getRemark() {
        return remark;
    }
}
