/*
 * A pull-down header that inflates a text-and-icon layout and resizes it by changing the height in
 * its layout params. moveTo clamps that height to the range 0 to maxHeight. While the user drags,
 * it also rotates the icon and switches between READY and CAN_LOAD at refreshDistance. setState
 * picks the label, and only LOADING starts a looping spin. The current state is kept so that the
 * spin can be restarted when the view is attached again.
 */
package ptr.header;

import android.content.Context;
import android.support.v4.view.ViewCompat;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import res.AppResources;

public class SimpleHeaderView extends BaseHeaderView {
    private LinearLayout contentLayout;
    private ImageView loadingImage;
    private TextView loadingText;

    //当前状态
    private HeaderState state;

    private RotateAnimation rotateAnimation;

    public SimpleHeaderView(Context context) {
        this(context, null);
    }

    public SimpleHeaderView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // A header that is still LOADING restarts its spin on attach; clearAnimation runs first so
        // the animation starts again from the beginning.
        if (state == HeaderState.LOADING) {
            loadingImage.clearAnimation();
            loadingImage.startAnimation(rotateAnimation);
        }
    }

    private void initView() {
        // Height 0 starts the content collapsed, and moveTo grows it later by changing this
        // height.
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0);
        contentLayout = (LinearLayout) LayoutInflater.from(getContext()).inflate(AppResources.layout.view_text_header,null);
        addView(contentLayout, params);
        loadingImage = (ImageView) contentLayout.findViewById(AppResources.id.loading_iv);
        loadingText = (TextView) contentLayout.findViewById(AppResources.id.loading_tv);

        // 设置动画
        rotateAnimation = new RotateAnimation(0, 360, Animation.RELATIVE_TO_SELF, 0.5f,
                Animation.RELATIVE_TO_SELF, 0.5f);
        // The icon turns one full circle around its own centre every 1800 ms at constant speed and
        // repeats without end, until setState clears it.
        rotateAnimation.setRepeatMode(Animation.RESTART);
        rotateAnimation.setRepeatCount(Animation.INFINITE);
        rotateAnimation.setInterpolator(new LinearInterpolator());
        rotateAnimation.setDuration(1800);
        // The default threshold is the header-height dimension, so a refresh needs the header
        // pulled at least that far unless setDistances changes it.
        refreshDistance = getDefaultHeight();
        //初始化状态
        setState(HeaderState.READY);
    }

    @Override
    public float getDefaultHeight() {
        return getResources().getDimension(AppResources.dimen.text_header_height);
    }

    @Override
    public void moveTo(int y, boolean isStart) {
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) contentLayout.getLayoutParams();
        // With maxHeight 300: y = -20 gives 0, y = 150 gives 150, and y = 400 gives 300.
        if (y < 0) {
            params.height = 0;
        } else {
            params.height = y > maxHeight ? (int) maxHeight : y;
        }
        contentLayout.setLayoutParams(params);

        // HFRecyclerView passes true from computeScroll and passes its refreshing flag while
        // dragging, so neither the label nor the icon angle changes during a settle animation or
        // an ongoing refresh.
        if (!isStart) {
            // The icon turns one degree per pixel of requested height, counter-clockwise as the
            // header grows.
            ViewCompat.setRotation(loadingImage, -y);
            if (y < refreshDistance) {
                setState(HeaderState.READY);
            } else {
                setState(HeaderState.CAN_LOAD);
            }
        }
    }

    @Override
    public int getVisibleHeight() {
        // This reads back the height last set by moveTo rather than a measured height, so the
        // value is current even before the next layout pass.
        RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) contentLayout.getLayoutParams();
        return lp.height;
    }

    @Override
    public void setState(HeaderState status) {
        // Every state change stops the spin first, and only LOADING starts it again.
        loadingImage.clearAnimation();
        switch (status) {
            case READY://准备状态
                loadingText.setText(AppResources.string.pull_down_refresh);
                break;
            case CAN_LOAD: // 释放刷新
                loadingText.setText(AppResources.string.release_refresh);
                break;
            case LOADING:// 正在刷新
                loadingText.setText(AppResources.string.refreshing);
                loadingImage.startAnimation(rotateAnimation);
                break;
            case FAIL://刷新失败
                loadingText.setText(AppResources.string.refresh_fail);
                break;
            case SUCCESS:
                loadingText.setText(AppResources.string.refresh_success);
                break;
        }
        state = status;
    }
}
