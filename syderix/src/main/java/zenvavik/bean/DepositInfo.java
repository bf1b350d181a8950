/*
 * Holds a deposit amount and, optionally, the salesroomId it belongs to. The one-argument
 * constructor leaves salesroomId null, which toString prints as 'null'. There is no no-argument
 * constructor, so every instance starts with a deposit value.
 */
package zenvavik.bean;

public class DepositInfo{
    private double deposit;
    private String salesroomId;

    public DepositInfo(double deposit) {
        this.deposit = deposit;
    }

    public DepositInfo(double deposit, String salesroomId) {
        this.deposit = deposit;
        this.salesroomId = salesroomId;
    }

    public double getDeposit() {
        return deposit;
    }

    public void setDeposit(double deposit) {
        this.deposit = deposit;
    }

    public String getSalesroomId() {
        return salesroomId;
    }

    public void setSalesroomId(String salesroomId) {
        this.salesroomId = salesroomId;
    }

    @Override
    public String toString() {
        return "DepositInfo{" +
                "deposit=" + deposit +
                ", salesroomId='" + salesroomId + '\'' +
                '}';
    }
}
