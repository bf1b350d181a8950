/*
 * Single callback that receives the user info of a tapped comment.
 */
package cn.com.syderix.listeners;

import zenvavik.bean.websocket.WebsocketUserInfo;

/**
 * 直播评论列表的回调：点击评论中的用户时显示其资料
 */
public interface CommentListener {

    void showUser(WebsocketUserInfo userInfo);
}
