package cn.priletia.auction.factory.bean;

import java.math.BigDecimal;

/**
 * One line of the member's bill (/self/bill/page): what happened, when, how much, and whether the
 * money came in (R), went out (P) or only changed state (T).
 */
public class BillBriefInfoBean {

    private String detail;
    private String executeDate;
    private BigDecimal amount;
    private VoucherType voucherType;

    public String getDetail() {
        return detail;
    }

    public String getExecuteDate() {
        return executeDate;
    }

    public BigDecimal getAmount() {
        return amount;
    }

    public VoucherType getVoucherType() {
        return voucherType;
    }
}
