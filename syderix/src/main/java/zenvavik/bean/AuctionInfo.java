/*
 * Holds one auction special as the screens read it, and carries it between screens as a
 * Parcelable. writeToParcel and the Parcel constructor must stay in step: the same fields, in the
 * same order, with the same write and read calls. The goods list travels with it as a typed list
 * rebuilt through AuctionGoodInfo.CREATOR. The class has getters only, so values come from the
 * Parcel constructor or from reflection; the no-argument constructor leaves every field at its
 * default.
 */
package zenvavik.bean;

import android.os.Parcel;
import android.os.Parcelable;
import java.util.List;

/**
 * Auction special (salesroom). type "1" is timed, otherwise live; status "1" draft, "2" in review,
 * "3" upcoming, "10" running, "100" ended, "101" rejected (failReason). Parcelable, goodsList
 * included, so AddAuctionActivity can edit it.
 */
public class AuctionInfo implements Parcelable {
    /**
     * The strings may be null: Parcel.writeString and readString carry null through unchanged.
     */
    private String id;
    private String salesName;
    private String type;
    private String status;
    private String image;
    private String remark;
    private String keyWords;
    private String startTime;
    private String endTime;
    private long limitTimeLong;//剩余时间
    private double deposit;//保证金
    private String estimateAmt;
    private double buyerFeeRate;//买家佣金比例
    private long looksCount;//围观数
    private long biddingCount;//出价次数
    private String storeId;
    private String userId;
    private String userName;
    private String userImage;
    private String failReason;//审核失败原因
    private boolean userCollectioned;//当前用户是否已收藏
    private List<AuctionGoodInfo> goodsList;

    public AuctionInfo() {
    }

    /**
     * Reads in exactly the order writeToParcel writes. A field added to one method and not the
     * other, or in another position, shifts every later read onto the wrong bytes.
     */
    protected AuctionInfo(Parcel in) {
        id = in.readString();
        salesName = in.readString();
        type = in.readString();
        status = in.readString();
        image = in.readString();
        remark = in.readString();
        keyWords = in.readString();
        startTime = in.readString();
        endTime = in.readString();
        // A long, a double, a string, a double, then two longs. Swapping one primitive's position
        // in only one of the two methods misreads that value and all that follow.
        limitTimeLong = in.readLong();
        deposit = in.readDouble();
        estimateAmt = in.readString();
        buyerFeeRate = in.readDouble();
        looksCount = in.readLong();
        biddingCount = in.readLong();
        storeId = in.readString();
        userId = in.readString();
        userName = in.readString();
        userImage = in.readString();
        failReason = in.readString();
        // Any nonzero byte reads as true; writeToParcel only ever writes 1 or 0.
        userCollectioned = in.readByte() != 0;
        // If the list written was null, createTypedArrayList gives back null, so getGoodsList can
        // be null after unparcelling as well as before.
        goodsList = in.createTypedArrayList(AuctionGoodInfo.CREATOR);
    }

    public String getId() {
        return id;
    }

    public String getSalesName() {
        return salesName;
    }

    public String getType() {
        return type;
    }

    public String getStatus() {
        return status;
    }

    public String getImage() {
        return image;
    }

    public String getRemark() {
        return remark;
    }

    public String getKeyWords() {
        return keyWords;
    }

    public String getStartTime() {
        return startTime;
    }

    public String getEndTime() {
        return endTime;
    }

    public long getLimitTimeLong() {
        return limitTimeLong;
    }

    public double getDeposit() {
        return deposit;
    }

    public String getEstimateAmt() {
        return estimateAmt;
    }

    public double getBuyerFeeRate() {
        return buyerFeeRate;
    }

    public long getLooksCount() {
        return looksCount;
    }

    public long getBiddingCount() {
        return biddingCount;
    }

    public String getStoreId() {
        return storeId;
    }

    public String getUserId() {
        return userId;
    }

    public String getUserName() {
        return userName;
    }

    public String getUserImage() {
        return userImage;
    }

    public String getFailReason() {
        return failReason;
    }

    public boolean isUserCollectioned() {
        return userCollectioned;
    }

    /**
     * Returns the held list itself, so a caller that changes it changes this object.
     */
    public List<AuctionGoodInfo> getGoodsList() {
        return goodsList;
    }

    @Override
    public int describeContents() {
        // 0 because no field holds a file descriptor.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(id);
        dest.writeString(salesName);
        dest.writeString(type);
        dest.writeString(status);
        dest.writeString(image);
        dest.writeString(remark);
        dest.writeString(keyWords);
        dest.writeString(startTime);
        dest.writeString(endTime);
        dest.writeLong(limitTimeLong);
        dest.writeDouble(deposit);
        dest.writeString(estimateAmt);
        dest.writeDouble(buyerFeeRate);
        dest.writeLong(looksCount);
        dest.writeLong(biddingCount);
        dest.writeString(storeId);
        dest.writeString(userId);
        dest.writeString(userName);
        dest.writeString(userImage);
        dest.writeString(failReason);
        // A Parcel has no boolean write here, so the flag goes as one byte, 1 for true and 0 for
        // false.
        dest.writeByte((byte) (userCollectioned ? 1 : 0));
        // Each good is written through its own writeToParcel; a null list is written as a marker
        // that reads back as null.
        dest.writeTypedList(goodsList);
    }

    /**
     * Android finds this field by the name CREATOR when it rebuilds an AuctionInfo from an Intent
     * extra or a Bundle.
     */
    public static final Creator<AuctionInfo> CREATOR = new Creator<AuctionInfo>() {
        @Override
        public AuctionInfo createFromParcel(Parcel in) {
            return new AuctionInfo(in);
        }

        @Override
        public AuctionInfo[] newArray(int size) {
            // Gives an array of the given size filled with nulls, as the Parcelable contract
            // expects.
            return new AuctionInfo[size];
        }
    };
}
