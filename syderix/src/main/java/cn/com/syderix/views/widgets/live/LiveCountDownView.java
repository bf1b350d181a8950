/*
 * Countdown badge that shows a number and a spinning image. updateCountDown makes it visible,
 * turns the remaining milliseconds into a displayed count and starts the rotation only on the
 * first tick after a reset. reset hides the badge, stops the animation and clears the flag, so the
 * next update starts the rotation again.
 */
package cn.com.syderix.views.widgets.live;

import android.content.Context;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.zhenbaoshijie.R;

public class LiveCountDownView extends LinearLayout {

  /**
   * 27 * 1000 + 1 gives 27001 ms, which is nine intervals of 3000 ms plus one millisecond.
   */
  public static final long TOTAL_TIME    = 27 * 1000 + 1;
  public static final long TICK_INTERVAL = 3 * 1000;

  private Animation rotateAnimation;

  @BindView(R.id.iv_count_down)
  ImageView mIvCountDown;
  @BindView(R.id.tv_count_down)
  TextView  mTvCountView;

  /**
   * Keeps repeated ticks from restarting the rotation; only reset clears it.
   */
  private boolean animating = false;

  public LiveCountDownView(Context context) {
    super(context);
    initView(context);
  }

  public LiveCountDownView(Context context, @Nullable AttributeSet attrs) {
    super(context, attrs);
    initView(context);
  }

  public LiveCountDownView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
    super(context, attrs, defStyleAttr);
    initView(context);
  }

  private void initView(Context context) {
    View view = inflate(context, R.layout.view_live_count_down, this);
    ButterKnife.bind(this, view);
    rotateAnimation = AnimationUtils.loadAnimation(getContext(), R.anim.rotate_count_down);
    LinearInterpolator interpolator = new LinearInterpolator();
    // A linear interpolator keeps the rotation at constant speed rather than easing at each cycle.
    rotateAnimation.setInterpolator(interpolator);
  }

  public void updateCountDown(long times) {
    setVisibility(VISIBLE);
    // Whole intervals plus one. 27001 ms gives 9 + 1 = 10, 8999 ms gives 2 + 1 = 3, and 0 ms still
    // shows 1.
    int minute = (int) (times / TICK_INTERVAL) + 1;
    mTvCountView.setText(String.valueOf(minute));
    if (!animating) {
      mIvCountDown.startAnimation(rotateAnimation);
    }
    animating = true;
  }

  public void reset() {
    setVisibility(GONE);
    // clearAnimation stops the rotation so that a later startAnimation begins from a clean state.
    mIvCountDown.clearAnimation();
    animating = false;
  }
}
