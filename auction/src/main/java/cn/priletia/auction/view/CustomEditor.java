/*
 * Holds the typed digits in a string builder, redraws after each change, and paints six equal
 * boxes across its width with a filled dot in each box already typed. Keys arrive one at a time
 * through setPassword, and clearPassword empties the input.
 */
package cn.priletia.auction.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;

/**
 * 支付密码输入框
 * Six boxes showing one dot per digit of the pay password typed on CustomKeyBoard. When the
 * sixth digit arrives the whole password goes to the OnPasswordSixListener.
 */
public class CustomEditor extends View {

    public static final int PASSWORD_LENGTH = 6;

    /**
     * Never longer than PASSWORD_LENGTH, because setPassword refuses digits once it is full.
     */
    private final StringBuilder mPassword = new StringBuilder();
    private final Paint mBorderPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint mDotPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF mRect = new RectF();
    private OnPasswordSixListener mListener;

    public CustomEditor(Context context) {
        this(context, null);
    }

    public CustomEditor(Context context, AttributeSet attrs) {
        super(context, attrs);
        mBorderPaint.setStyle(Paint.Style.STROKE);
        mBorderPaint.setColor(Color.parseColor("#CCCCCC"));
        // onDraw uses this stroke width to inset the boxes so their outer borders are not clipped.
        mBorderPaint.setStrokeWidth(dp(1));
        mDotPaint.setStyle(Paint.Style.FILL);
        mDotPaint.setColor(Color.BLACK);
    }

    private float dp(float value) {
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, getResources().getDisplayMetrics());
    }

    /**
     * Takes one key of CustomKeyBoard: a digit is added while fewer than six are held,
     * CustomKeyBoard.KEY_DELETE removes the last one, anything else is ignored.
     */
    public void setPassword(String key) {
        // Delete is checked first, so it still works when all six digits are held.
        if (CustomKeyBoard.KEY_DELETE.equals(key)) {
            if (mPassword.length() > 0) {
                mPassword.deleteCharAt(mPassword.length() - 1);
                invalidate();
            }
            return;
        }
        // A full password ignores further digits, so the listener fires once per fill unless a
        // digit is deleted and retyped.
        if (key == null || key.length() != 1 || !Character.isDigit(key.charAt(0))
                || mPassword.length() >= PASSWORD_LENGTH) {
            return;
        }
        mPassword.append(key);
        invalidate();
        // The password stays held after the callback, so the caller must call clearPassword to
        // start again.
        if (mPassword.length() == PASSWORD_LENGTH && mListener != null) {
            mListener.onPasswordSix(mPassword.toString());
        }
    }

    public void clearPassword() {
        mPassword.setLength(0);
        invalidate();
    }

    public void setOnPasswordSixListener(OnPasswordSixListener listener) {
        this.mListener = listener;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec);
        // With no width limit it asks for 48 dp per box (288 dp); otherwise it takes the offered
        // width.
        if (MeasureSpec.getMode(widthMeasureSpec) == MeasureSpec.UNSPECIFIED) {
            width = (int) dp(48 * PASSWORD_LENGTH);
        }
        // Height is 48 dp unless the parent fixes it or offers less.
        int height = resolveSize((int) dp(48), heightMeasureSpec);
        setMeasuredDimension(width, height);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float stroke = mBorderPaint.getStrokeWidth();
        // Boxes share the width minus one stroke and start half a stroke in, e.g. 300 px wide with
        // a 3 px stroke gives boxes 49.5 px wide.
        float boxWidth = (getWidth() - stroke) / PASSWORD_LENGTH;
        float height = getHeight() - stroke;
        // An eighth of the shorter box side keeps the dot inside boxes that are not square.
        float radius = Math.min(boxWidth, height) / 8;
        for (int i = 0; i < PASSWORD_LENGTH; i++) {
            float left = stroke / 2 + i * boxWidth;
            mRect.set(left, stroke / 2, left + boxWidth, stroke / 2 + height);
            canvas.drawRect(mRect, mBorderPaint);
            if (i < mPassword.length()) {
                canvas.drawCircle(mRect.centerX(), mRect.centerY(), radius, mDotPaint);
            }
        }
    }

    public interface OnPasswordSixListener {
        void onPasswordSix(String password);
    }
}
