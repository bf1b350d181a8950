/*
 * Tracks the angle of the line from the first pointer to the second. A second finger going down
 * records the start angle, each move reports the change in whole degrees together with the
 * midpoint of the two fingers, and any pointer up, final up or cancel ends the gesture.
 * onTouchEvent returns whether a rotation is in progress.
 */
package cn.com.syderix.views.widgets.zoomview;

import android.view.MotionEvent;

/**
 * 识别两指旋转：第二根手指按下后，每次移动把两指连线转过的角度报给 RotateListener
 */
public class RotateGestureDetector {

    private final RotateListener listener;
    private float lastAngle;
    private boolean rotating;

    public RotateGestureDetector(RotateListener listener) {
        this.listener = listener;
    }

    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_POINTER_DOWN:
                // A rotation starts only when the count becomes exactly two; a third finger going
                // down does not reset the angle.
                if (event.getPointerCount() == 2) {
                    lastAngle = angle(event);
                    rotating = true;
                }
                break;
            case MotionEvent.ACTION_MOVE:
                if (rotating && event.getPointerCount() >= 2) {
                    float angle = angle(event);
                    // For example, moving from 170 to -170 gives a raw difference of -340, which
                    // the step below corrects to +20.
                    float delta = angle - lastAngle;
                    // 跨过 ±180 度时取较小的转向
                    if (delta > 180) {
                        delta -= 360;
                    } else if (delta < -180) {
                        delta += 360;
                    }
                    // 按整度数报，余下的留到下次，接收方按整度数累计
                    int whole = Math.round(delta);
                    if (whole != 0) {
                        lastAngle += whole;
                        listener.onRotate(whole, (event.getX(0) + event.getX(1)) / 2, (event.getY(0) + event.getY(1)) / 2);
                    }
                }
                break;
            case MotionEvent.ACTION_POINTER_UP:
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                rotating = false;
                break;
        }
        return rotating;
    }

    private static float angle(MotionEvent event) {
        return (float) Math.toDegrees(Math.atan2(event.getY(1) - event.getY(0), event.getX(1) - event.getX(0)));
    }
}
