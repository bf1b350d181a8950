/*
 * A compound payment-password view that inflates a description label, a PayPsdInputView, a "next"
 * button and a "forget" link. Styled attributes at indexes 0 to 2 set the description text, the
 * button text and whether the link is visible. A TextWatcher enables the button only while the
 * input holds exactly six characters. Callers attach click listeners, read the trimmed input with
 * getInput and reset it with clearInput.
 */
package cn.com.syderix.views.widgets;

import android.content.Context;
import android.content.res.TypedArray;
import android.support.annotation.Nullable;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.zhenbaoshijie.R;

public class PayPwdView extends LinearLayout {
    @BindView(R.id.tv_dis)
    TextView mTvDis;
    @BindView(R.id.pay_pwd)
    PayPsdInputView mPayPwd;
    @BindView(R.id.btn_next)
    Button mNext;
    @BindView(R.id.tv_forget)
    TextView mTvForget;

    /**
     * Every constructor ends in initViews; this one has no attribute set, so each attribute falls
     * back to its default: no text and a hidden link.
     */
    public PayPwdView(Context context) {
        super(context);
        initViews(context, null);
    }

    public PayPwdView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initViews(context, attrs);
    }

    public PayPwdView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews(context, attrs);
    }

    private void initViews(Context context, AttributeSet attrs) {
        View view = inflate(context, R.layout.view_pay_pwd, this);
        ButterKnife.bind(this, view);
        TypedArray typedArray = context.obtainStyledAttributes(attrs, cn.com.syderix.R.styleable.PayPwdView);
        // An exception while applying the attributes is swallowed, leaving the remaining views
        // unset; recycle still runs afterwards.
        try {
            String dis = typedArray.getString(0);
            mTvDis.setText(dis);
            String btnText = typedArray.getString(1);
            mNext.setText(btnText);
            // Defaults to false, so the "forget" link is GONE unless the attribute enables it.
            Boolean showForget = typedArray.getBoolean(2, false);
            mTvForget.setVisibility(showForget ? VISIBLE : GONE);
        } catch (Exception e) {
        }

        typedArray.recycle();

        mPayPwd.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // The length is fixed at 6 and is not read from the input view's maxLength; a null
                // editable disables the button.
                if (editable != null && editable.length() == 6) {
                    mNext.setEnabled(true);
                } else {
                    mNext.setEnabled(false);
                }
            }
        });
    }

    public void setBtnOnclickListener(OnClickListener listener) {
        mNext.setOnClickListener(listener);
    }

    public void setForgetOnclickListener(OnClickListener listener) {
        mTvForget.setOnClickListener(listener);
    }

    public String getInput() {
        // Leading and trailing whitespace is trimmed before the input is returned.
        return mPayPwd.getText().toString().trim();
    }

    public void clearInput() {
        // setText also runs the watcher, which disables the button for the empty text; the
        // explicit call leaves the same state.
        mPayPwd.setText("");
        mNext.setEnabled(false);
    }
}
