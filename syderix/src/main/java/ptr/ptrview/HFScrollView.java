/*
 * Adds pull-to-refresh to a NestedScrollView by placing a header view above its single child on
 * the first layout: the header goes into a LinearLayout child, or the child is wrapped in a new
 * vertical LinearLayout. While the view is scrolled to the top, touch moves make the header taller
 * or shorter. On release a Scroller eases the header's visible height either to its refresh
 * distance or to zero. computeScroll applies each step and starts a refresh when the scroll ends
 * exactly at that distance. setRefreshing(true) uses HeaderAnimation instead, and finishRefresh
 * collapses the header. The shared refreshing flag keeps either path from calling onRefresh twice.
 */
package ptr.ptrview;

import android.content.Context;
import android.support.v4.widget.NestedScrollView;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.DecelerateInterpolator;
import android.widget.LinearLayout;
import android.widget.Scroller;

import ptr.header.BaseHeaderView;
import ptr.header.HeaderState;
import ptr.header.OnPullDownRefreshListener;
import ptr.header.SimpleHeaderView;

/**
 * headerView
 * contentView
 */
public class HFScrollView extends NestedScrollView {

	/**
	 * onLayout looks for this tag in the child tree to tell whether the header is already
	 * inserted, so it is added only once.
	 */
	public static final String HEADER_TAG = "HFScrollView.header";
	private BaseHeaderView headerView;
	private OnPullDownRefreshListener refreshListener;
	private boolean refreshing;
	private HeaderAnimation headerAnimation;

	//滚动scroller
	private Scroller scroller;
	//上一次Y
	private float lastTouchY = -1;

	/**
	 * When false, movePull, onRelease and animateHeaderTo do nothing, but handlePull still reports
	 * the pull as handled.
	 */
	private boolean pullDownEnabled = true;

	/**
	 * Holds the result of the latest handlePull in the current gesture and is cleared on up or
	 * cancel.
	 */
	private boolean pullHandled;

	public HFScrollView(Context context) {
		super(context);
		init(context);
	}

	public HFScrollView(Context context, AttributeSet attrs) {
		super(context, attrs);
		init(context);
	}

	public HFScrollView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		init(context);
	}

	private void init(Context context) {
		// The Scroller animates the header's visible height, not this view's scroll position.
		scroller = new Scroller(context, new DecelerateInterpolator());
		setHeaderView(new SimpleHeaderView(context));
		initRefreshAnimation();
		setOverScrollMode(OVER_SCROLL_NEVER);
	}

	public void setHeaderView(BaseHeaderView headerView) {
		if (headerView != null) {
			this.headerView = headerView;
			this.headerView.setTag(HEADER_TAG);
			// Rebuilds the animation so it drives the new header; during init the animation is
			// still null, so init builds it after this call.
			if (headerAnimation != null) {
				initRefreshAnimation();
			}
		}
	}

	private void initRefreshAnimation() {
		headerAnimation = new HeaderAnimation(headerView);
		headerAnimation.setDuration(350);
		headerAnimation.setAnimationListener(new Animation.AnimationListener() {
			@Override
			public void onAnimationStart(Animation animation) {
				headerView.setState(HeaderState.LOADING);
			}

			@Override
			public void onAnimationEnd(Animation animation) {
				// computeScroll may already have set refreshing, so this guard keeps onRefresh to
				// one call.
				if (!refreshing) {
					refreshing = true;
					if (headerView != null) {
						headerView.setState(HeaderState.LOADING);
						if (refreshListener != null) {
							refreshListener.onRefresh();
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
		pullDownEnabled = enable;
	}

	public void setRefreshing(boolean refresh) {
		if (refreshing != refresh) {
			// refreshing stays false until the header animation ends, so a second call before then
			// restarts the animation.
			if (refresh) {
				clearAnimation();
				scrollTo(0, 0);
				startAnimation(headerAnimation);
			} else {
				// The flag is cleared before animateHeaderTo, which would otherwise force the
				// target back to the refresh distance.
				refreshing = refresh;
				if (headerView.getVisibleHeight() > 0) {
					animateHeaderTo(0);
				}
			}
		}
	}

	public boolean isRefreshing() {
		return refreshing;
	}

	public void setOnPullDownRefreshListener(OnPullDownRefreshListener refreshListener) {
		this.refreshListener = refreshListener;
	}

	public void finishRefresh(boolean success) {
		if (isRefreshing()) {
			setRefreshing(false);
			headerView.setState(success ? HeaderState.SUCCESS : HeaderState.FAIL);
		}
	}

	@Override
	protected void onLayout(boolean changed, int l, int t, int r, int b) {
		super.onLayout(changed, l, t, r, b);

		// NestedScrollView holds one child, so index 0 is the whole content.
		View scrollView = getChildAt(0);

		if (scrollView != null && scrollView.findViewWithTag(HEADER_TAG) == null) {
			if (scrollView instanceof LinearLayout) {
				((LinearLayout) scrollView).addView(headerView, 0);
			} else {
				// The child must leave this parent before it can be added to the wrapper, because
				// a view has only one parent.
				removeView(scrollView);

				LinearLayout linearLayout = new LinearLayout(getContext());
				linearLayout.setOrientation(LinearLayout.VERTICAL);
				linearLayout.addView(headerView, 0);
				linearLayout.addView(scrollView, 1);
				ViewGroup.LayoutParams layoutParams = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);

				addView(linearLayout, layoutParams);
			}
		}
	}

	@Override
	public boolean onTouchEvent(MotionEvent ev) {
		switch (ev.getAction()) {
			case MotionEvent.ACTION_DOWN:
				lastTouchY = ev.getRawY();
				break;
			case MotionEvent.ACTION_MOVE:
				// A negative value means no DOWN was seen for this gesture, so the first MOVE only
				// records a position.
				if (lastTouchY >= 0) {
					// Raw coordinates are used, so they are not shifted by this view's own
					// scrolling; a positive value means the finger moved down.
					float distance = ev.getRawY() - lastTouchY;
					lastTouchY = ev.getRawY();
					pullHandled = handlePull(distance);
				} else {
					lastTouchY = ev.getRawY();
				}
				break;
			case MotionEvent.ACTION_UP:
			case MotionEvent.ACTION_CANCEL:
				onRelease();
				lastTouchY = -1;// 重置
				pullHandled = false;
				break;
			default:
				break;
		}

		// Short-circuiting means moves consumed by the header never reach the normal scroll
		// handling.
		return pullHandled || super.onTouchEvent(ev);
	}

	/**
	 * 处理下拉刷新事件
	 */
	public boolean handlePull(float distance) {
		// Stops a running settle animation so the finger takes over from the header's current
		// height.
		if (!scroller.isFinished()) {
			scroller.abortAnimation();
		}
		if (distance > 0) {// 下拉时
			if (getScrollY() == 0) {// scroll到顶部，就移动header
				movePull(distance);
				return true;
			}
		} else {// 上拉时
			// While refreshing, an upward move does not shrink the header, so the content scrolls
			// instead.
			if (!isRefreshing()) {
				if (headerView.getVisibleHeight() > 0) {// header已经出现，就移动header
					movePull(distance);
					return true;
				}
			}
		}
		return false;
	}

	/**
	 * 下拉结束
	 */
	public void onRelease() {
		if (pullDownEnabled) {
			if (headerView != null) {
				int currY = getScrollY();
				if (currY == 0) {// 只有滚动到顶部时才处理header
					if (headerView.getVisibleHeight() > 0) {
						// For example, with a refresh distance of 120, a visible height of 150
						// settles to 120 and starts a refresh, while 80 settles to 0.
						animateHeaderTo(headerView.getVisibleHeight() >= headerView.getRefreshDistance()
								? (int) headerView.getRefreshDistance() : 0);
					}
				}
			}
		}
	}

	@Override
	public void computeScroll() {
		if (scroller.computeScrollOffset()) {// true 代表还未滚动完毕
			if (headerView != null) {
				headerView.moveTo(scroller.getCurrY(), true);

				int currY = scroller.getCurrY();
				// Only an animation that ends exactly at the refresh distance triggers a refresh,
				// so collapsing to 0 never does.
				if (currY == headerView.getRefreshDistance()
						&& currY == scroller.getFinalY()) {// header滚动到了刷新的位置
					headerView.setState(HeaderState.LOADING);
					if (refreshListener != null && !isRefreshing()) {// 设置正在刷新，并回调刷新监听
						refreshing = true;
						refreshListener.onRefresh();
					}
				}
			}
			// Invalidating keeps computeScroll running every frame until the Scroller finishes.
			postInvalidate();
		}
		super.computeScroll();
	}

	/**
	 * 移动
	 */
	public void movePull(float distance) {
		if (headerView != null && pullDownEnabled) {
			// Halving gives drag resistance: a 40 px finger move changes the header by 20 px.
			headerView.moveTo((int) (distance / 2) + headerView.getVisibleHeight(), refreshing);
		}
	}

	public void animateHeaderTo(float distance) {
		if (headerView != null && pullDownEnabled) {
			int startY = headerView.getVisibleHeight();
			// While refreshing, the target is always the refresh distance, whatever distance was
			// passed.
			int endY = refreshing ? (int) (headerView.getRefreshDistance()) : (int) distance;
			int duration = 350;
			if (!scroller.isFinished()) {
				scroller.abortAnimation();
			}
			// The Scroller's y is the header height, so going from 150 to 120 is a dy of -30 over
			// 350 ms.
			scroller.startScroll(0, startY, 0, endY - startY, duration);
			invalidate();
		}
	}
}
