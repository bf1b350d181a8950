/*
 * Password step of the registration flow: inflates a layout with a password field, a confirmation
 * field and a register button. The button is enabled only when both trimmed entries are non-empty
 * and equal. One shared watcher re-evaluates both fields after any edit. Pressing the button gives
 * the trimmed password to the registered RegListener.
 */
package cn.com.syderix.views.widgets.reg;

import android.content.Context;
import android.support.annotation.Nullable;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.zhenbaoshijie.R;

public class SetPwdView extends LinearLayout {

    @BindView(R.id.et_input_pwd)
    EditText mInputPwd;
    @BindView(R.id.et_input_pwd_makesure)
    EditText mInputPwdMakeSure;
    @BindView(R.id.btn_reg)
    Button   mReg;

    private RegListener regListener;

    public interface RegListener {
        void onRegister(String password);
    }

    public SetPwdView(Context context) {
        super(context);
        init();
    }

    public SetPwdView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public SetPwdView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    /* 初始化视图 */
    private void init() {
        Context context = getContext();
        View parent = inflate(context, R.layout.view_reg_set_pwd, this);
        ButterKnife.bind(this, parent);

        // A single instance serves both fields, since the check reads both fields directly and
        // does not depend on which one changed.
        PwdTextWatcher watcher = new PwdTextWatcher();

        mInputPwdMakeSure.addTextChangedListener(watcher);
        mInputPwd.addTextChangedListener(watcher);

    }

    /**
     * text is a string resource id, resolved through the context.
     */
    public void setBtnText(int text) {
        mReg.setText(getContext().getString(text));
    }

    @OnClick(R.id.btn_reg)
    void reg() {
        if (regListener != null) {
            // Only the first field is sent; the enabling check required it to match the
            // confirmation.
            regListener.onRegister(mInputPwd.getText().toString().trim());
        }
    }

    public void setRegListener(RegListener regListener) {
        this.regListener = regListener;
    }

    private class PwdTextWatcher implements TextWatcher {

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void afterTextChanged(Editable s) {
            // Disabled first, so every early return leaves the button off. For example, "abc"
            // against "abd", or an empty confirmation, keeps it disabled.
            mReg.setEnabled(false);
            String password = mInputPwd.getText().toString().trim();
            if (TextUtils.isEmpty(password) || s == null) {
                return;
            }
            String passwordMakeSure = mInputPwdMakeSure.getText().toString().trim();
            if (TextUtils.isEmpty(passwordMakeSure)) {
                return;
            }
            // The comparison happens after trimming, so "abc" and "abc " count as equal and enable
            // the button.
            if (password.equals(passwordMakeSure)) {
                mReg.setEnabled(true);
            }
        }
    }

}
