/*
 * Shows a drawable through a composed image matrix and lets the user pan, pinch-zoom, rotate and
 * double-tap it, then animates it back into a tidy position. updateBaseMatrix builds a base matrix
 * from the requested scale type once a drawable and a laid-out size both exist. Gestures add up in
 * suppMatrix, and applyMatrix combines base, supplementary and an optional in-flight animation
 * matrix while recording the image's on-screen bounds in displayRect, which the scroll limits and
 * settle logic read. ImageAnimator reposts itself on the view's queue each frame and folds its
 * deltas into suppMatrix when stopped; animateFrom and animateTo move the image to or from a
 * rectangle described by an ImageViewInfo.
 */
package cn.com.syderix.views.widgets;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.PointF;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.AppCompatImageView;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.view.View;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.Interpolator;
import android.widget.ImageView;
import android.widget.Scroller;

import cn.com.syderix.listener.AnimationCallback;
import cn.com.syderix.utils.ViewUtils;
import cn.com.syderix.views.widgets.zoomview.ImageViewInfo;
import cn.com.syderix.views.widgets.zoomview.RotateGestureDetector;
import cn.com.syderix.views.widgets.zoomview.RotateListener;

/**
 * The widget's own scale type is always kept at MATRIX; the scaleType field only records which
 * layout the base matrix should imitate.
 */
public class PhotoImageView extends AppCompatImageView {
    private static final String TAG = PhotoImageView.class.getName();
    /**
     * Zoom factor a double tap applies about the tapped point when the image is not already zoomed
     * in.
     */
    private static final float doubleTapScale = 2.0f;
    private static final int defaultAnimDuration = 200;
    /**
     * Duration in ms for animateFrom and animateTo; animateTo splits it into two halves when the
     * image must first rotate back.
     */
    private int animTime = 240;
    /**
     * Window in ms after a deferred animateFrom call during which updateBaseMatrix still plays it
     * once the base matrix is ready.
     */
    private long waitAnimTime = 200;
    /**
     * Pinch zoom keeps currentScale between 1 / maxScaleFactor and maxScaleFactor, so with 5 that
     * is 0.2 to 5.
     */
    private float maxScaleFactor = 5f;

    /**
     * Null stands for the identity transform, used for the MATRIX scale type and for drawables
     * without an intrinsic size.
     */
    private Matrix baseMatrix = null;
    /**
     * User and animation transforms applied after the base matrix; animations fold into it only
     * when they stop.
     */
    private Matrix suppMatrix = new Matrix();
    private Matrix drawMatrix = new Matrix();
    private ScaleType scaleType;

    private RectF srcRect = new RectF();
    private RectF dstRect = new RectF();
    private RectF viewRect = new RectF();
    private RectF imageRect = new RectF();
    /**
     * Image bounds under the base matrix alone: the resting position that reset animations aim
     * for.
     */
    private RectF baseRect = new RectF();
    /**
     * Image bounds under the full draw matrix, refreshed by every applyMatrix call.
     */
    private RectF displayRect = new RectF();
    /**
     * Canvas clip used by draw; set to the view bounds on resize and animated during enter and
     * exit transitions.
     */
    private RectF clipRect = new RectF();
    /**
     * Running product of pinch factors and finished animation scales, measured relative to the
     * base matrix.
     */
    private float currentScale = 1.0f;
    private boolean rotateEnabled = true;
    private boolean translateEnabled = true;
    private boolean scaleEnabled = true;
    /**
     * Off by default: until enableCustomTouch is called, touches go to the normal ImageView
     * handling and no gesture is seen.
     */
    private boolean touchEnabled = false;
    private boolean laidOut = false;
    private boolean baseReady = false;
    /**
     * Refreshed on each dispatched event; while true, scrolling is not clamped to the image edges
     * and both canScroll methods report true.
     */
    private boolean multiTouch;
    private boolean zoomedIn;
    /**
     * Cleared on each down event and set by any gesture that moved the image; settleTransform acts
     * only when it is set.
     */
    private boolean imageChanged;
    /**
     * Whole degrees of rotation accumulated from gestures and finished animations.
     */
    private int rotation;
    private PointF doubleTapPoint = new PointF();

    private View.OnLongClickListener longClickListener;
    private View.OnClickListener clickListener;

    private GestureDetector gestureDetector;
    private RotateGestureDetector rotateDetector;
    private ScaleGestureDetector scaleDetector;
    private ImageAnimator animator = new ImageAnimator();

    /**
     * An animateFrom request that arrived before the base matrix was ready, with its callback and
     * arrival time.
     */
    private ImageViewInfo pendingInfo;
    private AnimationCallback pendingCallback;
    private long pendingStartTime = 0;

    public PhotoImageView(Context context) {
        this(context, null);
    }

    public PhotoImageView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PhotoImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        // Calls the superclass directly because the overridden setScaleType only records the
        // requested type; updateBaseMatrix does nothing unless the real type is MATRIX.
        super.setScaleType(ScaleType.MATRIX);
        rotateDetector = new RotateGestureDetector(rotateListener);
        gestureDetector = new GestureDetector(getContext(), gestureListener);
        scaleDetector = new ScaleGestureDetector(getContext(), scaleListener);
    }

    @Override
    public void setScaleType(ScaleType scaleType) {
        // Rebuilds the base matrix only when the requested type actually changes.
        if (this.scaleType == null || this.scaleType != scaleType) {
            this.scaleType = scaleType;
            updateBaseMatrix();
        }
    }

    @Override
    public ScaleType getScaleType() {
        return scaleType;
    }

    @Override @SuppressWarnings("deprecation")
    public void setImageResource(int resId) {
        // A failed resource lookup leaves the drawable null, so the view ends up with no image.
        Drawable drawable = null;
        try {
            drawable = getResources().getDrawable(resId);
        } catch (Exception e) {
        }
        setImageDrawable(drawable);
    }

    @Override
    public void setImageDrawable(Drawable drawable) {
        super.setImageDrawable(drawable);
        // A new drawable needs a new base matrix, since the fit depends on its intrinsic size.
        updateBaseMatrix();
    }

    /**
     * Describes where the image currently sits, in the form animateFrom and animateTo of another
     * view accept.
     */
    public ImageViewInfo getImageViewInfo() {
        PointF pivotPoint = ViewUtils.getPivotPoint(this);
        return new ImageViewInfo(pivotPoint, displayRect, viewRect, scaleType);
    }

    public void setAnimTime(int animTime) {
        this.animTime = animTime;
    }

    public void setWaitAnimTime(int waitAnimTime) {
        this.waitAnimTime = waitAnimTime;
    }

    public void setMaxScaleFactor(float maxScaleFactor) {
        this.maxScaleFactor = maxScaleFactor;
    }

    public void enableCustomTouch() {
        touchEnabled = true;
    }

    public void disableCustomTouch() {
        touchEnabled = false;
    }

    public void setTransformEnabled(boolean rotateEnabled, boolean translateEnabled, boolean scaleEnabled) {
        this.rotateEnabled = rotateEnabled;
        this.translateEnabled = translateEnabled;
        this.scaleEnabled = scaleEnabled;
    }

    @Override
    public void setOnClickListener(View.OnClickListener l) {
        if (!isClickable()) {
            setClickable(true);
        }
        this.clickListener = l;
    }

    @Override
    public void setOnLongClickListener(View.OnLongClickListener l) {
        // Kept for the gesture detector's onLongPress rather than the superclass's long-click
        // handling.
        this.longClickListener = l;
    }

    @Override
    public void draw(Canvas canvas) {
        if (clipRect != null) {
            // Restricting drawing to clipRect lets enter and exit transitions reveal or hide the
            // image gradually.
            canvas.clipRect(clipRect);
        }
        super.draw(canvas);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        viewRect.set(0, 0, w, h);
        clipRect.set(0, 0, w, h);
        // Only the first size triggers a base matrix build; later size changes update the view and
        // clip rects but keep the old base matrix.
        if (!laidOut) {
            laidOut = true;
            updateBaseMatrix();
        }
    }

    /**
     * Needs a valid drawable, a laid-out view, a requested scale type and the real MATRIX type, so
     * it may run several times before it does any work.
     */
    private void updateBaseMatrix() {
        if (getDrawable() == null
                || !ViewUtils.isDrawableValid(getDrawable())
                || !laidOut
                || scaleType == null
                || super.getScaleType() != ScaleType.MATRIX) {
            return;
        }

        final int drawableWidth = getDrawable().getIntrinsicWidth();
        final int drawableHeight = getDrawable().getIntrinsicHeight();
        final int viewWidth = getMeasuredWidth() - getPaddingLeft() - getPaddingRight();
        final int viewHeight = getMeasuredHeight() - getPaddingTop() - getPaddingBottom();
        imageRect.set(0, 0, drawableWidth, drawableHeight);

        // Drawables without an intrinsic size are stretched to the padded view bounds and drawn
        // with the identity base matrix.
        if (drawableWidth <= 0 || drawableHeight <= 0) {
            getDrawable().setBounds(0, 0, viewWidth, viewHeight);
            baseMatrix = null;
        } else {
            getDrawable().setBounds(0, 0, drawableWidth, drawableHeight);
            // MATRIX asks for no base transform, so only suppMatrix applies.
            if (ScaleType.MATRIX == scaleType) {
                baseMatrix = null;
            } else if (ScaleType.CENTER == scaleType) {
                baseMatrix = new Matrix();
                baseMatrix.setTranslate(Math.round((viewWidth - drawableWidth) * 0.5f), Math
                    .round((viewHeight - drawableHeight) * 0.5f));
            } else if (ScaleType.CENTER_CROP == scaleType) {
                baseMatrix = new Matrix();
                float scale;
                float dx = 0, dy = 0;

                // Comparing cross products avoids division. For a 400x200 drawable in a 300x300
                // view, 120000 > 60000, so scale = 300 / 200 = 1.5 and dx = (300 - 600) / 2 =
                // -150, cropping equal amounts from both sides.
                if (drawableWidth * viewHeight > viewWidth * drawableHeight) {
                    scale = (float) viewHeight / (float) drawableHeight;
                    dx = (viewWidth - drawableWidth * scale) * 0.5f;
                } else {
                    scale = (float) viewWidth / (float) drawableWidth;
                    dy = (viewHeight - drawableHeight * scale) * 0.5f;
                }

                baseMatrix.setScale(scale, scale);
                baseMatrix.postTranslate(Math.round(dx), Math.round(dy));
            } else if (ScaleType.CENTER_INSIDE == scaleType) {
                baseMatrix = new Matrix();
                float scale;
                float dx;
                float dy;
                // Only shrinks. For an 800x400 drawable in a 400x400 view, scale = min(0.5, 1) =
                // 0.5, dx = 0 and dy = round((400 - 200) / 2) = 100.
                if (drawableWidth <= viewWidth && drawableHeight <= viewHeight) {
                    scale = 1.0f;
                } else {
                    scale = Math.min((float) viewWidth / (float) drawableWidth, (float) viewHeight / (float) drawableHeight);
                }
                dx = Math.round((viewWidth - drawableWidth * scale) * 0.5f);
                dy = Math.round((viewHeight - drawableHeight * scale) * 0.5f);
                baseMatrix.setScale(scale, scale);
                baseMatrix.postTranslate(dx, dy);
            } else if (ScaleType.FIT_CENTER == scaleType) {
                baseMatrix = new Matrix();
                // Scales to the view width only, and centers vertically only when the scaled
                // height is shorter than the view; a taller image stays aligned to the top.
                float s = (float) viewWidth / drawableWidth;
                float scale = s;
                baseMatrix.setScale(scale, scale);
                if (viewHeight > drawableHeight * s) {
                    baseMatrix
                        .postTranslate(0, Math.round((viewHeight - scale * drawableHeight) * 0.5f));
                }
            } else {
                // Reached by FIT_XY, FIT_START and FIT_END, which map directly onto
                // Matrix.ScaleToFit modes.
                baseMatrix = new Matrix();
                srcRect.set(0, 0, drawableWidth, drawableHeight);
                dstRect.set(0, 0, viewWidth, viewHeight);
                baseMatrix.setRectToRect(srcRect, dstRect, toScaleToFit(scaleType));
            }
        }

        // From here animateFrom can run at once instead of being deferred.
        baseReady = true;
        // A missing base matrix means the identity transform, as in applyMatrix
        Matrix base = baseMatrix == null ? new Matrix() : baseMatrix;
        base.mapRect(baseRect, imageRect);

        // Plays a deferred animateFrom only if it arrived within waitAnimTime: with 200 ms, a call
        // made 150 ms earlier animates, one made 250 ms earlier is dropped and the image just
        // appears at its base position. displayRect is set first because animateFrom reads it
        // through getImageViewInfo. A zero start time always makes the gap larger than the window.
        if (System.currentTimeMillis() - pendingStartTime <= waitAnimTime) {
            base.mapRect(displayRect, imageRect);
            animateFrom(pendingInfo, pendingCallback);
            pendingInfo = null;
            pendingStartTime = 0;
        } else {
            refreshMatrix();
        }
    }

    /**
     * Only the three FIT types reach here; any other type yields null.
     */
    private Matrix.ScaleToFit toScaleToFit(ScaleType scaleType) {
        Matrix.ScaleToFit ret = null;
        if (scaleType.equals(ScaleType.FIT_XY)) {
            ret = Matrix.ScaleToFit.FILL;
        } else if (scaleType.equals(ScaleType.FIT_START)) {
            ret = Matrix.ScaleToFit.START;
        } else if (scaleType.equals(ScaleType.FIT_END)) {
            ret = Matrix.ScaleToFit.END;
        }
        return ret;
    }

    /**
     * With custom touch on, every event goes to the three detectors instead of the superclass and
     * is reported as consumed, which is why clicks and long clicks are rebuilt from the gesture
     * callbacks.
     */
    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        boolean shouldDispatch = true;
        if (touchEnabled) {
            int action = ev.getActionMasked();
            multiTouch = ev.getPointerCount() >= 2;

            gestureDetector.onTouchEvent(ev);
            rotateDetector.onTouchEvent(ev);
            scaleDetector.onTouchEvent(ev);

            switch (action) {
                case MotionEvent.ACTION_UP:
                case MotionEvent.ACTION_CANCEL:
                    // Lifting the last finger or a cancel is the moment to snap the image back
                    // into a tidy position.
                    settleTransform();
                    break;
            }
        } else {
            shouldDispatch = super.dispatchTouchEvent(ev);
        }
        return shouldDispatch;
    }

    /**
     * Rounds each step to whole degrees so rotation stays an integer that the int-based animator
     * can undo; a step under half a degree rounds to zero.
     */
    private RotateListener rotateListener = new RotateListener() {
        @Override
        public void onRotate(float degree, float focusX, float focusY) {
            if (rotateEnabled) {
                int diff = Math.round(degree);
                rotation += diff;
                suppMatrix.postRotate(diff, focusX, focusY);
                refreshMatrix();
                imageChanged = true;
            }
        }
    };

    /**
     * Clamps the zoom. With max 5, currentScale 4 and factor 1.5, currentScale would reach 6, so
     * the factor becomes 5 / (6 / 1.5) = 1.25 and currentScale is pinned at 5, landing the matrix
     * exactly on the limit. Returning true makes the detector report the next factor relative to
     * this event.
     */
    private ScaleGestureDetector.OnScaleGestureListener scaleListener = new ScaleGestureDetector.OnScaleGestureListener() {
        @Override
        public boolean onScale(ScaleGestureDetector detector) {
            if (scaleEnabled) {
                float scaleFactor = detector.getScaleFactor();
                // Already at a limit and pushing further: the event is consumed without changing
                // anything.
                if ((scaleFactor < 1 && currentScale < (1 / maxScaleFactor)) || (scaleFactor > 1 && currentScale > maxScaleFactor)) {
                    return true;
                }

                currentScale *= scaleFactor;
                if (scaleFactor < 1 && currentScale < (1 / maxScaleFactor)) {
                    scaleFactor = (1 / maxScaleFactor) / (currentScale / scaleFactor);
                    currentScale = 1 / maxScaleFactor;
                }
                if (scaleFactor > 1 && currentScale > maxScaleFactor) {
                    scaleFactor = maxScaleFactor / (currentScale / scaleFactor);
                    currentScale = maxScaleFactor;
                }
                // Returning false for a non-finite factor keeps it out of suppMatrix, where it
                // would corrupt every later mapping.
                if (Float.isNaN(scaleFactor) || Float.isInfinite(scaleFactor)) {
                    return false;
                }
                suppMatrix.postScale(scaleFactor, scaleFactor, detector.getFocusX(), detector.getFocusY());
                refreshMatrix();
                imageChanged = true;
            }
            return true;
        }

        @Override
        public boolean onScaleBegin(ScaleGestureDetector detector) {
            return true;
        }

        @Override
        public void onScaleEnd(ScaleGestureDetector detector) {
        }
    };

    /**
     * Posted 250 ms after a single tap; the next down event removes it, so the second tap of a
     * double tap cancels the pending click.
     */
    private Runnable clickRunnable = new Runnable() {
        @Override
        public void run() {
            if (clickListener != null) {
                clickListener.onClick(PhotoImageView.this);
            }
        }
    };
    private GestureDetector.OnGestureListener gestureListener = new GestureDetector.SimpleOnGestureListener() {

        public void onLongPress(MotionEvent e) {
            if (longClickListener != null) {
                longClickListener.onLongClick(PhotoImageView.this);
            }
        }

        public boolean onDown(MotionEvent e) {
            imageChanged = false;
            removeCallbacks(clickRunnable);
            return false;
        }

        // Flings are ignored while an animation runs; otherwise the default handling applies, and
        // no fling animation exists.
        public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
            if (animator.running) {
                return false;
            }
            return super.onFling(e1, e2, velocityX, velocityY);
        }

        public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
            // Folds any running animation into suppMatrix so the drag starts from where the image
            // is shown.
            animator.stop();
            if (!translateEnabled) {
                return false;
            }
            float preX = distanceX;
            float preY = distanceY;
            // A positive distance moves content left or up, and each axis is limited to the
            // overhang on that side. With displayRect.right 1100, viewRect.right 1080 and
            // distanceX 30, preX becomes min(30, 20) = 20, so the right edge stops flush with the
            // view. An edge already inside the view gives 0. Two-finger drags skip this limit.
            if (!multiTouch) {
                if (preX > 0) {
                    preX = displayRect.right - viewRect.right;
                    if (preX > 0) {
                        preX = distanceX > preX ? preX : distanceX;
                    } else {
                        preX = 0;
                    }
                } else {
                    preX = displayRect.left - viewRect.left;
                    if (preX < 0) {
                        preX = distanceX > preX ? distanceX : preX;
                    } else {
                        preX = 0;
                    }
                }

                if (preY > 0) {
                    preY = displayRect.bottom - viewRect.bottom;
                    if (preY > 0) {
                        preY = distanceY > preY ? preY : distanceY;
                    } else {
                        preY = 0;
                    }
                } else {
                    preY = displayRect.top - viewRect.top;
                    if (preY < 0) {
                        preY = distanceY > preY ? distanceY : preY;
                    } else {
                        preY = 0;
                    }
                }
            }
            if (preX != 0 || preY != 0) {
                suppMatrix.postTranslate(-preX, -preY);
                refreshMatrix();
            }
            imageChanged = true;
            return true;
        }

        public boolean onSingleTapUp(MotionEvent e) {
            // Delayed so a double tap can cancel the click through onDown.
            postDelayed(clickRunnable, 250);
            return false;
        }

        public boolean onDoubleTap(MotionEvent e) {
            if (!animator.running) {
                // A second double tap returns to the base position, undoing any leftover rotation;
                // otherwise it zooms in twofold about the tapped point.
                if (zoomedIn) {
                    animateToRotation(rotation % 360, defaultAnimDuration, null);
                } else {
                    animator.startScale(doubleTapScale, doubleTapScale, e.getX(), e.getY(), defaultAnimDuration);
                    doubleTapPoint.set(e.getX(), e.getY());
                }
                zoomedIn = !zoomedIn;
                animator.start();
            }
            return false;
        }
    };

    private void settleTransform() {
        // Runs only when a gesture changed the image and the image no longer covers the whole
        // view. The rotation snaps to the nearest multiple of 90: a remainder of 10 gives -10, 50
        // gives +40, and -30 gives +30, because Java's remainder keeps the sign.
        if (imageChanged && !animator.running && !displayRect.contains(viewRect)) {
            int rotationRemain = rotation % 90;
            int rotativeDegree;
            if (rotationRemain > 45) {
                rotativeDegree = 90 - rotationRemain;
            } else {
                rotativeDegree = -rotationRemain;
            }
            if (!displayRect.contains(viewRect)) {
                animator.startRotate(rotativeDegree, displayRect.centerX(), displayRect.centerY(), defaultAnimDuration);
            }

            // Predicts the rectangle after the snap so the fill scale and edge offsets refer to
            // the rotated position.
            RectF rotatedRect = getRotatedRect(rotativeDegree);
            float fitScale = fitScale(rotatedRect);
            // A scale other than 1 means the image is smaller than the view in both dimensions and
            // must grow to fill one of them.
            if (fitScale != 1.f) {
                animator.startScale(fitScale, fitScale, displayRect.centerX(), displayRect.centerY(), defaultAnimDuration);
            }

            int tX = horizontalOffset(rotatedRect);
            int tY = verticalOffset(rotatedRect);
            if (tX != 0 || tY != 0) {
                animator.startTranslate(tX, tY, defaultAnimDuration);
            }
            animator.start();
        }
    }

    @Override
    public boolean canScrollHorizontally(int direction) {
        // Parents such as a pager ask this before taking a drag; during multi-touch the image
        // always claims it, otherwise only when content overhangs in that direction.
        return multiTouch ? true : hasHorizontalRoom(direction);
    }

    private boolean hasHorizontalRoom(int direction) {
        boolean result;
        if (direction > 0) {
            // Truncating to whole pixels means an overhang under 1 px counts as no room, unlike
            // the vertical check.
            result = (int) (displayRect.right - viewRect.right) > 0;
        } else {
            result = (int) (displayRect.left - viewRect.left) < 0;
        }
        return result;
    }

    @Override
    public boolean canScrollVertically(int direction) {
        return multiTouch ? true : hasVerticalRoom(direction);
    }

    private boolean hasVerticalRoom(int direction) {
        boolean result;
        if (direction > 0) {
            result = displayRect.bottom - viewRect.bottom > 0;
        } else {
            result = displayRect.top - viewRect.top < 0;
        }
        return result;
    }

    /**
     * Shift that brings a rect wider than the view flush with the nearer uncovered side, or
     * centers a narrower one. For a 1200 px wide rect at left 50 in a view starting at 0, the
     * result is -50.
     */
    private int horizontalOffset(RectF rect) {
        int deviation = 0;
        if (rect != null && !rect.isEmpty()) {
            if (rect.width() > viewRect.width()) {
                if (rect.left > viewRect.left) {
                    deviation = (int) (viewRect.left - rect.left);
                } else if (rect.right < viewRect.right) {
                    deviation = (int) (viewRect.right - rect.right);
                }
            } else {
                deviation = (int) (viewRect.centerX() - rect.centerX());
            }
            if (deviation > 0) {
                deviation = Math.round(deviation);
            } else {
                deviation = -Math.round(-deviation);
            }
        }
        return deviation;
    }

    private int verticalOffset(RectF rect) {
        int deviation = 0;
        if (rect != null && !rect.isEmpty()) {
            if (rect.height() > viewRect.height()) {
                if (rect.top > viewRect.top) {
                    deviation = (int) (viewRect.top - rect.top);
                } else if (rect.bottom < viewRect.bottom) {
                    deviation = (int) (viewRect.bottom - rect.bottom);
                }
            } else {
                deviation = (int) (viewRect.centerY() - rect.centerY());
            }
            if (deviation > 0) {
                deviation = Math.round(deviation);
            } else {
                deviation = -Math.round(-deviation);
            }
        }
        return deviation;
    }

    /**
     * Scales up only when the rect is smaller than the view in both dimensions, by the smaller
     * ratio: a 540x300 rect in a 1080x1920 view gives min(2, 6.4) = 2.
     */
    private float fitScale(RectF rect) {
        float scale = 1.f;
        if (rect != null && !rect.isEmpty()) {
            float rectWidth = rect.width();
            float rectHeight = rect.height();
            if (rectWidth < viewRect.width() && rectHeight < viewRect.height()) {
                float scaleWidth = viewRect.width() / rectWidth;
                float scaleHeight = viewRect.height() / rectHeight;
                scale = scaleWidth < scaleHeight ? scaleWidth : scaleHeight;
            }
        }
        return scale;
    }

    private void refreshMatrix() {
        applyMatrix(null);
    }

    /**
     * Order is base, then suppMatrix, then extra; extra carries an animation's progress so
     * suppMatrix stays untouched until the animation stops. displayRect is updated on every call.
     */
    private void applyMatrix(Matrix extra) {
        drawMatrix.reset();
        if (baseMatrix == null) {
            drawMatrix.set(suppMatrix);
        } else {
            drawMatrix.set(baseMatrix);
            drawMatrix.postConcat(suppMatrix);
        }
        if (extra != null) {
            drawMatrix.postConcat(extra);
        }
        drawMatrix.mapRect(displayRect, imageRect);
        setImageMatrix(drawMatrix);
    }

    /**
     * Rotates the current image matrix about the displayed center without applying it, so callers
     * can measure where a rotation would put the image.
     */
    private RectF getRotatedRect(float degree) {
        RectF rectF = new RectF();
        if (degree == 0) {
            rectF.set(displayRect);
        } else {
            Matrix matrix = new Matrix(getImageMatrix());
            matrix.postRotate(degree, displayRect.centerX(), displayRect.centerY());
            matrix.mapRect(rectF, imageRect);
        }
        return rectF;
    }

    /**
     * Starts the image at another view's rectangle and animates it into its base position. If the
     * base matrix is not ready, the request is stored for updateBaseMatrix to play.
     */
    public void animateFrom(final ImageViewInfo imageViewInfo, final AnimationCallback callback) {
        if (imageViewInfo == null) {
            return;
        }
        if (!baseReady) {
            pendingInfo = imageViewInfo;
            pendingCallback = callback;
            pendingStartTime = System.currentTimeMillis();
            return;
        }

        animator.stop();

        ImageViewInfo currInfo = getImageViewInfo();
        RectF startR = imageViewInfo.getImageRect();
        // An empty image rect on the source side falls back to its clip rect.
        if (startR.isEmpty()) {
            startR.set(imageViewInfo.getClipRect());
        }
        float startX = startR.centerX();
        float startY = startR.centerY();
        float centerX = currInfo.getImageRect().centerX();
        float centerY = currInfo.getImageRect().centerY();
        // The larger ratio makes the image cover the source rect: 200x100 against a current
        // 1000x400 gives 0.2 and 0.25, so 0.25 and a 250x100 image; the animator later scales back
        // by 1 / 0.25 = 4.
        float scaleX = startR.width() / currInfo.getImageRect().width();
        float scaleY = startR.height() / currInfo.getImageRect().height();
        float scale = scaleX > scaleY ? scaleX : scaleY;
        // Adding each info's pivot point to its rect center puts both centers in a common frame,
        // so dx and dy are the center-to-center offset there.
        float dx = imageViewInfo.getPivotPoint().x + startX - (currInfo.getPivotPoint().x + centerX);
        float dy = imageViewInfo.getPivotPoint().y + startY - (currInfo.getPivotPoint().y + centerY);

        // suppMatrix is rebuilt from scratch, so the accumulated rotation is cleared to match.
        suppMatrix.reset();
        suppMatrix.postScale(scale, scale, centerX, centerY);
        suppMatrix.postTranslate(dx, dy);
        float degree = rotation / 360;
        suppMatrix.postRotate(-degree, centerX, centerY);
        rotation = 0;
        // The animation's final scale of 1 / scale is multiplied back in by applyDelta, restoring
        // the previous value.
        currentScale *= scale;
        // The clip starts as the visible part of the source rect, shifted into this view's
        // coordinates.
        clipRect.setIntersect(startR, imageViewInfo.getClipRect());
        clipRect.offset(imageViewInfo.getPivotPoint().x - currInfo.getPivotPoint().x,
            imageViewInfo.getPivotPoint().y - currInfo.getPivotPoint().y);
        refreshMatrix();

        currInfo = getImageViewInfo();
        float currX = currInfo.getImageRect().centerX();
        float currY = currInfo.getImageRect().centerY();
        float baseCX = baseRect.centerX();
        float baseCY = baseRect.centerY();

        // All four scrollers run together toward baseRect's center, unit scale and this view's
        // clip; the callback fires when the last one finishes.
        animator.startTranslate((int) (baseCX - currX), (int) (baseCY - currY), animTime);
        animator.startScale(1.f / scale, 1.f / scale, currX, currY, animTime);
        animator.startRotate((int) degree, currX, currY, animTime);
        animator.startRectAnim(clipRect, currInfo.getClipRect(), animTime);
        animator.startWithCallback(callback);
    }

    public void animateTo(final ImageViewInfo imageViewInfo, final AnimationCallback callback) {
        // Without a ready base matrix or a target there is nothing to animate, but the callback
        // still ends so the caller is not left waiting.
        if (!baseReady || imageViewInfo == null) {
            if (callback != null) {
                callback.onEnd();
            }
            return;
        }

        // Within one degree of a full turn the image moves straight to the target; otherwise it
        // first rotates back in half the time and then moves in the other half, e.g. 240 ms
        // becomes 120 + 120.
        int rotation180 = rotation % 360;
        if ((rotation180 >= -1 && rotation180 <= 0) || (rotation180 <= 1 && rotation180 >= 0)) {
            animateToInfo(imageViewInfo, animTime, callback);
        } else {
            int firstAnimTime = animTime / 2;
            int secondAnimTime = animTime / 2;
            animateToRotation(rotation180, firstAnimTime, new AnimationCallback() {
                @Override
                public void onStart() {
                }

                @Override
                public void onEnd() {
                    animateToInfo(imageViewInfo, secondAnimTime, callback);
                }
            });
        }
    }

    /**
     * Returns the image to its base position. The scale matches baseRect's size to the displayed
     * size after rotation; at 90 degrees width and height swap, so the ratios use the crossed
     * sides.
     */
    private void animateToRotation(int rotation180, int animTime, AnimationCallback callback) {
        float currX = displayRect.centerX();
        float currY = displayRect.centerY();
        float scaleX;
        float scaleY;

        int rotationRemain = rotation180 % 180;
        float preScaleX;
        float preScaleY;
        if (Math.abs(rotationRemain) > 0) {
            if (Math.abs(rotationRemain) == 90) {
                preScaleX = baseRect.width() / displayRect.height();
                preScaleY = baseRect.height() / displayRect.width();
            } else {
                RectF rotatedRect = getRotatedRect(-rotation180);
                preScaleX = baseRect.width() / rotatedRect.width();
                preScaleY = baseRect.height() / rotatedRect.height();
            }
        } else {
            preScaleX = baseRect.width() / displayRect.width();
            preScaleY = baseRect.height() / displayRect.height();
        }
        scaleX = preScaleX;
        scaleY = preScaleY;
        int dX = (int) (baseRect.centerX() - currX);
        int dY = (int) (baseRect.centerY() - currY);
        int rotativeDegree;
        // Rotates the shorter way: 270 gives +90 and 90 gives -90.
        if (rotation180 > 360 - rotation180) {
            rotativeDegree = 360 - rotation180;
        } else {
            rotativeDegree = -rotation180;
        }
        animator.startRotate(rotativeDegree, currX, currY, animTime);
        animator.startScale(scaleX, scaleY, currX, currY, animTime);
        animator.startTranslate(dX, dY, animTime);
        animator.startWithCallback(callback);
    }

    /**
     * Scale and translation come from the same cover-and-center calculation as animateFrom, but
     * here they move away from the base position.
     */
    private void animateToInfo(final ImageViewInfo imageViewInfo, int animTime, final AnimationCallback callback) {
        animator.stop();

        ImageViewInfo currInfo = getImageViewInfo();
        RectF startR = imageViewInfo.getImageRect();
        if (startR.isEmpty()) {
            startR.set(imageViewInfo.getClipRect());
        }
        float startX = startR.centerX();
        float startY = startR.centerY();
        float centerX = currInfo.getImageRect().centerX();
        float centerY = currInfo.getImageRect().centerY();
        float scaleX = startR.width() / currInfo.getImageRect().width();
        float scaleY = startR.height() / currInfo.getImageRect().height();
        float scale = scaleX > scaleY ? scaleX : scaleY;
        float dx = imageViewInfo.getPivotPoint().x + startX - (currInfo.getPivotPoint().x + centerX);
        float dy = imageViewInfo.getPivotPoint().y + startY - (currInfo.getPivotPoint().y + centerY);
        // This local clipRect is the target; this.clipRect, the field that draw uses, is the
        // starting point.
        RectF clipRect = new RectF();
        clipRect.setIntersect(startR, imageViewInfo.getClipRect());
        clipRect.offset(imageViewInfo.getPivotPoint().x - currInfo.getPivotPoint().x,
            imageViewInfo.getPivotPoint().y - currInfo.getPivotPoint().y);

        animator.startTranslate((int) dx, (int) dy, animTime);
        animator.startScale(scale, scale, centerX, centerY, animTime);
        animator.startRectAnim(this.clipRect, clipRect, animTime);
        animator.startWithCallback(callback);
    }

    /**
     * Drives scale, translation, rotation and clip through separate Scrollers sharing one
     * decelerating curve. Callers start any subset of them and then call start or
     * startWithCallback. Each run builds a matrix from the current values and applies it on top of
     * suppMatrix. When no scroller moves, stop folds the final values into suppMatrix.
     */
    class ImageAnimator implements Runnable {

        // Scrollers work on ints, so fractional factors are animated in fixed point
        private static final float FIXED_POINT_F = 10000.f;
        private static final int FIXED_POINT = 10000;

        private AnimationCallback callback;
        private boolean moved;
        private boolean running;
        private PointF scaleCenter = new PointF();
        private PointF rotateCenter = new PointF();
        private RectF startRect = new RectF();
        private RectF endRect = new RectF();
        private int translateX;
        private int translateY;
        private int rotateDelta;
        private float scaleX = 1.f;
        private float scaleY = 1.f;

        Interpolator interpolator = new DecelerateInterpolator();
        private Scroller scaleScroller = new Scroller(PhotoImageView.this.getContext(), interpolator);
        private Scroller translateScroller = new Scroller(PhotoImageView.this.getContext(), interpolator);
        private Scroller rotateScroller = new Scroller(PhotoImageView.this.getContext(), interpolator);
        private Scroller rectScroller = new Scroller(PhotoImageView.this.getContext(), interpolator);
        private Matrix tempMatrix = new Matrix();

        /**
         * A target factor of 2 scrolls from 10000 by 10000 to 20000, which run divides back to
         * 2.0.
         */
        void startScale(float scaleX, float scaleY, float pivotX, float pivotY, int animTime) {
            scaleCenter.set(pivotX, pivotY);
            scaleScroller.abortAnimation();
            scaleScroller
                .startScroll(FIXED_POINT, FIXED_POINT, (int) ((scaleX - 1.f) * FIXED_POINT_F), (int) ((scaleY - 1.f) * FIXED_POINT_F), animTime);
        }

        void startTranslate(int dx, int dy, int animTime) {
            translateScroller.abortAnimation();
            translateScroller.startScroll(0, 0, dx, dy, animTime);
        }

        void startRotate(int deltaAngle, float pivotX, float pivotY, int animTime) {
            rotateCenter.set(pivotX, pivotY);
            rotateScroller.abortAnimation();
            rotateScroller.startScroll(0, 0, deltaAngle, 0, animTime);
        }

        /**
         * The scroller's x goes from 0 to 10000, which run turns into a blend factor from 0 to 1
         * between the two rects.
         */
        void startRectAnim(RectF rectStart, RectF rectEnd, int animTime) {
            startRect.set(rectStart);
            endRect.set(rectEnd);
            rectScroller.abortAnimation();
            rectScroller.startScroll(0, 0, (int) FIXED_POINT_F, 0, animTime);
        }

        @Override
        public void run() {
            // A post still queued after stop finds running false and does nothing.
            if (!running) return;

            moved = false;
            // A finished or never-started scroller reports false, so its last value stays in the
            // fields and keeps contributing to the matrix.
            if (scaleScroller.computeScrollOffset()) {
                moved = true;
                scaleX = scaleScroller.getCurrX() / FIXED_POINT_F;
                scaleY = scaleScroller.getCurrY() / FIXED_POINT_F;
            }
            if (translateScroller.computeScrollOffset()) {
                moved = true;
                translateX = translateScroller.getCurrX();
                translateY = translateScroller.getCurrY();
            }
            if (rotateScroller.computeScrollOffset()) {
                moved = true;
                rotateDelta = rotateScroller.getCurrX();
            }
            if (rectScroller.computeScrollOffset()) {
                moved = true;
                float factor = rectScroller.getCurrX() / FIXED_POINT_F;
                float left = startRect.left + factor * (endRect.left - startRect.left);
                float top = startRect.top + factor * (endRect.top - startRect.top);
                float right = startRect.right + factor * (endRect.right - startRect.right);
                float bottom = startRect.bottom + factor * (endRect.bottom - startRect.bottom);
                clipRect.set(left, top, right, bottom);
            }

            // The frame after every scroller reaches its final value sees no movement and stops
            // the animation.
            if (moved) {
                tempMatrix.reset();
                if (scaleX != 1.f || scaleY != 1.f) {
                    tempMatrix.postScale(scaleX, scaleY, scaleCenter.x, scaleCenter.y);
                }
                if (rotateDelta != 0) {
                    tempMatrix.postRotate(rotateDelta, rotateCenter.x, rotateCenter.y);
                }
                if (translateX != 0 || translateY != 0) {
                    tempMatrix.postTranslate(translateX, translateY);
                }
                applyMatrix(tempMatrix);
                scheduleNext();
            } else {
                stop();
            }
        }

        void start() {
            startWithCallback(null);
        }

        /**
         * Resets the accumulated values so this animation starts from the identity. Scrollers
         * started just before this call keep running, so the start calls must come first.
         */
        void startWithCallback(AnimationCallback callback) {
            this.callback = callback;
            running = true;
            scaleX = 1.f;
            scaleY = 1.f;
            translateX = 0;
            translateY = 0;
            rotateDelta = 0;
            scheduleNext();
            if (this.callback != null) {
                this.callback.onStart();
            }
        }

        /**
         * Folding the current deltas into suppMatrix keeps the image where it was last drawn, even
         * when stopped midway, and onEnd lets chained animations such as animateTo's second step
         * begin.
         */
        void stop() {
            if (running) {
                applyDelta();
                running = false;
                scaleScroller.abortAnimation();
                translateScroller.abortAnimation();
                rotateScroller.abortAnimation();
                rectScroller.abortAnimation();
                if (callback != null) {
                    callback.onEnd();
                }
            }
        }

        /**
         * Also updates rotation and currentScale so later clamps, snaps and reset animations
         * account for this animation; currentScale takes only the x factor.
         */
        private void applyDelta() {
            rotation += rotateDelta;
            currentScale *= scaleX;
            suppMatrix.postScale(scaleX, scaleY, scaleCenter.x, scaleCenter.y);
            suppMatrix.postTranslate(translateX, translateY);
            suppMatrix.postRotate(rotateDelta, displayRect.centerX(), displayRect.centerY());
        }

        /**
         * Reposts every 10 ms while the animation runs.
         */
        private void scheduleNext() {
            postDelayed(this, 10);
        }
    }
}
