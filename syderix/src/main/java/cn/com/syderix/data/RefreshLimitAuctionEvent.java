package cn.com.syderix.data;

/**
 * 刷新限时拍卖列表
 */

public class RefreshLimitAuctionEvent {
}
