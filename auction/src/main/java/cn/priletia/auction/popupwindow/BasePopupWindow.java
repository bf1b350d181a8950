/*
 * Base for popup windows sized to the screen width, whose layout resource a subclass names through
 * setLayout. Each constructor runs init, which makes the popup focusable and dismissible by
 * outside touch and applies the shared animation style. init also inflates the layout as the
 * content and keeps the inflated root for subclasses via getRootView. The class carries the same
 * window-alpha animation helpers as the bottom-sheet base, used to dim the activity while the
 * popup shows.
 */
package cn.priletia.auction.popupwindow;

import android.animation.ValueAnimator;
import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.PopupWindow;

import cn.priletia.auction.R;

import com.quamelia.core.util.SystemUtil;

public abstract class BasePopupWindow extends PopupWindow {

    private View rootView;

    public BasePopupWindow(Context context) {
        super(context);
        init(context);
    }

    public BasePopupWindow(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public BasePopupWindow(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(Context context) {
        setFocusable(true);
        setBackgroundDrawable(new BitmapDrawable());
        setTouchable(true);
        setOutsideTouchable(true);
        setAnimationStyle(R.style.popwin_anim_style);
        // setLayout is called from the constructor, before the subclass constructor body runs. It
        // must therefore return a resource id without relying on subclass fields.
        rootView = LayoutInflater.from(context).inflate(setLayout(), null);
        setContentView(rootView);
        // Only the width is set here, taken from SystemUtil's screen width.
        setWidth(SystemUtil.getScreenWidth());
    }

    public abstract int setLayout();

    public View getRootView() {
        return rootView;
    }

    /**
     * Replaces only the stored reference. The content view already installed by init is left
     * unchanged.
     */
    public void setRootVIew(View rootView) {
        this.rootView = rootView;
    }
    /**
     * Animates the activity window alpha between the two values over 500 ms. A null activity makes
     * this a no-op.
     */
    public void dimBackground(@Nullable final Activity activity, float from, float to) {
        if (activity == null) {
            return;
        }
        final Window window = activity.getWindow();
        ValueAnimator valueAnimator = ValueAnimator.ofFloat(from, to);
        valueAnimator.setDuration(500);
        valueAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                WindowManager.LayoutParams windowParams = window.getAttributes();
                windowParams.alpha = (float) animation.getAnimatedValue();
                window.setAttributes(windowParams);
            }
        });
        valueAnimator.start();
    }
    /**
     * Same as the fixed-duration version, but with a caller-chosen duration in milliseconds.
     */
    public void dimBackground(@Nullable final Activity activity, float from, float to,
                              int time) {
        if (activity == null) {
            return;
        }
        final Window window = activity.getWindow();
        ValueAnimator valueAnimator = ValueAnimator.ofFloat(from, to);
        valueAnimator.setDuration(time);
        valueAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                WindowManager.LayoutParams windowParams = window.getAttributes();
                windowParams.alpha = (float) animation.getAnimatedValue();
                window.setAttributes(windowParams);
            }
        });
        valueAnimator.start();
    }
    /**
     * Fades to 0.4 alpha, and showNormal fades back to 1.0.
     */
    public void lightBackground(Activity activity) {
        dimBackground(activity, 1.0f, 0.4f);
    }
    public void showNormal(Activity activity) {
        dimBackground(activity, 0.4f, 1.0f);
    }
}
