/*
 * Builds a labeled text field from the view_input layout. Each constructor calls init, which
 * inflates the layout into this LinearLayout, binds the three child views, then reads styled
 * attributes to set the label, hint, input type, paddings and input filters. After that, getText,
 * setText and addTextWatcher all act directly on the inner EditText.
 */
package cn.com.syderix.views.widgets;

import android.content.Context;
import android.content.res.TypedArray;
import android.support.annotation.Nullable;
import android.text.InputFilter;
import android.text.Spanned;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.com.syderix.resources.Styleables;
import cn.com.syderix.utils.Logger2;

import com.zhenbaoshijie.R;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * 功能: 自定义的输入框 View
 */

public class InputView extends LinearLayout {

    private static final String TAG = InputView.class.getSimpleName();
    @BindView(R.id.et_input)
    EditText mInput;
    @BindView(R.id.rl_root)
    View mRoot;
    @BindView(R.id.tv_dis)
    TextView mTvDis;

    public InputView(Context context) {
        super(context);
        init(context, null);
    }

    public InputView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }

    public InputView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs);
    }

    /**
     * 功能: 初始化
     */
    private void init(Context context, AttributeSet attrs) {

        // inflate attaches the layout under this view, so binding has to follow it; every later
        // use of mInput, mRoot and mTvDis depends on that order.
        View view = View.inflate(context, R.layout.view_input, this);
        ButterKnife.bind(this, view);

        // Attributes are read by index into Styleables.InputItem. If reading any of them throws,
        // the exception is logged and the remaining steps are skipped, while finally still
        // recycles the array.
        TypedArray t = context.obtainStyledAttributes(attrs, Styleables.InputItem);
        try {
            mTvDis.setText(t.getString(0));
            mInput.setHint(t.getString(1));

            // The fallbacks 76 here and 16 below are used as raw pixels, since getDimension
            // returns its default unchanged; the cast drops any fraction.
            int inputPadding = (int) t.getDimension(5, 76);
            mInput.setPadding(inputPadding, 0, (int) context.getResources().getDimension(R.dimen.normal_marginright), 0);
            int inputTypeIndex = t.getInteger(2, 1);
            mInput.setInputType(inputTypeIndex);

            InputFilter.LengthFilter lengthFilter = null;
            InputFilter charFilter = null;
            // Only a positive value caps the length; the default -1 or 0 adds no cap.
            int length = t.getInteger(3, -1);
            if (length > 0) {
                lengthFilter = new InputFilter.LengthFilter(length);
            }
            boolean filterChar = t.getBoolean(4, false);
            if (filterChar) {
                // The filter sees only the inserted chunk and drops all of it if any character
                // lies outside ASCII letters, digits and U+4E00–U+9FA5: pasting "ab1" is kept,
                // while pasting "ab 1" inserts nothing because of the space.
                charFilter = new InputFilter() {
                    @Override
                    public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
                        String regex = "[^a-zA-Z0-9\\u4E00-\\u9FA5]";
                        Pattern pattern = Pattern.compile(regex);
                        Matcher matcher = pattern.matcher(source.toString());
                        return matcher.find() ? "" : source;
                    }
                };
            }

            // setFilters replaces the EditText's filter list and runs only when at least one
            // filter exists, with the length cap first; with neither filter the existing list
            // stays.
            if (lengthFilter != null && charFilter != null) {
                mInput.setFilters(new InputFilter[]{lengthFilter, charFilter});
            } else if (lengthFilter != null) {
                mInput.setFilters(new InputFilter[]{lengthFilter});
            } else if (charFilter != null) {
                mInput.setFilters(new InputFilter[]{charFilter});
            }

            int paddingRight = (int) t.getDimension(6, 16);
            mRoot.setPadding((int) context.getResources().getDimension(R.dimen.normal_marginleft), 0, paddingRight, 0);
        } catch (Exception e) {
            Logger2.log(TAG, "e = " + e.toString());
        } finally {
            t.recycle();
        }
    }

    /**
     * Surrounding whitespace is removed, so "  abc " gives "abc".
     */
    public String getText() {
        return mInput.getText().toString().trim();
    }

    public void setText(String text) {
        mInput.setText(text);
    }

    public void addTextWatcher(TextWatcher textWatcher) {
        mInput.addTextChangedListener(textWatcher);
    }
}
