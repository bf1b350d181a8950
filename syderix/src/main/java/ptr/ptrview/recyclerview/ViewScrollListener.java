/*
 * On each scroll with positive dy, checks whether the last adapter position is laid out, and if so
 * calls startLoadMore on the attached host.
 */
package ptr.ptrview.recyclerview;

import android.support.v7.widget.RecyclerView;

/**
 * 向上滑到列表最后一项（加载更多的尾部）出现时，让宿主开始加载更多。
 * 正在刷新或加载、关闭了加载更多、或当前没有尾部（没有更多数据）时不触发。
 */
public class ViewScrollListener extends RecyclerView.OnScrollListener {

    private PullRefreshHost refreshHost;

    public void setRefreshHost(PullRefreshHost refreshHost) {
        this.refreshHost = refreshHost;
    }

    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        super.onScrolled(recyclerView, dx, dy);
        // A dy of zero or less never triggers. While the host reports refreshing or loading,
        // further scroll events start nothing.
        if (dy <= 0 || refreshHost == null || !refreshHost.isLoadMoreEnable()
                || refreshHost.isRefreshingOrLoading()) {
            return;
        }
        RecyclerView.Adapter adapter = recyclerView.getAdapter();
        RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
        if (!(adapter instanceof WrapperAdapter) || layoutManager == null
                || ((WrapperAdapter) adapter).getFooterView() == null) {
            return;
        }
        // findViewByPosition returns a view only for an attached child, so the footer counts as
        // reached as soon as any part of it is laid out.
        if (layoutManager.findViewByPosition(adapter.getItemCount() - 1) != null) {
            refreshHost.startLoadMore();
        }
    }
}
