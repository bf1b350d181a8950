package cn.priletia.auction.factory.bean;

/**
 * Kind of an after-sale request: RF a refund only, RT a return of the goods. The constant name is
 * what the server sends and receives; des is the label shown, e.g. "退款同意时间".
 */
public enum OrderReturnType {
    RT("退货"),
    RF("退款");

    private String des;

    OrderReturnType(String des) {
        this.des = des;
    }

    public String getDes() {
        return des;
    }
}
