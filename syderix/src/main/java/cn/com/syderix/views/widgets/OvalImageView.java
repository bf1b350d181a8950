/*
 * Clips the image to a rounded rectangle whose four corners have a 4dp radius. onSizeChanged
 * rebuilds the clip path each time the view size changes. onDraw applies that path around the
 * normal ImageView drawing and then restores the canvas.
 */
package cn.com.syderix.views.widgets;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Path;
import android.graphics.RectF;
import android.support.v7.widget.AppCompatImageView;
import android.util.AttributeSet;

/**
 * 圆角图片，四个角的半径都是 4dp
 */
public class OvalImageView extends AppCompatImageView {

    private static final float RADIUS_DP = 4f;

    private final Path clipPath = new Path();
    private final RectF rect = new RectF();

    public OvalImageView(Context context) {
        super(context);
    }

    public OvalImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public OvalImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // At density 3 the radius is 12px. It is recomputed here because the path must match the
        // new size.
        float radius = RADIUS_DP * getResources().getDisplayMetrics().density;
        rect.set(0, 0, w, h);
        clipPath.reset();
        clipPath.addRoundRect(rect, radius, radius, Path.Direction.CW);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // Saving and restoring keeps the clip from affecting anything drawn on this canvas after
        // onDraw.
        int save = canvas.save();
        canvas.clipPath(clipPath);
        super.onDraw(canvas);
        canvas.restoreToCount(save);
    }
}
