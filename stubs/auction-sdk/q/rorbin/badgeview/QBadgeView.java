// Stand-in for BadgeView 1.1's QBadgeView: only the members this app calls.
package q.rorbin.badgeview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.view.View;

/**
 * Red count badge drawn in the target view's overlay, at its top-right corner, so the target's
 * layout is left untouched.
 */
public class QBadgeView implements Badge {

    private final float mDensity;
    private final BadgeDrawable mDrawable = new BadgeDrawable();
    private View mTarget;
    private int mBadgeNumber = 0;
    private boolean mShowShadow = true;

    public QBadgeView(Context context) {
        mDensity = context.getResources().getDisplayMetrics().density;
    }

    @Override
    public Badge bindTarget(View targetView) {
        if (mTarget != null) {
            mTarget.getOverlay().remove(mDrawable);
        }
        mTarget = targetView;
        mDrawable.setBounds(0, 0, targetView.getWidth(), targetView.getHeight());
        // The badge is a drawable in the target's overlay, unlike BadgeView, whose QBadgeView is
        // itself a View that bindTarget puts over the target by wrapping the target in a container
        // inside the target's parent layout.
        targetView.getOverlay().add(mDrawable);
        targetView.addOnLayoutChangeListener(new View.OnLayoutChangeListener() {
            @Override
            public void onLayoutChange(View v, int left, int top, int right, int bottom,
                                       int oldLeft, int oldTop, int oldRight, int oldBottom) {
                if (v == mTarget) {
                    mDrawable.setBounds(0, 0, right - left, bottom - top);
                }
            }
        });
        return this;
    }

    @Override
    public Badge setBadgeNumber(int badgeNum) {
        mBadgeNumber = badgeNum;
        mDrawable.invalidateSelf();
        if (mTarget != null) {
            mTarget.invalidate();
        }
        return this;
    }

    @Override
    public Badge setShowShadow(boolean showShadow) {
        mShowShadow = showShadow;
        if (mTarget != null) {
            mTarget.invalidate();
        }
        return this;
    }

    private class BadgeDrawable extends Drawable {
        private final Paint mBackground = new Paint(Paint.ANTI_ALIAS_FLAG);
        private final Paint mText = new Paint(Paint.ANTI_ALIAS_FLAG);
        private final RectF mRect = new RectF();

        BadgeDrawable() {
            mBackground.setColor(0xFFE84E40);
            mText.setColor(Color.WHITE);
            mText.setTextAlign(Paint.Align.CENTER);
        }

        @Override
        public void draw(Canvas canvas) {
            if (mBadgeNumber == 0) {
                return;
            }
            float right = getBounds().right - 1 * mDensity;
            float top = getBounds().top + 1 * mDensity;
            if (mShowShadow) {
                mBackground.setShadowLayer(2 * mDensity, 0, 1 * mDensity, 0x55000000);
            } else {
                mBackground.clearShadowLayer();
            }
            if (mBadgeNumber < 0) {
                float r = 4 * mDensity;
                canvas.drawCircle(right - r, top + r, r, mBackground);
                return;
            }
            String text = mBadgeNumber > 99 ? "99+" : String.valueOf(mBadgeNumber);
            mText.setTextSize(10 * mDensity);
            float height = 16 * mDensity;
            float width = Math.max(height, mText.measureText(text) + 8 * mDensity);
            mRect.set(right - width, top, right, top + height);
            canvas.drawRoundRect(mRect, height / 2, height / 2, mBackground);
            Paint.FontMetrics fm = mText.getFontMetrics();
            canvas.drawText(text, mRect.centerX(), mRect.centerY() - (fm.ascent + fm.descent) / 2, mText);
        }

        @Override
        public void setAlpha(int alpha) {
            mBackground.setAlpha(alpha);
            mText.setAlpha(alpha);
        }

        @Override
        public void setColorFilter(ColorFilter colorFilter) {
            mBackground.setColorFilter(colorFilter);
        }

        @Override
        public int getOpacity() {
            return PixelFormat.TRANSLUCENT;
        }
    }
}
