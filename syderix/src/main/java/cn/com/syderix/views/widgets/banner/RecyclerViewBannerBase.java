/*
 * Base class for a banner that holds a horizontal RecyclerView inside a FrameLayout. Subclasses
 * supply the layout manager and the adapter, and they receive the RecyclerView's scroll callbacks
 * forwarded through the abstract methods. setRvBannerData installs a new adapter, jumps to a start
 * index and starts the auto-play task. That task raises currentIndex by one and smooth-scrolls to
 * it every 4 seconds. Attaching to the window restarts the task and detaching stops it.
 */
package cn.com.syderix.views.widgets.banner;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import cn.com.syderix.views.widgets.banner.adapter.RecyclerBannerBaseAdapter;

import java.util.List;

/**
 * RecyclerView 做的轮播基类：子类提供 LayoutManager 和 adapter；两张以上时从中间开始，
 * 每隔 AUTO_PLAY_INTERVAL 毫秒自动滑到下一张（离开窗口时停止）。
 */
public abstract class RecyclerViewBannerBase extends FrameLayout {

    private static final long AUTO_PLAY_INTERVAL = 4000L;

    protected RecyclerView recyclerView;
    protected RecyclerView.LayoutManager layoutManager;
    protected RecyclerBannerBaseAdapter adapter;
    /**
     * Protected so subclasses can keep it in step with the scroll position. Here it is only set by
     * setRvBannerData and raised by the auto-play task.
     */
    protected int currentIndex;
    private boolean mAutoPlaying;

    private final Runnable mAutoPlayTask = new Runnable() {
        @Override
        public void run() {
            // The task reposts itself, so a single post keeps it running until removeCallbacks.
            recyclerView.smoothScrollToPosition(++currentIndex);
            postDelayed(this, AUTO_PLAY_INTERVAL);
        }
    };

    public RecyclerViewBannerBase(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        recyclerView = new RecyclerView(context);
        // createLayoutManager runs inside this super constructor, before any subclass field
        // initialiser or constructor body has run.
        layoutManager = createLayoutManager(context, LinearLayoutManager.HORIZONTAL);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView rv, int dx, int dy) {
                RecyclerViewBannerBase.this.onScrolled(rv, dx, dy);
            }

            @Override
            public void onScrollStateChanged(RecyclerView rv, int newState) {
                RecyclerViewBannerBase.this.onScrollStateChanged(rv, newState);
            }
        });
        addView(recyclerView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    protected abstract RecyclerView.LayoutManager createLayoutManager(Context context, int scrollDirection);

    protected abstract RecyclerBannerBaseAdapter createAdapter(Context context, List datas,
                                                               OnItemClickListener onItemClickListener);

    protected abstract void onScrolled(RecyclerView recyclerView, int dx, int dy);

    protected abstract void onScrollStateChanged(RecyclerView recyclerView, int state);

    /**
     * 设置轮播的数据和点击回调，从头开始显示。
     */
    public void setRvBannerData(List datas, OnItemClickListener onItemClickListener) {
        // Stopped first so the old task cannot scroll while the new adapter is being installed.
        stopAutoPlay();
        adapter = createAdapter(getContext(), datas, onItemClickListener);
        recyclerView.setAdapter(adapter);
        // With zero or one item there is no auto-play, and the list starts at index 0.
        mAutoPlaying = datas.size() > 1;
        // 从中间开始，两个方向都能一直滑
        currentIndex = mAutoPlaying ? Integer.MAX_VALUE / 2 - (Integer.MAX_VALUE / 2) % datas.size() : 0;
        recyclerView.scrollToPosition(currentIndex);
        startAutoPlay();
    }

    protected int dp2px(int dp) {
        // Rounds to the nearest pixel, e.g. 3dp at density 1.5 gives 4.5+0.5 = 5px.
        return (int) (dp * getResources().getDisplayMetrics().density + 0.5f);
    }

    private void startAutoPlay() {
        if (mAutoPlaying) {
            postDelayed(mAutoPlayTask, AUTO_PLAY_INTERVAL);
        }
    }

    private void stopAutoPlay() {
        removeCallbacks(mAutoPlayTask);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Removing before posting keeps a second copy of the task from being queued, which would
        // double the speed.
        stopAutoPlay();
        startAutoPlay();
    }

    @Override
    protected void onDetachedFromWindow() {
        stopAutoPlay();
        super.onDetachedFromWindow();
    }

    public interface OnItemClickListener {
        void onItemClick(int position);
    }
}
