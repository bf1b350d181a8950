/*
 * Contract a list implements so a scroll listener can read its state and trigger loading.
 */
package ptr.ptrview.recyclerview;

/**
 * 支持下拉刷新和加载更多的列表，ViewScrollListener 通过它判断能否开始加载更多。
 */
public interface PullRefreshHost {

    boolean isRefreshingOrLoading();

    boolean isPullDownEnable();

    boolean isLoadMoreEnable();

    void startLoadMore();
}
