package zenvavik.bean;

/**
 * A praise of a good: the body of systemApi/agree (goodsId) and a row of
 * AuctionGoodInfo.agreeList (who praised it).
 */
public class AgreeInfo {
    private String goodsId;
    private String userId;
    private String userImage;

    public AgreeInfo() {
    }

    public AgreeInfo(String goodsId) {
        this.goodsId = goodsId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getUserImage() {
        return userImage;
    }

    public void setUserImage(String userImage) {
        this.userImage = userImage;
    }
}
