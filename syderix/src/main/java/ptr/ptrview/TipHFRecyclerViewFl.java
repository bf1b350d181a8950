/*
 * Wraps an HFRecyclerView with a text tip that appears over the list and hides itself after one
 * second. showTip chooses an animation: showAnimation slides the tip down from above when the list
 * is refreshing and position 0 is reported; otherwise scaleAnimation runs. It then schedules
 * hideRunnable, replacing any pending one. When position 0 is reported, hideRunnable slides the
 * tip up while hideAnimation shrinks the pull-down header from the tip's height to zero. Otherwise
 * it simply hides the tip. Either way the DismissListener is called.
 */
package ptr.ptrview;

import android.content.Context;
import android.support.v4.view.ViewCompat;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.Transformation;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import res.AppResources;

import ptr.ptrview.recyclerview.LayoutManagerUtils;

/**
 * scaleAnimation 用于 列表没有刷新或不在最顶部
 * hideAnimation 用于 提示消失时列表在最顶部
 * showAnimation 用于 列表刷新中并且滑到最顶部
 */
public class TipHFRecyclerViewFl extends FrameLayout {

	private static final long DISMISS_DELAY_MS = 1000L;
	private static final long SHOW_ANIM_DURATION = 300;
	private static final long HIDE_ANIM_DURATION = 300;
	private static final long SLIDE_ANIM_DURATION = 300;

	private LinearLayout tipLayout;
	private TextView tipText;
	private Animation scaleAnimation;
	private Animation hideAnimation;
	private Animation showAnimation;
	private HFRecyclerView hfRecyclerView;
	/**
	 * Written by each hideAnimation frame and applied on the next one.
	 */
	private int translationOffset;

	private Runnable hideRunnable;

	private DismissListener dismissListener;

	public TipHFRecyclerViewFl(Context context) {
		this(context, null);
	}

	public TipHFRecyclerViewFl(Context context, AttributeSet attrs) {
		super(context, attrs);
		initViews();
	}

	private void initViews() {
		View view = inflate(getContext(), AppResources.layout.tip_hf_recycler_view, this);
		hfRecyclerView = (HFRecyclerView) view.findViewById(AppResources.id.ptr_content);
		tipLayout = (LinearLayout) view.findViewById(AppResources.id.tip_ll);
		tipText = (TextView) view.findViewById(AppResources.id.tip_tv);

		initAnimations();
	}

	private void initAnimations() {
		scaleAnimation = AnimationUtils.loadAnimation(getContext(), AppResources.anim.tip_scale);
		scaleAnimation.setDuration(SHOW_ANIM_DURATION);

		hideAnimation = new Animation() {
			@Override
			protected void applyTransformation(float interpolatedTime, Transformation t) {
				// For example, with a tip height of 60 and an interpolated time of 0.5, the value
				// is 30, so the header moves to 30 and the stored offset becomes -30.
				int heightAddTranslationOffset = (int) (tipLayout.getHeight() * interpolatedTime);
				hfRecyclerView.getPullDownView().moveTo(tipLayout.getHeight() - heightAddTranslationOffset, true);

				// The previous frame's offset is applied before the new one is stored, so the tip
				// trails the header by one frame.
				ViewCompat.setTranslationY(tipLayout, translationOffset);
				translationOffset = -heightAddTranslationOffset;
			}
		};
		hideAnimation.setAnimationListener(new Animation.AnimationListener() {
			@Override
			public void onAnimationStart(Animation animation) {
				// The header starts at the tip's height so the collapse begins from the space the
				// tip occupies.
				hfRecyclerView.getPullDownView().moveTo(tipLayout.getHeight(), false);
			}

			@Override
			public void onAnimationEnd(Animation animation) {
				if (dismissListener != null) {
					dismissListener.onDismissed();
				}
				tipLayout.setVisibility(View.INVISIBLE);
			}

			@Override
			public void onAnimationRepeat(Animation animation) {

			}
		});
		hideAnimation.setDuration(HIDE_ANIM_DURATION);

		showAnimation = new Animation() {
			@Override
			protected void applyTransformation(float interpolatedTime, Transformation t) {
				float translationY = tipLayout.getHeight() * interpolatedTime;
				// The translation runs from minus the height to 0, so the tip slides in from
				// above.
				tipLayout.setTranslationY(-tipLayout.getHeight() + translationY);
			}
		};
		showAnimation.setAnimationListener(new Animation.AnimationListener() {
			@Override
			public void onAnimationStart(Animation animation) {

			}

			@Override
			public void onAnimationEnd(Animation animation) {
				// Holds the header open at the tip's height, so the tip sits in that space.
				hfRecyclerView.getPullDownView().moveTo(tipLayout.getHeight(), false);
			}

			@Override
			public void onAnimationRepeat(Animation animation) {

			}
		});
		showAnimation.setDuration(SLIDE_ANIM_DURATION);

		hideRunnable = new Runnable() {
			@Override
			public void run() {
				int lastVisibleItemPosition = LayoutManagerUtils.getVisibleItemPosition(hfRecyclerView.getLayoutManager());
				// Following the class comment, position 0 is taken to mean the list is at its top.
				if (lastVisibleItemPosition == 0) {
					tipLayout.clearAnimation();
					tipLayout.startAnimation(hideAnimation);
				} else {
					// Away from the top the tip is hidden without animation, but the listener is
					// still notified.
					tipLayout.setVisibility(INVISIBLE);
					if (dismissListener != null) {
						dismissListener.onDismissed();
					}
				}
			}
		};
	}

	public void setTipHidden(boolean hidden) {
		if (hidden) {
			// GONE also removes the tip from layout, unlike the INVISIBLE used after dismissal.
			tipLayout.setVisibility(View.GONE);
		} else {
			tipLayout.setVisibility(View.VISIBLE);
		}
	}

	public HFRecyclerView getHFRecyclerView() {
		return hfRecyclerView;
	}

	public void showTip(String text, DismissListener listener) {
		int lastVisibleItemPosition = LayoutManagerUtils.getVisibleItemPosition(hfRecyclerView.getLayoutManager());
		if (hfRecyclerView.isRefreshing() && lastVisibleItemPosition == 0) {
			hfRecyclerView.scrollToPosition(0);
			tipLayout.setTranslationY(0);
			tipLayout.setVisibility(View.VISIBLE);
			tipText.setText(text);

			tipLayout.clearAnimation();
			tipLayout.startAnimation(showAnimation);
		} else {
			tipLayout.setTranslationY(0);
			tipLayout.setVisibility(VISIBLE);
			tipText.setText(text);

			tipLayout.clearAnimation();
			tipLayout.startAnimation(scaleAnimation);
		}

		// 延迟后隐藏
		removeCallbacks(hideRunnable);
		// Removing the pending runnable first makes a new tip restart the full one-second timer
		// rather than being hidden early by an older one.
		postDelayed(hideRunnable, DISMISS_DELAY_MS);

		// The runnable reads this field when it runs, so only the latest listener is called; a tip
		// replaced before hiding never notifies its own listener.
		dismissListener = listener;
	}

	public interface DismissListener {

		/**
		 * 消失
		 */
		void onDismissed();
	}

}
