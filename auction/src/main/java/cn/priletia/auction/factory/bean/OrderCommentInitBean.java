/*
 * Adds only the remaining time for a review to the inherited order data.
 */
package cn.priletia.auction.factory.bean;

/**
 * 评价订单的初始数据：订单的店铺、拍品、状态（父类），加上评价剩余秒数。
 */
public class OrderCommentInitBean extends OrderApplyRRInitInfoBean {

    private long remainSeconds;

    public long getRemainSeconds() {
        return remainSeconds;
    }
}
