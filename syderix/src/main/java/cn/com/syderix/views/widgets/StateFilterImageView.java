/*
 * An image view that darkens while pressed: a touch down multiplies its pixels by a gray color
 * filter, and a finger lift clicks the view and clears the filter, while a cancelled gesture only
 * clears it.
 */
package cn.com.syderix.views.widgets;

import android.content.Context;
import android.graphics.PorterDuff;
import android.support.v7.widget.AppCompatImageView;
import android.util.AttributeSet;
import android.view.MotionEvent;

/**
 * 有状态的ImageView
 */
public class StateFilterImageView extends AppCompatImageView {

    public StateFilterImageView(Context context) {
        this(context, null);
    }

    public StateFilterImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setFocusable(true);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()){
            case MotionEvent.ACTION_DOWN:
                setColorFilter(0xff888888, PorterDuff.Mode.MULTIPLY);
                break;
            case MotionEvent.ACTION_UP:
                performClick();
                // 不加break，在跳出时执行
            case MotionEvent.ACTION_CANCEL:
                clearColorFilter();
                break;
            default:
                break;
        }
        // Claiming every event, including the down, keeps the up or cancel that removes the filter
        // coming to this view.
        return true;
    }


}
