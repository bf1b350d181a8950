/*
 * A RecyclerView with a built-in pull-down header and a load-more footer, both held by a
 * WrapperAdapter around the caller's adapter. While the first item is visible, touch moves change
 * the header height at half the finger's speed. On release, a Scroller animates the header to the
 * refresh distance or back to 0, and computeScroll feeds each step to the header and starts the
 * refresh when it settles on the threshold. setRefreshing(true) instead plays HeaderAnimation,
 * whose end listener sets refreshing and calls the listener. finishLoading ends a refresh and then
 * adds, resets or fails the footer.
 */
package ptr.ptrview;

import android.content.Context;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.DecelerateInterpolator;
import android.widget.Scroller;

import ptr.header.BaseHeaderView;
import ptr.header.HeaderState;
import ptr.header.OnPullDownRefreshListener;
import ptr.header.SimpleHeaderView;
import ptr.ptrview.recyclerview.LayoutHelper;
import ptr.ptrview.recyclerview.PullRefreshHost;
import ptr.ptrview.recyclerview.ViewScrollListener;
import ptr.ptrview.recyclerview.WrapperAdapter;
import ptr.ptrview.recyclerview.loadmore.BaseLoadMoreView;
import ptr.ptrview.recyclerview.loadmore.LoadMoreListener;
import ptr.ptrview.recyclerview.loadmore.LoadMoreView;

/**
 * RecyclerView控件封装了foot和head，支持上拉下拉，加载更多的操作
 */
public class HFRecyclerView extends RecyclerView implements PullRefreshHost {

    private final static String TAG = HFRecyclerView.class.getName();

    private WrapperAdapter wrapperAdapter;
    private BaseHeaderView headerView;
    private OnPullDownRefreshListener pullDownListener;
    private ViewScrollListener viewScrollListener;
    private LoadMoreView loadMoreView;
    /**
     * This is built around one specific header, so it is rebuilt whenever the header is replaced.
     */
    private HeaderAnimation headerAnimation;

    private Scroller scroller;
    private boolean pullDownEnable = true;
    private boolean loadMoreEnable = true;
    /**
     * The flag becomes true only when a refresh actually starts (at the end of HeaderAnimation or
     * when the Scroller settles on the threshold) and is cleared by setRefreshing(false).
     */
    private boolean refreshing;

    /**
     * A value of -1 means no reference point; a MOVE then only records its position, so the first
     * move after a missed DOWN causes no jump.
     */
    private float touchStartY = -1;
    /**
     * This is true while the current gesture is moving the header; onTouchEvent then consumes the
     * moves instead of scrolling the list.
     */
    private boolean interceptTouch;

    /**
     * A base holder for inner-adapter items. The getters below subtract one for the header slot at
     * position 0 of the wrapper.
     */
    public static abstract class PositionViewHolder extends ViewHolder {

        public PositionViewHolder(View itemView) {
            super(itemView);
        }

        /**
         * Deprecated, should use {@link #getAdjustedAdapterPosition()} instead.
         * 减去头部所占的位置，返回相对于数据的位置
         */
        @Deprecated
        public final int getAdjustedPosition() {
            return getPosition() - 1;
        }

        /**
         * For example, adapter position 3 becomes data index 2, and NO_POSITION (-1) becomes -2.
         */
        public final int getAdjustedAdapterPosition() {
            return getAdapterPosition() - 1;
        }

        public final int getAdjustedOldPosition() {
            return getOldPosition() - 1;
        }
    }

    public HFRecyclerView(Context context) {
        super(context);
        init(context);
    }

    public HFRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public HFRecyclerView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(context);
    }

    private void init(Context context) {
        wrapperAdapter = new WrapperAdapter();
        // super is called because the overridden setAdapter only swaps the inner adapter, while
        // the wrapper itself must be attached here once.
        super.setAdapter(wrapperAdapter);
        super.setHasFixedSize(true);
        // The Scroller drives the release and collapse animations of the header, and computeScroll
        // reads it each frame.
        scroller = new Scroller(context, new DecelerateInterpolator());
        // headerAnimation is still null at this point, so setHeaderView skips building it;
        // initHeaderAnimation runs once at the end of init.
        setHeaderView(new SimpleHeaderView(context));
        loadMoreView = new LoadMoreView(getContext());
        loadMoreView.setTag("RecyclerViewConstants.TAG_INVALID_DECORATION");
        setOverScrollMode(RecyclerView.OVER_SCROLL_NEVER);

        // The listener reaches this view through the PullRefreshHost methods overridden below.
        viewScrollListener = new ViewScrollListener();
        viewScrollListener.setRefreshHost(this);
        addOnScrollListener(viewScrollListener);
        initHeaderAnimation();
    }

    /**
     * Null is ignored and the old header is kept. A new header replaces the adapter's header slot
     * and gets a fresh HeaderAnimation, so setRefreshing(true) animates the right view.
     */
    public void setHeaderView(BaseHeaderView headerView) {
        if (headerView != null) {
            this.headerView = headerView;
            this.headerView.setTag("RecyclerViewConstants.TAG_INVALID_DECORATION");
            if(wrapperAdapter != null) {
                wrapperAdapter.setHeaderView(this.headerView);
            }
            if (headerAnimation != null) {
                initHeaderAnimation();
            }
        }
    }

    private void initHeaderAnimation() {
        headerAnimation = new HeaderAnimation(headerView);
        headerAnimation.setDuration(600);
        headerAnimation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
                // LOADING is shown as soon as the programmatic refresh animation begins, before
                // the listener is called.
                headerView.setState(HeaderState.LOADING);
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                // The refresh starts only once; refreshing may already be true if computeScroll
                // started one while the animation was running.
                if (!refreshing) {
                    refreshing = true;
                    if (headerView != null) {
                        headerView.setState(HeaderState.LOADING);
                        if (pullDownListener != null) {
                            pullDownListener.onPullDownRefresh();
                        }
                    }
                }
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }
        });
    }

    public void setPullDownRefreshEnable(boolean enable) {
        pullDownEnable = enable;
    }

    public void setLoadMoreEnable(boolean enable) {
        loadMoreEnable = enable;
    }

    public void setOnPullDownRefreshListener(OnPullDownRefreshListener pullDownListener) {
        this.pullDownListener = pullDownListener;
    }

    public void setOnLoadMoreListener(LoadMoreListener loadMoreListener){
        loadMoreView.setOnLoadMoreListener(loadMoreListener);
    }

    /**
     * This acts only on a change. For true, it jumps to the top and plays HeaderAnimation, and
     * refreshing becomes true only when that animation ends. For false, the flag is cleared first
     * so that animateHeaderTo collapses the header to 0 instead of holding it at the refresh
     * distance.
     */
    public void setRefreshing(boolean isRefreshing) {
        if (refreshing != isRefreshing) {
            if (isRefreshing) {
                // A running HeaderAnimation is cancelled so that startAnimation replays it from
                // the beginning.
                headerView.clearAnimation();
                scrollToPosition(0);
                headerView.startAnimation(headerAnimation);
            } else {
                refreshing = isRefreshing;
                if (headerView.getVisibleHeight() > 0) {
                    animateHeaderTo(0);
                }
            }
        }
    }

    public boolean isRefreshing() {
        return refreshing;
    }

    /**
     * Load-more progress is held only in the footer view's state.
     */
    public boolean isLoadingMore() {
        return loadMoreView.getLoadMoreState() == BaseLoadMoreView.LoadMoreState.LOADING;
    }

    /**
     * 获取下拉刷新头部的View
     */
    public BaseHeaderView getPullDownView() {
        return headerView;
    }

    /**
     * The wrapper installed in init is kept and only its inner adapter is swapped, so the header
     * and footer survive adapter changes.
     */
    @Override
    public void setAdapter(final RecyclerView.Adapter adapter) {
        if(wrapperAdapter != null) {
            wrapperAdapter.setInnerAdapter(adapter);
        }
    }

    @Override
    public void setLayoutManager(LayoutManager layout) {
        super.setLayoutManager(layout);
        //设置LayoutManager时确认GridLayout SpanSize,StaggeredGrid FullSpan的头部尾部
        if (layout instanceof GridLayoutManager){
            LayoutHelper.setupGridLayout(wrapperAdapter, layout);
        }else if(getLayoutManager() instanceof StaggeredGridLayoutManager){
            LayoutHelper.setFullSpan(headerView);
            if (isLoadMoreEnable()) {
                LayoutHelper.setFullSpan(loadMoreView);
            }
        }
    }

    /**
     * 加载完成
     * @param loadSuccess 加载是否成功
     * @param hasMore 是否有更多数据
     */
    public void finishLoading(boolean loadSuccess, boolean hasMore) {
        // A pull-down refresh is ended first: the header collapses and shows SUCCESS or FAIL. The
        // label stays during the collapse because computeScroll moves the header with isStart set
        // to true.
        if (isRefreshing()) {
            loadMoreView.setClickable(true);
            setRefreshing(false);
            headerView.setState(loadSuccess ? HeaderState.SUCCESS : HeaderState.FAIL);
        }

        // For example, (true, true) adds the footer if it is missing and sets DEFAULT, (true,
        // false) removes it, and (false, any) adds it in LOAD_FAIL.
        if (loadSuccess) {
            if (hasMore) {
                addLoadMoreFooter();
                loadMoreView.setLoadMoreState(BaseLoadMoreView.LoadMoreState.DEFAULT);
            } else {
                resetLoadMore();
            }
        } else {
            addLoadMoreFooter();
            loadMoreView.setLoadMoreState(BaseLoadMoreView.LoadMoreState.LOAD_FAIL);
        }
    }

    @Override
    public void startLoadMore() {
        // Repeated calls during one load leave the state unchanged.
        if (!isLoadingMore()) {
            loadMoreView.setLoadMoreState(BaseLoadMoreView.LoadMoreState.LOADING);
        }
    }

    private void addLoadMoreFooter() {
        if (isLoadMoreEnable()) {
            // The footer is added only when the slot is empty, so one that is already showing is
            // not set again.
            if (wrapperAdapter.getFooterView() == null) {
                wrapperAdapter.setFooterView(loadMoreView);
            }
        }
    }

    /**
     * 移除底部加载视图，并重置加载状态为默认。
     */
    public void resetLoadMore() {
        if (wrapperAdapter.getFooterView() != null) {
            wrapperAdapter.setFooterView(null);
        }
        loadMoreView.setLoadMoreState(BaseLoadMoreView.LoadMoreState.DEFAULT);
    }

    @Override
    public boolean onTouchEvent(MotionEvent e) {
        switch (e.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // Raw Y is measured against the screen, so moving the header, which shifts the
                // list content, does not distort the delta.
                touchStartY = e.getRawY();
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // The release runs before the reset, so every finished gesture either settles or
                // collapses the header.
                onPullRelease();
                touchStartY = -1;
                interceptTouch = false;
                break;
            case MotionEvent.ACTION_MOVE:
                if (touchStartY >= 0) {
                    // The delta is measured from the previous event rather than from DOWN, because
                    // the reference moves forward each time; each move adds only its own distance.
                    float dy = e.getRawY() - touchStartY;
                    touchStartY = e.getRawY();
                    interceptTouch = handlePull(dy);
                } else {
                    touchStartY = e.getRawY();
                }
                break;
        }

        // While handlePull takes the move, RecyclerView does not get the event, so the list stays
        // still as the header moves; interceptTouch is reset on UP or CANCEL.
        return interceptTouch || super.onTouchEvent(e);
    }

    /**
     * 处理下拉刷新滑动操作。
     *
     * @param dy 本次移动的距离
     * @return true：拦截事件，false：不拦截，交给系统处理
     */
    private boolean handlePull(float dy) {
        // A new drag stops any running settle animation, so the header follows the finger from its
        // current height.
        if (!scroller.isFinished()) {
            scroller.abortAnimation();
        }
        // Pulling down grows the header whenever the first item is visible, even during a refresh.
        // Pushing up shrinks it only when there is no refresh and some header is still showing;
        // otherwise the list scrolls normally.
        if (dy > 0) {
            if (isPullDownEnable() && isFirstItemVisible()) {
                moveHeader(dy);
                return true;
            }
        } else {
            if (isPullDownEnable() && isFirstItemVisible()) {
                if (!isRefreshing() && headerView.getVisibleHeight() > 0) {
                    moveHeader(dy);
                    return true;
                }
            }
        }
        return false;
    }

    private void onPullRelease() {
        //手指抬起时，根据下拉距离将头部回弹到刷新位置或收起
        if (isPullDownEnable() && headerView.getVisibleHeight() > 0) {
            int ty;
            if (headerView.getVisibleHeight() >= headerView.getRefreshDistance()) {
                ty = (int) headerView.getRefreshDistance();
            } else {
                ty = 0;
            }
            animateHeaderTo(ty);
        }
    }

    /**
     * Check the view first visible.
     */
    public boolean isFirstItemVisible() {
        // Position 0 is the header slot in the wrapper, so this tests whether the list is scrolled
        // to its very top.
        LayoutManager layoutManager = getLayoutManager();
        return layoutManager != null && layoutManager.findViewByPosition(0) != null;
    }

    @Override
    public void computeScroll() {
        // While the Scroller runs, the header is moved to its current height with isStart set to
        // true, so the label does not change mid-animation.
        if (scroller.computeScrollOffset()) {
            if (headerView != null) {
                headerView.moveTo(scroller.getCurrY(), true);
                int currentY = scroller.getCurrY();
                // A refresh starts only when the animation lands exactly on the threshold as its
                // final value, which happens after a release past it or during an ongoing refresh;
                // a collapse to 0 does not match unless refreshDistance is 0.
                if (currentY == (int) headerView.getRefreshDistance() && currentY == scroller.getFinalY()) {
                    headerView.setState(HeaderState.LOADING);
                    // LOADING is shown even when no new refresh is started, for example when
                    // settling back to the threshold during an ongoing refresh.
                    if (pullDownListener != null && !isRefreshing()) {
                        refreshing = true;
                        pullDownListener.onPullDownRefresh();
                    }
                }
            }
            // Another frame is requested until computeScrollOffset reports that the Scroller has
            // finished.
            postInvalidate();

        }
        super.computeScroll();
    }

    private void moveHeader(float dy) {
        // Half of the finger distance is applied, so a 40 px drag changes the height by 20 px and
        // a 3 px drag by 1 px. refreshing is passed as isStart, which keeps the label on LOADING
        // during a refresh.
        if (headerView != null && isPullDownEnable()) {
            //下拉时的阻尼
            headerView.moveTo((int) (dy / 2) + headerView.getVisibleHeight(), refreshing);
        }
    }

    /**
     * The animation starts from the current height. While refreshing, the target is replaced by
     * refreshDistance, so endY only matters otherwise. For example, at height 200 with
     * refreshDistance 120 while refreshing, this calls startScroll(0, 200, 0, -80, 350).
     */
    private void animateHeaderTo(float endY) {
        if (headerView != null) {
            int startY = headerView.getVisibleHeight();
            int dis = (int) endY;
            if (refreshing) {
                dis = (int) headerView.getRefreshDistance();
            }
            dis -= startY;
            if (!scroller.isFinished()) {
                scroller.abortAnimation();
            }
            scroller.startScroll(0, startY, 0, dis, 350);
            // invalidate leads to computeScroll, which carries the animation forward frame by
            // frame.
            invalidate();
        }
    }

    @Override
    public boolean isRefreshingOrLoading() {
        return isRefreshing() || isLoadingMore();
    }

    @Override
    public boolean isPullDownEnable() {
        return pullDownEnable;
    }

    @Override
    public boolean isLoadMoreEnable() {
        return loadMoreEnable;
    }

}
