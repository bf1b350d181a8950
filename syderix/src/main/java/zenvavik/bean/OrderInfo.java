/*
 * Holds one order between a buyer and a seller: the parties and their addresses, amounts and fee,
 * the item, two sets of tracking fields, the order number and the payment deadline. Apart from the
 * four-argument constructor, every field is set and read through plain accessors. The class keeps
 * no rules between its fields and computes nothing. It defines no equals or hashCode, so two
 * instances with the same id are still different objects in sets and maps.
 */
package zenvavik.bean;

public class OrderInfo {
    private String id;
    private String createTime;
    //买家姓名
    private String buyerName;
    //买家电话号码
    private String buyerPhone;
    //买家地址
    private AddressInfo address;
    private String sellerId;
    /**
     * sellerAddress is an AddressInfo like the buyer's address, while sellerUserAddress further
     * down is a plain String. The two are independent, and setting one does not fill the other.
     */
    private AddressInfo sellerAddress;
    /**
     * sellerFeeAmt and sellerWillGetAmt are Strings, while feeAmt, price and the other amounts
     * below are doubles. Code that compares or adds them must convert the text first.
     */
    private String sellerFeeAmt;
    private String sellerName;
    private String sellerPhone;
    //卖家地址
    private String sellerUserAddress;
    private String sellerWillGetAmt;
    //买家id
    private String buyerId;
    private String status;
    //成交时间
    private String dealTime;
    //手续费
    private double feeAmt;
    //手续费率
    private double feeRate;
    //成交价额
    private double price;
    //实际待付款
    private double shouldPayAmt;
    // 已付金额
    private double payedAmt;
    private String salesroomId;
    private String goodsId;
    /**
     * goods nests a full AuctionGoodInfo, while goodsId, goodsName, image and storeId are separate
     * fields here. setGoods does not copy anything across, so each side holds only what its own
     * setter calls put there.
     */
    private AuctionGoodInfo goods;
    private String goodsName;
    private String image;
    private String storeId;
    //物流
    private String trackingComp;
    private String trackingImage;
    private String trackingNo;
    /**
     * The re-prefixed fields form a second set of tracking fields next to trackingComp,
     * trackingImage and trackingNo. reTrackingImage and reTrackingNo are declared on one line but
     * are separate fields.
     */
    private String reTrackingComp;
    private String reTrackingImage, reTrackingNo;
    //订单号
    private String orderNo;
    //剩余支付时间毫秒数
    private long remaindePayTime;
    //支付截止时间
    private String payDeadLine;
    //买家留言
    private String remark;

    /**
     * Leaves every field null or 0, so remaindePayTime reads 0 until it is set.
     */
    public OrderInfo() {

    }

    /**
     * Sets only the id and the first set of tracking fields. Every other field, including the
     * re-prefixed tracking set, stays null or 0.
     */
    public OrderInfo(String id, String trackingComp, String trackingImage, String trackingNo) {
        this.id = id;
        this.trackingComp = trackingComp;
        this.trackingImage = trackingImage;
        this.trackingNo = trackingNo;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public String getBuyerId() {
        return buyerId;
    }

    public void setBuyerId(String buyerId) {
        this.buyerId = buyerId;
    }

    public String getSellerId() {
        return sellerId;
    }

    public void setSellerId(String sellerId) {
        this.sellerId = sellerId;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getDealTime() {
        return dealTime;
    }

    public void setDealTime(String dealTime) {
        this.dealTime = dealTime;
    }

    public AddressInfo getAddress() {
        return address;
    }

    public void setAddress(AddressInfo address) {
        this.address = address;
    }

    public double getFeeAmt() {
        return feeAmt;
    }

    public void setFeeAmt(double feeAmt) {
        this.feeAmt = feeAmt;
    }

    public double getFeeRate() {
        return feeRate;
    }

    public void setFeeRate(double feeRate) {
        this.feeRate = feeRate;
    }

    public double getPrice() {
        return price;
    }

    public void setPrice(double price) {
        this.price = price;
    }

    public double getShouldPayAmt() {
        return shouldPayAmt;
    }

    public void setShouldPayAmt(double shouldPayAmt) {
        this.shouldPayAmt = shouldPayAmt;
    }

    public String getSalesroomId() {
        return salesroomId;
    }

    public void setSalesroomId(String salesroomId) {
        this.salesroomId = salesroomId;
    }

    public String getGoodsId() {
        return goodsId;
    }

    public void setGoodsId(String goodsId) {
        this.goodsId = goodsId;
    }

    public AuctionGoodInfo getGoods() {
        return goods;
    }

    public void setGoods(AuctionGoodInfo goods) {
        this.goods = goods;
    }

    public String getGoodsName() {
        return goodsName;
    }

    public void setGoodsName(String goodsName) {
        this.goodsName = goodsName;
    }

    public String getImage() {
        return image;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public String getStoreId() {
        return storeId;
    }

    public void setStoreId(String storeId) {
        this.storeId = storeId;
    }

    public long getRemaindePayTime() {
        return remaindePayTime;
    }

    public void setRemaindePayTime(long remaindePayTime) {
        this.remaindePayTime = remaindePayTime;
    }

    /**
     * Static accessors for the two role constants declared just below. Using them before their
     * declaration compiles because both are compile-time constant strings.
     */
    public static String getTypeBuyer() {
        return TYPE_BUYER;
    }

    public static String getTypeSeller() {
        return TYPE_SELLER;
    }

    /**
     * Fixed role values "buyer" and "seller". No field of an OrderInfo holds a role, so these only
     * matter where callers compare against them, and equals on them is case-sensitive.
     */
    public static final String TYPE_BUYER = "buyer";
    public static final String TYPE_SELLER = "seller";

    public String getTrackingComp() {
        return trackingComp;
    }

    public void setTrackingComp(String trackingComp) {
        this.trackingComp = trackingComp;
    }

    public String getTrackingImage() {
        return trackingImage;
    }

    public void setTrackingImage(String trackingImage) {
        this.trackingImage = trackingImage;
    }

    public String getTrackingNo() {
        return trackingNo;
    }

    public void setTrackingNo(String trackingNo) {
        this.trackingNo = trackingNo;
    }

    public String getOrderNo() {
        return orderNo;
    }

    public void setOrderNo(String orderNo) {
        this.orderNo = orderNo;
    }

    public String getBuyerName() {
        return buyerName;
    }

    public void setBuyerName(String buyerName) {
        this.buyerName = buyerName;
    }

    public String getBuyerPhone() {
        return buyerPhone;
    }

    public void setBuyerPhone(String buyerPhone) {
        this.buyerPhone = buyerPhone;
    }

    public AddressInfo getSellerAddress() {
        return sellerAddress;
    }

    public void setSellerAddress(AddressInfo sellerAddress) {
        this.sellerAddress = sellerAddress;
    }

    public String getSellerFeeAmt() {
        return sellerFeeAmt;
    }

    public void setSellerFeeAmt(String sellerFeeAmt) {
        this.sellerFeeAmt = sellerFeeAmt;
    }

    public String getSellerName() {
        return sellerName;
    }

    public void setSellerName(String sellerName) {
        this.sellerName = sellerName;
    }

    public String getSellerPhone() {
        return sellerPhone;
    }

    public void setSellerPhone(String sellerPhone) {
        this.sellerPhone = sellerPhone;
    }

    public String getSellerUserAddress() {
        return sellerUserAddress;
    }

    public void setSellerUserAddress(String sellerUserAddress) {
        this.sellerUserAddress = sellerUserAddress;
    }

    public String getSellerWillGetAmt() {
        return sellerWillGetAmt;
    }

    public void setSellerWillGetAmt(String sellerWillGetAmt) {
        this.sellerWillGetAmt = sellerWillGetAmt;
    }

    /**
     * payedAmt is kept apart from shouldPayAmt; nothing here subtracts one from the other or
     * checks that they agree.
     */
    public double getPayedAmt() {
        return payedAmt;
    }

    public void setPayedAmt(double payedAmt) {
        this.payedAmt = payedAmt;
    }

    public String getReTrackingComp() {
        return reTrackingComp;
    }

    public void setReTrackingComp(String reTrackingComp) {
        this.reTrackingComp = reTrackingComp;
    }

    public String getReTrackingImage() {
        return reTrackingImage;
    }

    public void setReTrackingImage(String reTrackingImage) {
        this.reTrackingImage = reTrackingImage;
    }

    public String getReTrackingNo() {
        return reTrackingNo;
    }

    public void setReTrackingNo(String reTrackingNo) {
        this.reTrackingNo = reTrackingNo;
    }


    public String getPayDeadLine() {
        return payDeadLine;
    }

    public void setPayDeadLine(String payDeadLine) {
        this.payDeadLine = payDeadLine;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    @Override
    public String toString() {
        return "OrderInfo{" +
                "id='" + id + '\'' +
                ", createTime='" + createTime + '\'' +
                ", buyerName='" + buyerName + '\'' +
                ", buyerPhone='" + buyerPhone + '\'' +
                ", address=" + address +
                ", sellerId='" + sellerId + '\'' +
                ", sellerAddress=" + sellerAddress +
                ", sellerFeeAmt='" + sellerFeeAmt + '\'' +
                ", sellerName='" + sellerName + '\'' +
                ", sellerPhone='" + sellerPhone + '\'' +
                ", sellerUserAddress='" + sellerUserAddress + '\'' +
                ", sellerWillGetAmt='" + sellerWillGetAmt + '\'' +
                ", buyerId='" + buyerId + '\'' +
                ", status='" + status + '\'' +
                ", dealTime='" + dealTime + '\'' +
                ", feeAmt=" + feeAmt +
                ", feeRate=" + feeRate +
                ", price=" + price +
                ", shouldPayAmt=" + shouldPayAmt +
                ", payedAmt=" + payedAmt +
                ", salesroomId='" + salesroomId + '\'' +
                ", goodsId='" + goodsId + '\'' +
                ", goods=" + goods +
                ", goodsName='" + goodsName + '\'' +
                ", image='" + image + '\'' +
                ", storeId='" + storeId + '\'' +
                ", trackingComp='" + trackingComp + '\'' +
                ", trackingImage='" + trackingImage + '\'' +
                ", trackingNo='" + trackingNo + '\'' +
                ", reTrackingComp='" + reTrackingComp + '\'' +
                ", reTrackingImage='" + reTrackingImage + '\'' +
                ", reTrackingNo='" + reTrackingNo + '\'' +
                ", orderNo='" + orderNo + '\'' +
                ", remaindePayTime=" + remaindePayTime +
                ", payDeadLine='" + payDeadLine + '\'' +
                ", remark='" + remark + '\'' +
                '}';
    }
}
