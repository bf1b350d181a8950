/*
 * Draws a fixed-length PIN field over an EditText, showing one filled circle per typed character
 * instead of the characters, on top of either a bordered box split into cells or a row of
 * underlines. onSizeChanged derives the cell geometry from the view width and maxLength.
 * onTextChanged records the text length and the cell to highlight, then invalidates. onDraw paints
 * only from those fields. When a password has been given through setPasswordCallback, reaching
 * maxLength characters compares the trimmed text with it and reports a match or a mismatch.
 */
package cn.com.syderix.views.widgets;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.support.v7.widget.AppCompatEditText;
import android.text.InputFilter;
import android.text.TextUtils;
import android.util.AttributeSet;

public class PayPsdInputView extends AppCompatEditText {

    /**
     * Values of the integer read from attribute index 9; onDraw treats any other value as neither,
     * so only the circles are drawn.
     */
    private static final int MODE_BOX = 0;//方框
    private static final int MODE_UNDERLINE = 1;//下划线

    /**
     * Circle radius in pixels; attribute index 3 replaces this default.
     */
    private int circleRadius = 10;
    //已经输入的长度
    private int inputLength = 0;
    //（密码、验证码）长度
    private int maxLength = 6;
    //圆圈颜色
    private int circleColor = Color.BLACK;
    //下划线颜色
    private int underlineColor = Color.GRAY;
    //分割线颜色
    private int dividerColor = Color.GRAY;
    //边框颜色
    private int borderColor = Color.GRAY;
    //分割线宽度
    private int dividerWidth = 2;
    //背景色
    private int cellColor = Color.GRAY;
    //选中背景色
    private int selectedCellColor = Color.BLUE;
    //最小单元宽度
    private int cellWidth;
    //单元格子宽度的一半
    private float halfCellWidth;
    //圆心Y
    private float centerY;
    //下划线长度
    private int underlineWidth;

    //小圆圈画笔
    private Paint circlePaint;
    //下划线画笔
    private Paint underlinePaint;
    //边框画笔
    private Paint borderPaint;
    //分割线画笔
    private Paint dividerPaint;

    //中点
    private float centerX;
    //控件宽高
    private int height, width;
    private Context context;
    //边框位置
    private RectF borderRect = new RectF();
    //子格子位置
    private RectF cellRect = new RectF();

    private int mode = MODE_BOX;

    //框框的弧度
    private int cornerRadius = 0;

    //当前传入的密码
    private String password = null;
    //更新内容的首尾偏移量
    private int changeEnd = 0;

    /**
     * Attributes must be read before initPaints, because the paints take their colours from them,
     * and before the LengthFilter, so the filter uses the final maxLength.
     */
    public PayPsdInputView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        readAttributes(attrs);
        initPaints();
        setBackgroundColor(Color.TRANSPARENT);
        setCursorVisible(false);
        // Caps the text at maxLength characters, so there is never more than one circle per cell.
        setFilters(new InputFilter[]{new InputFilter.LengthFilter(maxLength)});
    }

    private void readAttributes(AttributeSet attrs) {
        // Attributes are read by their position in the styleable array, so each index must stay
        // paired with the field it fills.
        TypedArray ta = context.obtainStyledAttributes(attrs, cn.com.syderix.R.styleable.PayPsdInputView);
        maxLength = ta.getInt(0, maxLength);
        circleColor = ta.getColor(1, circleColor);
        underlineColor = ta.getColor(2, underlineColor);
        borderColor = ta.getColor(8, borderColor);
        circleRadius = ta.getDimensionPixelOffset(3, circleRadius);
        dividerWidth = ta.getDimensionPixelSize(4, dividerWidth);
        cellColor = ta.getColor(5, cellColor);
        mode = ta.getInt(9, mode);
        cornerRadius = ta.getDimensionPixelOffset(6, cornerRadius);
        selectedCellColor = ta.getColor(7, selectedCellColor);
        ta.recycle();
    }

    /**
     * 初始化画笔
     */
    private void initPaints() {
        circlePaint = createPaint(5, Paint.Style.FILL, circleColor);
        underlinePaint = createPaint(2, Paint.Style.FILL, underlineColor);
        borderPaint = createPaint(3, Paint.Style.STROKE, borderColor);
        // dividerColor has no attribute, so dividers always use the gray default.
        dividerPaint = createPaint(dividerWidth, Paint.Style.FILL, dividerColor);
    }

    private Paint createPaint(int strokeWidth, Paint.Style fill, int color) {
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setStrokeWidth(strokeWidth);
        paint.setStyle(fill);
        paint.setColor(color);
        paint.setAntiAlias(true);
        return paint;
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        height = h;
        width = w;
        // Example with w=605 and maxLength=6: cellWidth is 100, halfCellWidth is 50 (integer
        // division happens before the float store), and underlineWidth is 605/8=75.
        cellWidth = w / maxLength;
        halfCellWidth = w / maxLength / 2;
        // h/2 is integer division, so an odd height puts the circle centres half a pixel above the
        // true middle.
        centerY = h / 2;
        // Dividing by maxLength+2 makes each underline shorter than its cell; with 100-px cells, a
        // 75-px line leaves a 25-px gap between neighbours.
        underlineWidth = w / (maxLength + 2);
        borderRect.set(0, 0, width, height);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // super.onDraw is not called, so the EditText never paints its own text; the circles are
        // the only sign of input.
        switch (mode) {
            case MODE_BOX:
                drawBorderAndDividers(canvas);
                // changeEnd is the offset just after the last edit, which marks the cell to fill
                // next.
                drawSelectedCell(canvas, changeEnd);
                break;
            case MODE_UNDERLINE:
                drawUnderlines(canvas);
                break;
            default:
                break;
        }
        drawCircles(canvas);
    }

    /**
     * 绘制边框和分割线
     *
     * @param canvas
     */
    private void drawBorderAndDividers(Canvas canvas) {
        canvas.drawRoundRect(borderRect, cornerRadius, cornerRadius, borderPaint);
        // Draws maxLength-1 vertical lines on the inner cell boundaries, e.g.
        // x=100,200,300,400,500 for six 100-px cells.
        for (int i = 0; i < maxLength - 1; i++) {
            canvas.drawLine(cellWidth * (i + 1), 0, cellWidth * (i + 1), height, dividerPaint);
        }
    }

    /**
     * 根据传入的index来绘制选中的框
     *
     * @param canvas
     * @param index  选中框的索引
     */
    private void drawSelectedCell(Canvas canvas, int index) {
        // Once every cell is filled, changeEnd equals maxLength and no highlight is drawn.
        if (index > maxLength - 1) {
            return;
        }
        cellRect.set(cellWidth * index, 0, cellWidth * (index + 1), height);
        // The outline has a fixed stroke of 3 and uses the same corner radius as the outer border.
        canvas.drawRoundRect(cellRect, cornerRadius, cornerRadius, createPaint(3, Paint.Style.STROKE, selectedCellColor));
    }

    /**
     * 绘制下划线
     *
     * @param canvas
     */
    private void drawUnderlines(Canvas canvas) {
        for (int i = 0; i < maxLength; i++) {
            // Centre of cell i, e.g. 50, 150, 250 with halfCellWidth 50; stored in the centerX
            // field.
            centerX = halfCellWidth + i * 2 * halfCellWidth;
            // Each underline sits on the bottom edge (y = height), centred in its cell.
            canvas.drawLine(centerX - (underlineWidth / 2), height, centerX + (underlineWidth / 2), height, underlinePaint);
        }
    }

    /**
     * 绘制圆圈
     *
     * @param canvas
     */
    private void drawCircles(Canvas canvas) {
        // Circles fill cells from the left, one per character, wherever the edit happened.
        for (int i = 0; i < inputLength; i++) {
            canvas.drawCircle(halfCellWidth + i * 2 * halfCellWidth, centerY, circleRadius, circlePaint);
        }
    }

    /**
     * 文本改变之后会回调该方法
     *
     * @param text   改变之后文本的所有内容
     * @param start  更新内容的首偏移量
     * @param before
     * @param count  新的文本长度在首尾偏移量内的长度
     */
    @Override
    protected void onTextChanged(CharSequence text, int start, int before, int count) {
        super.onTextChanged(text, start, before, count);
        // Typing at the end of "12" gives start 2 and count 1, so changeEnd is 3 and the fourth
        // cell is highlighted; deleting the last character of "123" gives start 2 and count 0,
        // which highlights the now-empty third cell.
        changeEnd = start + count;

        inputLength = text.toString().length();
        // The comparison runs only when a password was supplied and the input has exactly
        // maxLength characters; it compares the trimmed text.
        if (password != null && inputLength == maxLength) {
            if (TextUtils.equals(password, getPasswordString())) {
                passwordCallback.onPasswordMatch(getPasswordString());
            } else {
                passwordCallback.onPasswordMismatch();
            }
        }
        // Forces onDraw so the circles and highlight follow the new text.
        invalidate();
    }

    @Override
    protected void onSelectionChanged(int selStart, int selEnd) {
        super.onSelectionChanged(selStart, selEnd);
        // A collapsed cursor is pushed to the end, so characters can only be added or removed at
        // the end; range selections are left unchanged.
        if (selStart == selEnd) {
            setSelection(getText().length());
        }
    }

    public String getPasswordString() {
        return getText().toString().trim();
    }

    /**
     * Stores the expected password and the listener together; a null password turns off the
     * comparison in onTextChanged.
     */
    public void setPasswordCallback(String password, PasswordCallback passwordCallback) {
        this.password = password;
        this.passwordCallback = passwordCallback;
    }

    private PasswordCallback passwordCallback;

    public interface PasswordCallback {
        void onPasswordMatch(String psd);

        void onPasswordMismatch();
    }
}
