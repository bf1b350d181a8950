package cn.com.syderix.interfaces;

import java.util.List;

import zenvavik.bean.websocket.WebsocketAuctionGoodInfo;
import zenvavik.bean.websocket.WebsocketInfo;

/**
 * 直播间数据来源，由 LiveActivity 实现，图文/视频两个 fragment 通过它读取出价、评论和当前拍品，
 * 并切换直播类型。
 */
public interface LiveAuctionProvider {

    /**
     * 切换页面：LiveActivity.PAGE_IMAGE_TEXT(0) 或 PAGE_VIDEO(1)
     */
    void switchFragment(int page);

    /**
     * 出价记录，最新的在前（是 LiveActivity 持有的同一个列表）
     */
    List<WebsocketInfo> getBidList();

    /**
     * 评论/系统消息，按到达顺序
     */
    List<WebsocketInfo> getMessageList();

    /**
     * 当前拍品，未收到 goods 消息前为 null
     */
    WebsocketAuctionGoodInfo getCurrentGoods();
}
