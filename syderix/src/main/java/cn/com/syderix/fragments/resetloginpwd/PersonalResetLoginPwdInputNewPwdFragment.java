/*
 * Second step of the reset. Two password fields share one TextWatcher that enables the sure button
 * only when the trimmed new password is non-empty and exactly equals the confirmation. A click
 * then passes the confirmation to the ResetPwdCallback. The listener comes from newInstance or,
 * after the system recreates the page, from the host activity in onAttach. Views are bound in
 * onActivityCreated before the watcher is attached.
 */
package cn.com.syderix.fragments.resetloginpwd;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.com.syderix.callbacks.ResetPwdCallback;
import cn.com.syderix.fragments.BaseFragment;

import com.zhenbaoshijie.R;

/**
 * Input new pwd Fragment
 */
public class PersonalResetLoginPwdInputNewPwdFragment extends BaseFragment {

    @BindView(R.id.et_input_new_pwd) EditText mInputNewPwd;
    @BindView(R.id.et_input_sure_pwd) EditText mInputSurePwd;
    @BindView(R.id.btn_sure) Button mSure;

    /**
     * Null when neither newInstance nor the host activity supplied one; reset() then does nothing.
     */
    private ResetPwdCallback resetListener;
    private View rootView;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // A page restored after the activity is recreated gets its listener back from the activity.
        if (resetListener == null && context instanceof ResetPwdCallback) {
            resetListener = (ResetPwdCallback) context;
        }
    }

    @Override
    @Nullable
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle
            savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_loginpwd_input_new_pwd, container, false);
        return rootView;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        ButterKnife.bind(this, rootView);
        initListeners();
    }

    private void initListeners() {
        // Both fields are watched, so editing either one recomputes the button state.
        TextWatcher watcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Set disabled first
                mSure.setEnabled(false);

                // Input new pwd can't be null
                String newPwd = mInputNewPwd.getText().toString().trim();
                // newPwd is trimmed, so a field holding only spaces counts as empty.
                if (TextUtils.isEmpty(newPwd) || s == null) {
                    return;
                }

                // New pwd and sure pwd must be equal
                String surePwd = mInputSurePwd.getText().toString();
                // Only the new password is trimmed. New "abc " with confirmation "abc" enables the
                // button, while new "abc" with confirmation "abc " does not.
                if (TextUtils.isEmpty(surePwd) || !newPwd.equals(surePwd)) {
                    return;
                }

                // If reach this step then enabled sure button
                mSure.setEnabled(true);
            }
        };
        mInputNewPwd.addTextChangedListener(watcher);
        mInputSurePwd.addTextChangedListener(watcher);
    }

    @OnClick(R.id.btn_sure)
    void reset() {
        if (resetListener != null) {
            // When the button is enabled, the confirmation equals a trimmed string, so it already
            // has no outer spaces and this trim changes nothing.
            resetListener.onNewPwdInput(mInputSurePwd.getText().toString().trim());
        }
    }

    /**
     * 获取实例
     */
    public static PersonalResetLoginPwdInputNewPwdFragment newInstance(ResetPwdCallback
            resetListener) {
        PersonalResetLoginPwdInputNewPwdFragment instance = new PersonalResetLoginPwdInputNewPwdFragment();
        instance.resetListener = resetListener;
        return instance;
    }
}
