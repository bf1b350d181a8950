/*
 * Mutable holder for one payment option: type, icon value, name, description and two flags.
 */
package cn.priletia.auction.factory.bean;

/**
 * Unlike the neighbouring beans, it does not implement Serializable, so it cannot go where
 * serialization is required.
 */
public class PayBean {

    private int payType, payIconRes;
    private String payName, payDesc;
    /**
     * Both flags default to false and change only through setSelect and setUsed; nothing here
     * clears one bean's flag when another is set.
     */
    private boolean isSelect,isUsed;

    public boolean isUsed() {
        return isUsed;
    }

    public void setUsed(boolean used) {
        isUsed = used;
    }

    public boolean isSelect() {
        return isSelect;
    }

    public void setSelect(boolean select) {
        isSelect = select;
    }

    public int getPayType() {
        return payType;
    }

    public void setPayType(int payType) {
        this.payType = payType;
    }

    public int getPayIconRes() {
        return payIconRes;
    }

    public void setPayIconRes(int payIconRes) {
        this.payIconRes = payIconRes;
    }

    public String getPayName() {
        return payName;
    }

    public void setPayName(String payName) {
        this.payName = payName;
    }

    public String getPayDesc() {
        return payDesc;
    }

    public void setPayDesc(String payDesc) {
        this.payDesc = payDesc;
    }
}
