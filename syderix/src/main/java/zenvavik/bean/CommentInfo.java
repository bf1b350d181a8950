/*
 * A read-only holder for one comment: the author's name and picture, the text and when it was
 * written, each read through its own getter.
 */
package zenvavik.bean;

/**
 * A comment on a good (AuctionGoodInfo.commentList).
 */
public class CommentInfo {
    private String userName;
    private String userImage;
    private String content;
    private String createTime;

    public String getUserName() {
        return userName;
    }

    public String getUserImage() {
        return userImage;
    }

    public String getContent() {
        return content;
    }

    public String getCreateTime() {
        return createTime;
    }
}
