package cn.priletia.auction.view;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * 数字键盘
 * Number pad of the pay-password popup, four rows of three keys: 1-9, an empty key, 0 and delete.
 * Every tap is reported as the key's text ("0".."9") or KEY_DELETE; CustomEditor.setPassword takes
 * exactly these values.
 */
public class CustomKeyBoard extends LinearLayout {

    public static final String KEY_DELETE = "delete";
    private static final String[] KEYS = {"1", "2", "3", "4", "5", "6", "7", "8", "9", "", "0", KEY_DELETE};

    private OnKeyBoardClickLitener mLitener;

    public CustomKeyBoard(Context context) {
        this(context, null);
    }

    public CustomKeyBoard(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        setBackgroundColor(Color.parseColor("#D2D5DB"));
        int keyHeight = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 52,
                getResources().getDisplayMetrics());
        int gap = 1;
        for (int row = 0; row < 4; row++) {
            LinearLayout line = new LinearLayout(context);
            line.setOrientation(HORIZONTAL);
            LayoutParams lineParams = new LayoutParams(LayoutParams.MATCH_PARENT, keyHeight);
            lineParams.topMargin = gap;
            addView(line, lineParams);
            for (int col = 0; col < 3; col++) {
                String key = KEYS[row * 3 + col];
                LayoutParams keyParams = new LayoutParams(0, LayoutParams.MATCH_PARENT, 1);
                if (col > 0) keyParams.leftMargin = gap;
                line.addView(createKey(context, key), keyParams);
            }
        }
    }

    private View createKey(Context context, final String key) {
        TextView view = new TextView(context);
        view.setGravity(Gravity.CENTER);
        view.setTextColor(Color.BLACK);
        if (key.length() == 0) {
            view.setBackgroundColor(Color.parseColor("#D2D5DB"));
            return view;
        }
        view.setBackgroundColor(Color.WHITE);
        view.setTextSize(TypedValue.COMPLEX_UNIT_SP, KEY_DELETE.equals(key) ? 16 : 22);
        view.setText(KEY_DELETE.equals(key) ? "删除" : key);
        view.setOnClickListener(v -> {
            if (mLitener != null) mLitener.onKeyClick(key);
        });
        return view;
    }

    public void setOnKeyBoardClickLitener(OnKeyBoardClickLitener litener) {
        this.mLitener = litener;
    }

    public interface OnKeyBoardClickLitener {
        /**
         * @param key "0".."9", or KEY_DELETE
         */
        void onKeyClick(String key);
    }
}
