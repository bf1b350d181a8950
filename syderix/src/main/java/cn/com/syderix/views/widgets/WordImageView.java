/*
 * An image view that draws its content description as centred text on top of the normal image, so
 * the text is shown and hidden along with the view. The constructor sets up the paint: color from
 * android:textColor (defaulting to 0xFF333333), centred alignment and 14sp. onDraw calls super
 * first, so the text is drawn over the image.
 */
package cn.com.syderix.views.widgets;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.support.v7.widget.AppCompatImageView;
import android.util.AttributeSet;
import android.util.TypedValue;

/**
 * 没有图标的图片按钮：在按钮中间写上它的 contentDescription（如“出价”），字随按钮一起显示和隐藏。
 * 字的颜色取 android:textColor，没写时深灰。
 */
public class WordImageView extends AppCompatImageView {

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public WordImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Only the constructor with an AttributeSet exists, so this view is made through layout
        // inflation.
        TypedArray a = context.obtainStyledAttributes(attrs, new int[] {android.R.attr.textColor});
        paint.setColor(a.getColor(0, 0xFF333333));
        a.recycle();
        paint.setTextAlign(Paint.Align.CENTER);
        paint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 14, getResources().getDisplayMetrics()));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        CharSequence word = getContentDescription();
        if (word != null) {
            // ascent is negative, so this baseline centres the glyphs vertically. For example,
            // h=100, ascent -40 and descent 10 give (100+40-10)/2=65, and the text then spans 25
            // to 75.
            canvas.drawText(word.toString(), getWidth() / 2f, (getHeight() - paint.ascent() - paint.descent()) / 2f, paint);
        }
    }
}
