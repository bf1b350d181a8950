/*
 * Base for bottom-sheet dialogs whose content view a subclass supplies through getLayoutView.
 * Every constructor calls initUI, which makes the dialog cancelable by outside touch and installs
 * the subclass view. It then measures that view and sets the sheet's peek height to the measured
 * height, so the whole content shows when opened. On dismiss the sheet is reset to the collapsed
 * state. Separate helpers animate the host activity window's alpha to dim it behind the sheet and
 * to restore it.
 */
package cn.priletia.auction.popupwindow;

import android.animation.ValueAnimator;
import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.annotation.StyleRes;
import android.support.design.widget.BottomSheetBehavior;
import android.support.design.widget.BottomSheetDialog;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import cn.priletia.auction.R;

public abstract class BaseBottomSheetDialog extends BottomSheetDialog {

    public BaseBottomSheetDialog(@NonNull Context context) {
        super(context);
        // initUI runs while a subclass is still in its super(...) call, so getLayoutView executes
        // before the subclass constructor body. Subclass fields assigned there must have no
        // initializers, or those initializers would overwrite them afterwards.
        initUI(context);
    }


    public BaseBottomSheetDialog(@NonNull Context context, @StyleRes int theme) {
        super(context, theme);
        initUI(context);
    }

    protected BaseBottomSheetDialog(@NonNull Context context, boolean cancelable,
                                    DialogInterface.OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
        initUI(context);
    }

    private void initUI(Context context) {
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        setCanceledOnTouchOutside(true);
        setCancelable(true);
        View view = getLayoutView(context);

        if (view != null) {
            setContentView(view);
            // A measure spec of 0 means UNSPECIFIED for both dimensions, so the measured height is
            // the content's natural height.
            view.measure(0, 0);
            // After setContentView the view's parent is the sheet container, and the behavior
            // found there gets the measured height as its peek height.
            BottomSheetBehavior mBottomSheetBehavior = BottomSheetBehavior.from(((View) view.getParent()));
            mBottomSheetBehavior.setPeekHeight(view.getMeasuredHeight());

            // The same peek height is also applied to the design_bottom_sheet view looked up in
            // the window.
            View bottomSheet = getWindow().findViewById(R.id.design_bottom_sheet);
            BottomSheetBehavior.from(bottomSheet)
                    .setPeekHeight(view.getMeasuredHeight());

            this.setOnDismissListener(new DialogInterface.OnDismissListener() {
                @Override
                public void onDismiss(DialogInterface dialog) {
                    // Collapsing on dismiss makes the next show start at the peek height rather
                    // than at a state the user dragged to.
                    mBottomSheetBehavior.setState(BottomSheetBehavior.STATE_COLLAPSED);
                }
            });
        }
    }

    /**
     * Returning null skips content setup, so initUI then installs no view and no dismiss listener.
     */
    protected abstract View getLayoutView(Context context);


    /**
     * Each animation frame writes the interpolated alpha into the activity window's layout params.
     * For example, going from 1.0 to 0.4 over 500 ms darkens the window. A null activity makes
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
     * Same as the fixed 500 ms version, but with a caller-chosen duration in milliseconds.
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
     * Fades the activity window from full opacity to 0.4.
     */
    public void lightBackground(Activity activity) {
        dimBackground(activity, 1.f, 0.4f);
    }

    /**
     * Fades from 0.4 back to full opacity, reversing lightBackground.
     */
    public void showNormal(Activity activity) {
        dimBackground(activity, 0.4f, 1.f);
    }

}
