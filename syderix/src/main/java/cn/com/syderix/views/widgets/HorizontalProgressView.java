/*
 * Text view that paints a filled bar from its left edge across a share of its width set by
 * progress, drawn over its text in the text color captured at construction. fadeOut fades the view
 * out while pushing the bar to full width, then removes it from layout.
 */
package cn.com.syderix.views.widgets;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.support.v7.widget.AppCompatTextView;
import android.util.AttributeSet;
import android.view.View;

public class HorizontalProgressView extends AppCompatTextView {
    private static final float MAX_PROGRESS = 100.0f;

    Paint paint;
    private float progress;

    public HorizontalProgressView(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint = new Paint();
        paint.setStyle(Paint.Style.FILL);
        paint.setColor(getCurrentTextColor());
        paint.setAntiAlias(true);
    }

    @Override
    protected void onDraw(final Canvas canvas) {
        super.onDraw(canvas);
        // Progress is on a 0 to 100 scale: 40 on a 500px wide view fills 0 to 200px.
        final float r = (progress / 100f) * getWidth();
        canvas.drawRect(0, 0, r, getHeight(), paint);
    }

    public void setProgress(final float progress) {
        this.progress = progress;
        invalidate();
    }

    public float getProgress() {
        return this.progress;
    }

    public void fadeOut() {
        final ObjectAnimator opacity = ObjectAnimator.ofFloat(this, "alpha", 1.0f, 0.0f);
        opacity.setDuration(300L);
        opacity.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(final ValueAnimator animation) {
                final float alpha = (float) animation.getAnimatedValue();
                // The offset grows as alpha falls and is added to the stored progress, so the bar
                // closes in on 100: a stored 40 at alpha 0.5 jumps to 70, and at alpha 0 it lands
                // exactly on 100.
                final float offset = (100.0f - progress) * (1.0f - alpha);
                setProgress(progress + offset);
            }
        });
        opacity.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(final Animator animator) {
            }

            @Override
            public void onAnimationEnd(final Animator animator) {
                setVisibility(View.GONE);
            }

            @Override
            public void onAnimationCancel(final Animator animator) {
            }

            @Override
            public void onAnimationRepeat(final Animator animator) {
            }
        });
        opacity.start();
    }
}
