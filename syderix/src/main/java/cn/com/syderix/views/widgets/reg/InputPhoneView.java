/*
 * Phone-number step of the registration flow: inflates its layout, binds the field and button, and
 * keeps the get-code button enabled only while NumberFormatter.isPhoneNumber accepts the field's
 * text. Pressing the button passes the trimmed number to the registered CodeListener. The host can
 * also override the button's label and enabled state through setButtonState.
 */
package cn.com.syderix.views.widgets.reg;

import android.content.Context;
import android.support.annotation.Nullable;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.com.syderix.utils.NumberFormatter;
import com.zhenbaoshijie.R;

public class InputPhoneView extends LinearLayout {

    @BindView(R.id.et_input_phone)
    EditText mInputPhone;

    @BindView(R.id.btn_get_code)
    Button   mBtnGetCode;

    private CodeListener inputCodeListener;

    public interface CodeListener {
        void onPhoneEntered(String phone);
    }

    /**
     * Both shorter constructors chain into the three-argument one, with null attributes and a
     * defStyleAttr of 0, so init runs exactly once.
     */
    public InputPhoneView(Context context) {
        this(context, null);
    }

    public InputPhoneView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public InputPhoneView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    /* 初始化视图 */
    private void init() {
        Context context = getContext();
        View parent = inflate(context, R.layout.view_reg_input_phone, this);
        // The bound fields can only be used after this call.
        ButterKnife.bind(this, parent);

        mInputPhone.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                if (s == null) {
                    mBtnGetCode.setEnabled(false);
                } else {
                    String phone = s.toString();
                    // Checked against the raw, untrimmed text after every edit.
                    if (NumberFormatter.isPhoneNumber(phone)) {
                        mBtnGetCode.setEnabled(true);
                    } else {
                        mBtnGetCode.setEnabled(false);
                    }
                }
            }
        });
    }

    @OnClick(R.id.btn_get_code)
    void gotoInputCode() {
        if (inputCodeListener != null) {
            // Does nothing when no listener has been registered.
            inputCodeListener.onPhoneEntered(mInputPhone.getText().toString().trim());
        }
    }

    public void setInputCodeListener(CodeListener inputCodeListener) {
        this.inputCodeListener = inputCodeListener;
    }

    /**
     * text is a string resource id. The next edit to the phone field re-runs the watcher and
     * overwrites the enabled state set here.
     */
    public void setButtonState(int text, boolean enable) {
        mBtnGetCode.setText(text);
        mBtnGetCode.setEnabled(enable);
    }

}
