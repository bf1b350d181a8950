/*
 * Splits the view's height into 28 equal rows, one for each entry in LETTERS, and maps a touch to
 * one of those rows. onTouchEvent and onDraw share mChoose. A touch stores the row under the
 * finger and invalidates, and onDraw then paints that row bold in ph_blue. Lifting or cancelling
 * resets it to -1, so no row stays highlighted. The listener and the dialog view are both
 * optional.
 */
package cn.priletia.auction.ui.activity.user.area;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import cn.priletia.auction.R;

/**
 * 右侧字母索引: "☆" (top), A to Z and "#" (end) stacked from top to bottom. Touching or dragging
 * over it reports the letter under the finger once per change and shows it in the dialog TextView
 * until the finger lifts. The letter colour is the sideBarTextColor attribute.
 */
public class SideBar extends View {
    private static final String[] LETTERS = {"☆", "A", "B", "C", "D", "E", "F", "G", "H", "I", "J",
            "K", "L", "M", "N", "O", "P", "Q", "R", "S", "T", "U", "V", "W", "X", "Y", "Z", "#"};

    private OnTouchingLetterChangedListener mListener;
    private TextView mTextDialog;
    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private int mTextColor = Color.parseColor("#666666");
    /**
     * Index into LETTERS of the highlighted row, or -1 while no finger is down. It also stops
     * repeat reports while the finger stays within one row.
     */
    private int mChoose = -1;

    public interface OnTouchingLetterChangedListener {
        void onTouchingLetterChanged(String s);
    }

    public SideBar(Context context) {
        this(context, null);
    }

    public SideBar(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SideBar(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        // When the layout gives no sideBarTextColor, the colour stays #666666. The array is
        // recycled as soon as it has been read.
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.SideBar, defStyle, 0);
        mTextColor = a.getColor(R.styleable.SideBar_sideBarTextColor, mTextColor);
        a.recycle();
        // 12sp is converted to pixels for this display, so the labels follow the user's font
        // scale.
        mPaint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 12,
                getResources().getDisplayMetrics()));
    }

    public void setOnTouchingLetterChangedListener(OnTouchingLetterChangedListener listener) {
        mListener = listener;
    }

    public void setTextView(TextView textDialog) {
        mTextDialog = textDialog;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float rowHeight = (float) getHeight() / LETTERS.length;
        for (int i = 0; i < LETTERS.length; i++) {
            mPaint.setColor(i == mChoose ? getResources().getColor(R.color.ph_blue) : mTextColor);
            mPaint.setTypeface(i == mChoose ? Typeface.DEFAULT_BOLD : Typeface.DEFAULT);
            float x = (getWidth() - mPaint.measureText(LETTERS[i])) / 2;
            // ascent is negative and descent is positive, so this centres the label in its row.
            // With rowHeight 20, ascent -11 and descent 3, the baseline sits 14 below the row top.
            float y = rowHeight * i + (rowHeight - mPaint.ascent() - mPaint.descent()) / 2;
            canvas.drawText(LETTERS[i], x, y, mPaint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Maps the finger to a row. With a height of 560, each of the 28 rows is 20 high, so y =
        // 45 gives 45 / 560 * 28 = 2.25, which truncates to 2, "B".
        int index = (int) (event.getY() / getHeight() * LETTERS.length);
        switch (event.getAction()) {
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                mChoose = -1;
                if (mTextDialog != null) {
                    mTextDialog.setVisibility(View.INVISIBLE);
                }
                invalidate();
                break;
            default:
                // A row past either end, from dragging beyond the view, is ignored, and the last
                // letter stays chosen.
                if (index != mChoose && index >= 0 && index < LETTERS.length) {
                    mChoose = index;
                    if (mListener != null) {
                        mListener.onTouchingLetterChanged(LETTERS[index]);
                    }
                    if (mTextDialog != null) {
                        mTextDialog.setText(LETTERS[index]);
                        mTextDialog.setVisibility(View.VISIBLE);
                    }
                    invalidate();
                }
                break;
        }
        // Consuming every event keeps the move, up and cancel events coming to this view.
        return true;
    }
}
