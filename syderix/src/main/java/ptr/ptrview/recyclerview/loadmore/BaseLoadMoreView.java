/*
 * Abstract FrameLayout for the list footer. Subclasses keep a LoadMoreState, render it, and accept
 * a LoadMoreListener.
 */
package ptr.ptrview.recyclerview.loadmore;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/**
 * 列表底部“加载更多”视图的基类
 */
public abstract class BaseLoadMoreView extends FrameLayout {

    public enum LoadMoreState {
        /** 可加载（点击或滑到底部） */
        DEFAULT,
        /** 加载中 */
        LOADING,
        /** 加载失败，可点击重试 */
        LOAD_FAIL
    }

    /**
     * This three-argument constructor is the only one, so subclasses must pass a style attribute,
     * 0 if none.
     */
    public BaseLoadMoreView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public abstract void setOnLoadMoreListener(LoadMoreListener loadMoreListener);

    public abstract void setLoadMoreState(LoadMoreState loadMoreState);

    public abstract void resetLoadMoreState();

    public abstract LoadMoreState getLoadMoreState();
}
