/*
 * Empty marker class; its type alone is the signal, with no data.
 */
package cn.com.syderix.data;

public class RefreshAuctionEvent {//刷新拍卖拍卖行列表
}
