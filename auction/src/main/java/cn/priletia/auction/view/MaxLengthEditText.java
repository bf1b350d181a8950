package cn.priletia.auction.view;

import android.content.Context;
import android.support.v7.widget.AppCompatEditText;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextWatcher;
import android.util.AttributeSet;

/**
 * EditText limited to a number of characters (android:maxLength in the layout, 200 when absent)
 * that reports the length and the text after every change, for a "12/200" counter.
 */
public class MaxLengthEditText extends AppCompatEditText {

    private static final String ANDROID_NS = "http://schemas.android.com/apk/res/android";
    private static final int DEFAULT_MAX = 200;

    private int mMax = DEFAULT_MAX;
    private CharLengthChanagedLisenter mLisenter;

    public MaxLengthEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        if (attrs != null) {
            mMax = attrs.getAttributeIntValue(ANDROID_NS, "maxLength", DEFAULT_MAX);
        }
        setFilters(new InputFilter[]{new InputFilter.LengthFilter(mMax)});
        addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                if (mLisenter != null) {
                    mLisenter.onChanage(s.length(), s.toString());
                }
            }
        });
    }

    public int getMax() {
        return mMax;
    }

    public void setLisenter(CharLengthChanagedLisenter lisenter) {
        this.mLisenter = lisenter;
    }

    public interface CharLengthChanagedLisenter {
        void onChanage(int size, String content);
    }
}
