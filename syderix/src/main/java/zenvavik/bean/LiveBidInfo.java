/*
 * Carries one bid: the goodsId, the price offered and the salesroomId, set through either
 * constructor or the setters.
 */
package zenvavik.bean;

public class LiveBidInfo {
    //拍品ID
    private String goodsId;
    private double price;
    private String salesroomId;

    /**
     * Leaves both ids null and price at 0.0.
     */
    public LiveBidInfo() {
    }

    //salesroomId拍品房间ID

    public LiveBidInfo(String goodsId, double price, String salesroomId) {
        this.goodsId = goodsId;
        this.price = price;
        this.salesroomId = salesroomId;
    }

    public String getGoodsId() {
        return goodsId;
    }

    public void setGoodsId(String goodsId) {
        this.goodsId = goodsId;
    }

    public double getPrice() {
        return price;
    }

    public void setPrice(double price) {
        this.price = price;
    }

    public String getSalesroomId() {
        return salesroomId;
    }

    public void setSalesroomId(String salesroomId) {
        this.salesroomId = salesroomId;
    }

    @Override
    public String toString() {
        return "LiveBidInfo{" +
                "goodsId='" + goodsId + '\'' +
                ", price=" + price +
                ", salesroomId='" + salesroomId + '\'' +
                '}';
    }
}
