/*
 * A vertical index bar that draws 27 labels, # then A to Z, in equal slices of its height, and
 * turns a touch position into the label under the finger. Any touch other than release highlights
 * the touched label, reports it to the listener, and shows it in an optional TextView. Release
 * clears the highlight and hides that TextView. The choose field links the two parts:
 * dispatchTouchEvent sets it and invalidates, and onDraw paints that index in a different colour.
 */
package cn.priletia.auction.customview;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import cn.priletia.auction.R;

public class SideBarBlue extends View {
    private OnTouchingLetterChangedListener onTouchingLetterChangedListener;
    public static String[] indexLetters = {"#", "A", "B", "C", "D", "E", "F",
            "G", "H", "I", "J", "K", "L", "M", "N", "O", "P", "Q", "R", "S",
            "T", "U", "V", "W", "X", "Y", "Z"};
    /**
     * Index of the highlighted label, or -1 when nothing is highlighted.
     */
    private int choose = -1;
    private Paint paint = new Paint();

    private TextView mTextDialog;
    private int tectColor;


    public interface OnTouchingLetterChangedListener {
        void onTouchingLetterChanged(String s);
    }

    public void setOnTouchingLetterChangedListener(
            OnTouchingLetterChangedListener onTouchingLetterChangedListener) {
        this.onTouchingLetterChangedListener = onTouchingLetterChangedListener;
    }


    public SideBarBlue(Context context) {
        super(context);
    }

    public SideBarBlue(Context context, AttributeSet attrs) {
        super(context, attrs, 0);

    }

    public SideBarBlue(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.SideBar, defStyle, 0);
        tectColor = a.getResourceId(0, getResources().getColor(R.color.ph_blue));
        a.recycle();
    }

    public void setTextView(TextView mTextDialog) {
        this.mTextDialog = mTextDialog;
    }

    /**
     * 重写这个方法
     */
    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int height = getHeight();// 获取对应高度
        int width = getWidth(); // 获取对应宽度
        // Integer slice height, e.g. 540 px / 27 gives 20 px per label. Any leftover pixels stay
        // unused at the bottom.
        int singleHeight = height / indexLetters.length;// 获取每一个字母的高度

        for (int i = 0; i < indexLetters.length; i++) {
            // The style is set again on every pass because the reset at the end of the loop clears
            // the colour, size and bold flag applied to the chosen label.
            paint.setColor(getResources().getColor(R.color.ph_blue));
            paint.setTypeface(Typeface.DEFAULT_BOLD);
            paint.setAntiAlias(true);
            paint.setTextSize(30);
            // 选中的状态
            if (i == choose) {
                paint.setColor(getResources().getColor(R.color.yellow));
                paint.setFakeBoldText(true);
            }
            // x坐标等于中间-字符串宽度的一半.
            float xPos = width / 2 - paint.measureText(indexLetters[i]) / 2;
            // The baseline sits at the bottom of each slice: with 20 px slices, label i is drawn
            // at y = 20 * (i + 1).
            float yPos = singleHeight * i + singleHeight;
            canvas.drawText(indexLetters[i], xPos, yPos, paint);
            paint.reset();// 重置画笔
        }

    }

    @SuppressLint("NewApi")
    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        final int action = event.getAction();
        final float y = event.getY();// 点击y坐标
        final int oldChoose = choose;
        final OnTouchingLetterChangedListener listener = onTouchingLetterChangedListener;
        // Maps the touch height to an index, e.g. y = 100 on a 540 px bar gives (int)(100 / 540 *
        // 27) = 5, which is E. A y at or past the bottom gives 27 or more, which is ignored below.
        // Truncation toward zero maps a small negative y to 0.
        final int c = (int) (y / getHeight() * indexLetters.length);// 点击y坐标所占总高度的比例*letters数组的长度就等于点击letters中的个数.

        switch (action) {
            case MotionEvent.ACTION_UP:
                setBackgroundDrawable(new ColorDrawable(0x00000000));
                choose = -1;
                invalidate();
                if (mTextDialog != null) {
                    mTextDialog.setVisibility(View.INVISIBLE);
                }
                break;

            default:
                // Any action other than release, including down and move, shows the pressed
                // background.
                setBackgroundResource(R.drawable.sidebar_background);
                setAlpha(0.7f);
                // Reporting only when the index changes stops a finger resting in one slice from
                // firing the listener again.
                if (oldChoose != c) {
                    if (c >= 0 && c < indexLetters.length) {
                        if (listener != null) {
                            listener.onTouchingLetterChanged(indexLetters[c]);
                        }
                        if (mTextDialog != null) {
                            mTextDialog.setText(indexLetters[c]);
                            mTextDialog.setVisibility(View.VISIBLE);
                        }
                        choose = c;
                        invalidate();
                    }
                }
                break;
        }
        // Consuming every event keeps the move and up events coming to this view.
        return true;
    }
}
