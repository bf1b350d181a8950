package cn.priletia.auction.factory.bean;

/**
 * One buyer review of a shop (/pmall/shop/order/comment/page): the buyer, the star points, the text,
 * when it was written, and the lot that was bought.
 */
public class EvaluateInfoBean {

    private ShopOrderBuyerBean buyer;
    private int totalPoint;
    private String content;
    private String createDate;
    private OrderLot lot;

    public ShopOrderBuyerBean getBuyer() {
        return buyer;
    }

    public int getTotalPoint() {
        return totalPoint;
    }

    public String getContent() {
        return content;
    }

    public String getCreateDate() {
        return createDate;
    }

    public OrderLot getLot() {
        return lot;
    }
}
