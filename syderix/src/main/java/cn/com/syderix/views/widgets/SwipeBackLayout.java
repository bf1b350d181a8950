/*
 * A linear layout that reports a fast rightward fling as a swipe-back gesture. Every touch event
 * passing through is fed to a gesture detector before normal dispatch, so children still get their
 * touches, and a qualifying fling calls the registered listener.
 */
package cn.com.syderix.views.widgets;

import android.content.Context;
import android.util.AttributeSet;
import android.util.Log;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.widget.LinearLayout;

/**
 * 右滑返回的布局
 */
public class SwipeBackLayout extends LinearLayout {
    static final String TAG = "SwipeBackLayout";

    /**
     * Threshold in density-independent pixels per second; the constructor scales it by screen
     * density, so at a density of 2 it becomes 3500 pixels per second.
     */
    private static final float MIN_FLING_VELOCITY = 1750;
    private float minVelocity = MIN_FLING_VELOCITY;

    private GestureDetector gestureDetector;

    private SwipeBackListener finishListener;

    public SwipeBackLayout(Context context) {
        this(context, null);
    }

    public SwipeBackLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        minVelocity *= getResources().getDisplayMetrics().density;
        gestureDetector = new GestureDetector(context, gestureListener);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        gestureDetector.onTouchEvent(ev);
        return super.dispatchTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Consuming touches that reach the layout itself keeps the rest of the gesture, including
        // the fling's final up, routed here when no child takes the down.
        return true;
    }

    private GestureDetector.SimpleOnGestureListener gestureListener = new GestureDetector.SimpleOnGestureListener() {
        @Override
        public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
            // A fling counts only when its X velocity is positive and above the threshold and its
            // vertical speed is below that same threshold.
            if (finishListener != null && Math.abs(velocityY) < minVelocity && velocityX > minVelocity) {
                Log.i(TAG, "velocityX: " + velocityX);
                finishListener.onSwipeBack();
            }
            return super.onFling(e1, e2, velocityX, velocityY);
        }
    };

    public void setFinishGestureListener(SwipeBackListener swipeBackListener) {
        this.finishListener = swipeBackListener;
    }


    public interface SwipeBackListener {

        void onSwipeBack();

    }

}
