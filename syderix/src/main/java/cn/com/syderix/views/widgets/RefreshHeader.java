/*
 * Pull-to-refresh header with a loading icon and a hint text. The owning refresh layout calls the
 * show methods as the pull state changes. Only showRefreshing starts the endless rotation; each
 * other method sets its text and clears the rotation.
 */
package cn.com.syderix.views.widgets;

import android.content.Context;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.zhenbaoshijie.R;

public class RefreshHeader extends LinearLayout {
    @BindView(R.id.iv_loading)
    ImageView mIvLoading;
    @BindView(R.id.tv_loading)
    TextView mTvLoading;
    private RotateAnimation rotateAnimation;

    /**
     * All constructors chain into the three-argument one, so initAnimation runs exactly once.
     */
    public RefreshHeader(Context context) {
        this(context, null);
    }

    public RefreshHeader(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RefreshHeader(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initAnimation();
    }

    private void initAnimation() {
        View view = LayoutInflater.from(getContext()).inflate(R.layout.layout_view_header,
                this);
        ButterKnife.bind(this, view);
        // Rotates a full turn about the icon's own centre.
        rotateAnimation = new RotateAnimation(0, 360,
                RotateAnimation.RELATIVE_TO_SELF, 0.5f,
                RotateAnimation.RELATIVE_TO_SELF, 0.5f);
        // Repeats without end at constant speed, 1.8 seconds per turn.
        rotateAnimation.setRepeatMode(Animation.RESTART);
        rotateAnimation.setRepeatCount(Animation.INFINITE);
        rotateAnimation.setInterpolator(new LinearInterpolator());
        rotateAnimation.setDuration(1800);
    }

    public void showRefreshing() {
        mTvLoading.setText(R.string.refreshing);
        // Clearing first makes the rotation start again from 0 degrees even if it was already
        // running.
        mIvLoading.clearAnimation();
        mIvLoading.startAnimation(rotateAnimation);
    }

    public void showPullDownHint() {
        mTvLoading.setText(R.string.pull_down_refresh);
        mIvLoading.clearAnimation();
    }

    /**
     * Has the same effect as showPullDownHint.
     */
    public void resetHint() {
        mTvLoading.setText(R.string.pull_down_refresh);
        mIvLoading.clearAnimation();
    }

    public void showReleaseHint() {
        mTvLoading.setText(R.string.release_refresh);
        mIvLoading.clearAnimation();
    }
}
