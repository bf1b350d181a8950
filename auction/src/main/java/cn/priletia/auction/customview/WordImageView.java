package cn.priletia.auction.customview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.support.v7.widget.AppCompatImageView;
import android.util.AttributeSet;
import android.util.TypedValue;

/**
 * An image button whose picture is a plain placeholder: its contentDescription ("返回", "分享", ...) is
 * written across it in white with a dark edge, readable on any picture and bar behind it. A screen
 * that gives the button another picture gives it the matching word too.
 */
public class WordImageView extends AppCompatImageView {

    private final Paint mWordPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public WordImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mWordPaint.setColor(Color.WHITE);
        mWordPaint.setTextAlign(Paint.Align.CENTER);
        mWordPaint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 12, getResources().getDisplayMetrics()));
        mWordPaint.setShadowLayer(3, 0, 0, Color.BLACK);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (getContentDescription() != null) {
            float baseline = (getHeight() - mWordPaint.ascent() - mWordPaint.descent()) / 2f;
            canvas.drawText(getContentDescription().toString(), getWidth() / 2f, baseline, mWordPaint);
        }
    }
}
