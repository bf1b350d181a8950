package cn.com.syderix.callbacks;

import cn.com.syderix.listeners.CommentListener;

/**
 * 直播 fragment 的回调（LiveBaseFragment 实现），作为评论列表的监听传给评论 adapter
 */
public interface LiveFragmentCallback extends CommentListener {
}
