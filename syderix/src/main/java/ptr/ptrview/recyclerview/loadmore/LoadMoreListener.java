/*
 * Single no-argument callback interface; the implementer supplies the load action.
 */
package ptr.ptrview.recyclerview.loadmore;

/**
 * 加载更多回调
 */
public interface LoadMoreListener {

    void onLoadMore();
}
