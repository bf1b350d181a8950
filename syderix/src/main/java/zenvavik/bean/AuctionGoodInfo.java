/*
 * Holds one auction item and lets Android pass it between components as a Parcelable. The item
 * carries prices, timing strings, counters, seller fields, and nested image, agree and comment
 * lists. The Parcel constructor and writeToParcel work as a pair: writeToParcel flattens the
 * scalar fields in a fixed order, and the constructor, reached through CREATOR, reads them back in
 * that same order. Equality and hashing look only at id, so two instances count as the same item
 * in sets and maps whenever their ids match.
 */
package zenvavik.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class AuctionGoodInfo implements Parcelable{
    private String id;
    private String name;
    private String remark;
    //图片链接
    private String image;
    //店铺id
    private String storeId;
    private String createTime;
    //上架时间
    private String onsaleTime;
    private double initPrice;
    private double currentPrice;
    private String status;
    private String startTime;
    private String endTime;
    private String userId;
    private double marketPrice;
    private double priceStep;
    private String goodsType;
    private long looksCount;
    private long agreeCount;
    private long commentCount;
    private long collectionCount;
    //出价次数
    private long biddingCount;
    //用户名
    private String userName;
    //用户头像
    private String userImage;
    /**
     * This list is never written to or read from the parcel, so an object rebuilt through CREATOR
     * has it null even if the sender had one. The same holds for agreeList and commentList.
     */
    private List<ImageInfo> imageList;
    private List<AgreeInfo> agreeList;
    private List<CommentInfo> commentList;
    private String beginStartTime;
    private String bidroomid;
    private long limitTimeLong;
    /**
     * Travels through the parcel as one byte, 1 for true and 0 for false, because a Parcel is
     * written here with writeByte rather than a boolean call.
     */
    private boolean userAgreed;
    private String sellTime;

    /**
     * Leaves every field at its Java default: strings and lists null, numbers 0, userAgreed false.
     * Callers fill it through the setters.
     */
    public AuctionGoodInfo() {

    }

    /**
     * Rebuilds an instance from a parcel filled by writeToParcel. Each read must match the write
     * at the same position and with the same type; reading a double where a string was written
     * would shift every later field. When adding a field, put its read here at the same place its
     * write goes in writeToParcel.
     */
    protected AuctionGoodInfo(Parcel in) {
        id = in.readString();
        name = in.readString();
        remark = in.readString();
        image = in.readString();
        storeId = in.readString();
        createTime = in.readString();
        onsaleTime = in.readString();
        initPrice = in.readDouble();
        currentPrice = in.readDouble();
        status = in.readString();
        startTime = in.readString();
        endTime = in.readString();
        userId = in.readString();
        marketPrice = in.readDouble();
        priceStep = in.readDouble();
        goodsType = in.readString();
        looksCount = in.readLong();
        agreeCount = in.readLong();
        commentCount = in.readLong();
        collectionCount = in.readLong();
        biddingCount = in.readLong();
        userName = in.readString();
        userImage = in.readString();
        beginStartTime = in.readString();
        bidroomid = in.readString();
        limitTimeLong = in.readLong();
        // Any nonzero byte becomes true, so the 1 written for true and the 0 written for false
        // round-trip exactly.
        userAgreed = in.readByte() != 0;
        sellTime = in.readString();
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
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

    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public String getOnsaleTime() {
        return onsaleTime;
    }

    public void setOnsaleTime(String onsaleTime) {
        this.onsaleTime = onsaleTime;
    }

    public double getInitPrice() {
        return initPrice;
    }

    public void setInitPrice(double initPrice) {
        this.initPrice = initPrice;
    }

    public double getCurrentPrice() {
        return currentPrice;
    }

    public void setCurrentPrice(double currentPrice) {
        this.currentPrice = currentPrice;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getStartTime() {
        return startTime;
    }

    public void setStartTime(String startTime) {
        this.startTime = startTime;
    }

    public String getEndTime() {
        return endTime;
    }

    public void setEndTime(String endTime) {
        this.endTime = endTime;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public double getMarketPrice() {
        return marketPrice;
    }

    public void setMarketPrice(double marketPrice) {
        this.marketPrice = marketPrice;
    }

    public double getPriceStep() {
        return priceStep;
    }

    public void setPriceStep(double priceStep) {
        this.priceStep = priceStep;
    }

    public String getGoodsType() {
        return goodsType;
    }

    public void setGoodsType(String goodsType) {
        this.goodsType = goodsType;
    }

    public long getLooksCount() {
        return looksCount;
    }

    public void setLooksCount(long looksCount) {
        this.looksCount = looksCount;
    }

    public long getAgreeCount() {
        return agreeCount;
    }

    public void setAgreeCount(long agreeCount) {
        this.agreeCount = agreeCount;
    }

    public long getCommentCount() {
        return commentCount;
    }

    public void setCommentCount(long commentCount) {
        this.commentCount = commentCount;
    }

    public long getCollectionCount() {
        return collectionCount;
    }

    public void setCollectionCount(long collectionCount) {
        this.collectionCount = collectionCount;
    }

    public long getBiddingCount() {
        return biddingCount;
    }

    public void setBiddingCount(long biddingCount) {
        this.biddingCount = biddingCount;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getUserImage() {
        return userImage;
    }

    public void setUserImage(String userImage) {
        this.userImage = userImage;
    }

    public List<ImageInfo> getImageList() {
        return imageList;
    }

    public void setImageList(List<ImageInfo> imageList) {
        this.imageList = imageList;
    }

    public List<AgreeInfo> getAgreeList() {
        return agreeList;
    }

    public void setAgreeList(List<AgreeInfo> agreeList) {
        this.agreeList = agreeList;
    }

    public List<CommentInfo> getCommentList() {
        return commentList;
    }

    public void setCommentList(List<CommentInfo> commentList) {
        this.commentList = commentList;
    }

    public String getBeginStartTime() {
        return beginStartTime;
    }

    public void setBeginStartTime(String beginStartTime) {
        this.beginStartTime = beginStartTime;
    }

    public String getBidroomid() {
        return bidroomid;
    }

    public void setBidroomid(String bidroomid) {
        this.bidroomid = bidroomid;
    }

    public long getLimitTimeLong() {
        return limitTimeLong;
    }

    public void setLimitTimeLong(long limitTimeLong) {
        this.limitTimeLong = limitTimeLong;
    }

    public boolean isUserAgreed() {
        return userAgreed;
    }

    public void setUserAgreed(boolean userAgreed) {
        this.userAgreed = userAgreed;
    }

    public String getSellTime() {
        return sellTime;
    }

    public void setSellTime(String sellTime) {
        this.sellTime = sellTime;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(id);
        dest.writeString(name);
        dest.writeString(remark);
        dest.writeString(image);
        dest.writeString(storeId);
        dest.writeString(createTime);
        dest.writeString(onsaleTime);
        dest.writeDouble(initPrice);
        dest.writeDouble(currentPrice);
        dest.writeString(status);
        dest.writeString(startTime);
        dest.writeString(endTime);
        dest.writeString(userId);
        dest.writeDouble(marketPrice);
        dest.writeDouble(priceStep);
        dest.writeString(goodsType);
        dest.writeLong(looksCount);
        dest.writeLong(agreeCount);
        dest.writeLong(commentCount);
        dest.writeLong(collectionCount);
        dest.writeLong(biddingCount);
        dest.writeString(userName);
        dest.writeString(userImage);
        dest.writeString(beginStartTime);
        dest.writeString(bidroomid);
        dest.writeLong(limitTimeLong);
        // A boolean goes out as a byte here: true becomes 1 and false becomes 0.
        dest.writeByte((byte) (userAgreed ? 1 : 0));
        dest.writeString(sellTime);
    }

    /**
     * Android reads this static field to rebuild instances. createFromParcel delegates to the
     * protected constructor, and newArray returns an array of the requested size filled with
     * nulls.
     */
    public static final Creator<AuctionGoodInfo> CREATOR = new Creator<AuctionGoodInfo>() {
        @Override
        public AuctionGoodInfo createFromParcel(Parcel in) {
            return new AuctionGoodInfo(in);
        }

        @Override
        public AuctionGoodInfo[] newArray(int size) {
            return new AuctionGoodInfo[size];
        }
    };

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        AuctionGoodInfo that = (AuctionGoodInfo) o;

        return id != null ? id.equals(that.id) : that.id == null;
    }

    @Override
    public int hashCode() {
        return id != null ? id.hashCode() : 0;
    }
}
