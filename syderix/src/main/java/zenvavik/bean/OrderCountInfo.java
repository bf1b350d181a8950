/*
 * Holds six int counters for orders, each read and written through its own getter and setter and
 * printed together by toString.
 */
package zenvavik.bean;

public class OrderCountInfo {
    /**
     * Every counter starts at 0, since there is no constructor that sets them.
     */
    private int daifahuo;
    private int daifukuan;
    private int daipingjia;
    private int daishouhuo;
    /**
     * total is a stored field, not computed from the other five. Nothing here keeps it equal to
     * their sum, so it shows whatever value was last set.
     */
    private int total;
    private int tuikuan;

    public int getDaifahuo() {
        return daifahuo;
    }

    public void setDaifahuo(int daifahuo) {
        this.daifahuo = daifahuo;
    }

    public int getDaifukuan() {
        return daifukuan;
    }

    public void setDaifukuan(int daifukuan) {
        this.daifukuan = daifukuan;
    }

    public int getDaipingjia() {
        return daipingjia;
    }

    public void setDaipingjia(int daipingjia) {
        this.daipingjia = daipingjia;
    }

    public int getDaishouhuo() {
        return daishouhuo;
    }

    public void setDaishouhuo(int daishouhuo) {
        this.daishouhuo = daishouhuo;
    }

    public int getTotal() {
        return total;
    }

    public void setTotal(int total) {
        this.total = total;
    }

    public int getTuikuan() {
        return tuikuan;
    }

    public void setTuikuan(int tuikuan) {
        this.tuikuan = tuikuan;
    }

    @Override
    public String toString() {
        return "OrderCountInfo{" +
                "daifahuo=" + daifahuo +
                ", daifukuan=" + daifukuan +
                ", daipingjia=" + daipingjia +
                ", daishouhuo=" + daishouhuo +
                ", total=" + total +
                ", tuikuan=" + tuikuan +
                '}';
    }
}
