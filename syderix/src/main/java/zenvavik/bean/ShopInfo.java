/*
 * Holds one shop's display data and statistics as a plain mutable bean with no constructor or
 * validation, so every count starts at 0, dealTotal at 0.0, the flag at false, and every reference
 * field at null until a setter runs. The owning user's details are kept as a nested UserDetailInfo
 * object, and userId is stored separately beside it. toString joins every field into one line, and
 * that line includes the nested user's own toString output.
 */
package zenvavik.bean;

/**
 * 店铺信息
 */
public class ShopInfo
{
    /**
     * The int counters accept any value, negatives included, because the setters store the
     * argument as given.
     */
    private int    commentsCount;
    private int    dealAcount;
    private int    dealRate;
    private int    daishenpiCount;
    /**
     * dealTotal is the only floating-point figure here, so formatting or comparing it needs double
     * rules rather than the integer handling used for the counts.
     */
    private double dealTotal;
    private int    goodsCount;
    private String id;
    /**
     * The getter is isNewRecord() and the setter is setNewRecord(), so bean-style tools see a
     * property named newRecord rather than isNewRecord.
     */
    private boolean isNewRecord;
    private int    level;
    private int    returnRate;
    private int    salesroomCount;
    private int    satisfy;
    private String storeLogo;
    private String storeName;
    private String userId;
    private int    shenqingCount;
    private int    yijieshuCount;
    private int    zhengjinxingCount;
    private int    daikaishiCount;
    /**
     * Holds a reference to the user object. Nothing here ties user.getId() to userId, so the two
     * can disagree if they are set separately.
     */
    private UserDetailInfo user;
    /**
     * sellRight is a String rather than a boolean, so callers compare its text value. toString
     * prints it without the quotes that wrap the other string fields.
     */
    private String sellRight;//店铺是否异常

    public int getCommentsCount() {
        return commentsCount;
    }

    public void setCommentsCount(int commentsCount) {
        this.commentsCount = commentsCount;
    }

    public int getDealAcount() {
        return dealAcount;
    }

    public void setDealAcount(int dealAcount) {
        this.dealAcount = dealAcount;
    }

    public int getDealRate() {
        return dealRate;
    }

    public void setDealRate(int dealRate) {
        this.dealRate = dealRate;
    }

    public int getDaishenpiCount() {
        return daishenpiCount;
    }

    public void setDaishenpiCount(int daishenpiCount) {
        this.daishenpiCount = daishenpiCount;
    }

    public double getDealTotal() {
        return dealTotal;
    }

    public void setDealTotal(double dealTotal) {
        this.dealTotal = dealTotal;
    }

    public int getGoodsCount() {
        return goodsCount;
    }

    public void setGoodsCount(int goodsCount) {
        this.goodsCount = goodsCount;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    /**
     * Returns false until setNewRecord(true) is called, because a boolean field defaults to false.
     */
    public boolean isNewRecord() {
        return isNewRecord;
    }

    public void setNewRecord(boolean newRecord) {
        isNewRecord = newRecord;
    }

    public int getLevel() {
        return level;
    }

    public void setLevel(int level) {
        this.level = level;
    }

    public int getReturnRate() {
        return returnRate;
    }

    public void setReturnRate(int returnRate) {
        this.returnRate = returnRate;
    }

    public int getSalesroomCount() {
        return salesroomCount;
    }

    public void setSalesroomCount(int salesroomCount) {
        this.salesroomCount = salesroomCount;
    }

    public int getSatisfy() {
        return satisfy;
    }

    public void setSatisfy(int satisfy) {
        this.satisfy = satisfy;
    }

    public String getStoreLogo() {
        return storeLogo;
    }

    public void setStoreLogo(String storeLogo) {
        this.storeLogo = storeLogo;
    }

    public String getStoreName() {
        return storeName;
    }

    public void setStoreName(String storeName) {
        this.storeName = storeName;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public int getShenqingCount() {
        return shenqingCount;
    }

    public void setShenqingCount(int shenqingCount) {
        this.shenqingCount = shenqingCount;
    }

    public int getYijieshuCount() {
        return yijieshuCount;
    }

    public void setYijieshuCount(int yijieshuCount) {
        this.yijieshuCount = yijieshuCount;
    }

    public int getZhengjinxingCount() {
        return zhengjinxingCount;
    }

    public void setZhengjinxingCount(int zhengjinxingCount) {
        this.zhengjinxingCount = zhengjinxingCount;
    }

    public int getDaikaishiCount() {
        return daikaishiCount;
    }

    public void setDaikaishiCount(int daikaishiCount) {
        this.daikaishiCount = daikaishiCount;
    }

    /**
     * Returns the stored reference itself, so changes made through it show up in this ShopInfo as
     * well.
     */
    public UserDetailInfo getUser() {
        return user;
    }

    /**
     * Stores the given reference without copying it, and null is accepted.
     */
    public void setUser(UserDetailInfo user) {
        this.user = user;
    }

    public String getSellRight() {
        return sellRight;
    }

    public void setSellRight(String sellRight) {
        this.sellRight = sellRight;
    }

    /**
     * Null string fields print as the text null. The user field is printed through
     * UserDetailInfo.toString, which expands every field that method lists.
     */
    @Override
    public String toString() {
        return "ShopInfo{" +
                "commentsCount=" + commentsCount +
                ", dealAcount=" + dealAcount +
                ", dealRate=" + dealRate +
                ", daishenpiCount=" + daishenpiCount +
                ", dealTotal=" + dealTotal +
                ", goodsCount=" + goodsCount +
                ", id='" + id + '\'' +
                ", isNewRecord=" + isNewRecord +
                ", level=" + level +
                ", returnRate=" + returnRate +
                ", salesroomCount=" + salesroomCount +
                ", satisfy=" + satisfy +
                ", storeLogo='" + storeLogo + '\'' +
                ", storeName='" + storeName + '\'' +
                ", userId='" + userId + '\'' +
                ", shenqingCount=" + shenqingCount +
                ", yijieshuCount=" + yijieshuCount +
                ", zhengjinxingCount=" + zhengjinxingCount +
                ", daikaishiCount=" + daikaishiCount +
                ", user=" + user +
                ", sellRight=" + sellRight +
                '}';
    }
}
