/*
 * Reports a collect toggle result. onFailure forwards to onFailed, which does nothing unless
 * overridden.
 */
package cn.com.syderix.callback;

/**
 * 收藏/取消收藏的结果
 */
public interface CollectListener {

    /**
     * @param collected 操作后的收藏状态
     */
    void onCollectChanged(boolean collected);

    default void onFailure() {
        onFailed();
    }

    default void onFailed() {
    }
}
