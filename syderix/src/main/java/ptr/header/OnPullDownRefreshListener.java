package ptr.header;

/**
 * 下拉刷新回调：头部回弹到刷新位置时调用一次。
 * HFScrollView 调用 onRefresh，HFRecyclerView 调用 onPullDownRefresh，两者是同一件事。
 */
public interface OnPullDownRefreshListener {

    void onRefresh();

    default void onPullDownRefresh() {
        onRefresh();
    }
}
