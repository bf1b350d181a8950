/*
 * Implements pull-to-refresh by moving the first child down with translationY instead of scrolling
 * it. A pull can only start when the layout is enabled, not refreshing, and the child cannot
 * scroll further up. Once a downward move passes the touch slop, onTouchEvent moves the child by
 * half the finger travel through moveTo, which tells the listener each time the threshold is
 * crossed. On release, onRelease either parks the child at the refresh distance and fires
 * onRefresh, or sends it back through returnToStart. Every programmatic move goes through
 * animateTo, which replaces any animator that is running.
 */
package cn.com.syderix.views.widgets;

import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.animation.DecelerateInterpolator;
import android.widget.FrameLayout;

/**
 * 下拉刷新容器：内容（第一个子控件）在顶部时向下拉，内容按手指距离的一半下移，露出后面的刷新头部
 * （RefreshHeader，放在布局里这个控件的下层）。下拉越过或退回刷新距离时回调 onPullAboveThreshold /
 * onPullBelowThreshold；越过刷新距离松手，内容停在刷新距离并回调 onRefresh，否则弹回。
 * 刷新完成后调用 setRefreshing(false) 和 returnToStart() 收起。
 */
public class CustomSwipeRefreshLayout extends FrameLayout {

    /**
     * The refresh distance is given in dp and converted to pixels once, in the constructor.
     */
    private static final float REFRESH_DISTANCE_DP = 64f;
    private static final int ANIMATION_DURATION = 300;

    public interface OnRefreshListener {
        void onPullBelowThreshold();

        void onPullAboveThreshold();

        void onRefresh();
    }

    private OnRefreshListener listener;
    private final int touchSlop;
    private final float refreshDistance;
    private boolean refreshing;
    private boolean dragging;
    private float downY;
    private float lastY;
    /** 0 = 没有在拉，1 = 未到刷新距离，2 = 已过刷新距离 */
    private int pullState;
    private ValueAnimator animator;

    public CustomSwipeRefreshLayout(Context context) {
        this(context, null);
    }

    public CustomSwipeRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        // At density 3 this is 192px, so the finger must travel 384px, because the content moves
        // by half the finger distance.
        refreshDistance = REFRESH_DISTANCE_DP * getResources().getDisplayMetrics().density;
    }

    public void setOnRefreshListener(OnRefreshListener listener) {
        this.listener = listener;
    }

    /**
     * true：内容停在刷新距离，显示刷新中（不回调 onRefresh）；false：只清掉刷新标记，收起用 returnToStart
     */
    public void setRefreshing(boolean refreshing) {
        // While refreshing is true, canStartPull fails and onTouchEvent falls through to super, so
        // no new pull can start until it is set to false.
        this.refreshing = refreshing;
        if (refreshing) {
            animateTo(refreshDistance);
        }
    }

    /** 内容弹回顶部，拉动状态复位 */
    public void returnToStart() {
        // Resetting to 0 makes the first move of the next pull report onPullBelowThreshold again.
        pullState = 0;
        animateTo(0);
    }

    public void resetPullState() {
        returnToStart();
    }

    private View getTarget() {
        return getChildCount() > 0 ? getChildAt(0) : null;
    }

    private boolean canStartPull() {
        View target = getTarget();
        // canScrollVertically(-1) being false means the child is already at its top, which is the
        // only position where a pull may begin.
        return isEnabled() && !refreshing && target != null && !target.canScrollVertically(-1);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // The dragging flag is cleared here so that a value left from an earlier gesture cannot
        // make this method return true.
        if (!canStartPull()) {
            dragging = false;
            return false;
        }
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downY = lastY = ev.getY();
                dragging = false;
                break;
            case MotionEvent.ACTION_MOVE:
                // Only downward movement beyond the slop starts a drag, and upward movement never
                // intercepts. lastY is reset so the slop distance itself is not turned into
                // translation.
                if (!dragging && ev.getY() - downY > touchSlop) {
                    dragging = true;
                    lastY = ev.getY();
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                dragging = false;
                break;
        }
        // Returning true takes the rest of the gesture away from the child; the following events
        // arrive in onTouchEvent.
        return dragging;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        View target = getTarget();
        if (target == null || !isEnabled() || refreshing) {
            return super.onTouchEvent(ev);
        }
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downY = lastY = ev.getY();
                // Claiming DOWN only when a pull can start is what lets this view receive the
                // later MOVE events.
                return canStartPull();
            case MotionEvent.ACTION_MOVE:
                if (!dragging) {
                    // Inside the slop the event is consumed but the content does not move.
                    if (ev.getY() - downY <= touchSlop) {
                        return true;
                    }
                    dragging = true;
                    lastY = ev.getY();
                }
                // The offset builds up from the current translation by half the finger delta and
                // is clamped at 0. For example, a translation of 40 and a finger move of 30 give
                // 55, and pushing up can never lift the content above its rest position.
                moveTo(Math.max(0, target.getTranslationY() + (ev.getY() - lastY) / 2));
                lastY = ev.getY();
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (dragging) {
                    dragging = false;
                    // The decision uses where the content actually sits, not the total distance
                    // the finger travelled.
                    onRelease(target.getTranslationY());
                }
                return true;
        }
        return true;
    }

    private void onRelease(float offset) {
        // refreshing is set before the animation and the callback, so touches are ignored from now
        // until setRefreshing(false).
        if (offset >= refreshDistance) {
            refreshing = true;
            animateTo(refreshDistance);
            if (listener != null) {
                listener.onRefresh();
            }
        } else {
            returnToStart();
        }
    }

    private void moveTo(float offset) {
        View target = getTarget();
        if (target == null) {
            return;
        }
        target.setTranslationY(offset);
        // State 1 also covers an offset of 0 when the finger drags back to the top, so pullState
        // stays non-zero until returnToStart.
        int state = offset >= refreshDistance ? 2 : 1;
        if (state != pullState) {
            pullState = state;
            if (listener != null) {
                if (state == 2) {
                    listener.onPullAboveThreshold();
                } else {
                    listener.onPullBelowThreshold();
                }
            }
        }
    }

    private void animateTo(float offset) {
        final View target = getTarget();
        if (target == null) {
            return;
        }
        // Cancelling the old animator stops two animations from fighting over translationY. The
        // new one starts from wherever the old one stopped.
        if (animator != null) {
            animator.cancel();
        }
        animator = ValueAnimator.ofFloat(target.getTranslationY(), offset);
        animator.setDuration(ANIMATION_DURATION);
        animator.setInterpolator(new DecelerateInterpolator());
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                target.setTranslationY((Float) animation.getAnimatedValue());
            }
        });
        animator.start();
    }
}
