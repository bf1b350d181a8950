/*
 * Default page sizes for paged list and comment requests, and how many auctions form one displayed
 * group.
 */
package zenvavik.network;

public class RequestConstants {
    //分页信息
    public static final int DEFAULT_PAGE_SIZE = 20;

    //评论分页信息
    public static final int DEFAULT_COMMENTS_PAGE_SIZE = 10;

    //一组竞拍的显示个数
    public static final int GET_AUCTION_SIZE = 3;
}
