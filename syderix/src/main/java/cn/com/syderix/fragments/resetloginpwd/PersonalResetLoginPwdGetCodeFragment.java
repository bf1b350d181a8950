/*
 * First step of a login-password reset. The user taps the timer label to have a verification code
 * sent to the logged-in account's phone, types the code, and taps next to pass it to a
 * ResetPwdCallback. A TextWatcher keeps next disabled until the entry holds CODE_LENGTH
 * characters. A CountDownTimer shows the seconds left and keeps the label unclickable until it
 * finishes. The timer is created in onActivityCreated after ButterKnife binds the views, and it is
 * cancelled in onDestroyView.
 */
package cn.com.syderix.fragments.resetloginpwd;

import android.os.Bundle;
import android.os.CountDownTimer;
import android.support.annotation.Nullable;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.com.syderix.callbacks.ResetPwdCallback;
import cn.com.syderix.callback.ResponseCallback;
import cn.com.syderix.fragments.BaseFragment;
import cn.com.syderix.utils.Logger2;
import cn.com.syderix.utils.ToastUtils;

import com.zhenbaoshijie.R;

import compat.http.InvocationError;
import compat.http.Listener;
import compat.json.Response;

import zenvavik.account.AccountManager;
import zenvavik.account.UserInfoStore;
import zenvavik.service.Services;

/**
 * Reset login pwd
 */
public class PersonalResetLoginPwdGetCodeFragment extends BaseFragment {

    /**
     * Minimum length that enables next; longer entries are accepted too.
     */
    public static final int CODE_LENGTH = 6;
    /**
     * Total countdown and tick interval in milliseconds: 60000 and 1000.
     */
    public static final int COUNTDOWN_MILLIS = 60 * 1000;
    public static final int COUNTDOWN_INTERVAL = 1 * 1000;
    private static final int COUNTDOWN_SECONDS = COUNTDOWN_MILLIS / 1000; // 60

    @BindView(R.id.et_input_code) EditText mInputCode;
    @BindView(R.id.tv_code_timmer) TextView mCodeTimmer;
    @BindView(R.id.btn_next) Button mNext;

    private View rootView;
    /**
     * Created in initListeners; null until onActivityCreated has run.
     */
    private CodeCountDownTimer countDownTimer;
    /**
     * Set only by newInstance. A fragment created any other way keeps it null, and next() then
     * does nothing.
     */
    private ResetPwdCallback resetListener;

    /**
     * 60 seconds
     */
    private int secondsLeft = COUNTDOWN_SECONDS;

    @Override
    @Nullable
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle
            savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_loginpwd_getcode, container, false);
        return rootView;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Views must be bound before initListeners touches mInputCode.
        ButterKnife.bind(this, rootView);

        initListeners();
    }

    @Override
    public void onDestroyView() {
        // Cancelling stops ticks that would write to the destroyed label. secondsLeft is reset so
        // a new view starts from 60.
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
        secondsLeft = COUNTDOWN_SECONDS;
        super.onDestroyView();
    }

    private void initListeners() {
        mInputCode.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                if (s ==
                        null) {
                    mNext.setEnabled(false);
                    return;
                }

                String code = s.toString();
                // For example, "12345" keeps next disabled, while "123456" or longer enables it;
                // the characters themselves are not checked.
                if (TextUtils.isEmpty(code) || code.length() < CODE_LENGTH) {
                    mNext.setEnabled(false);
                } else {
                    mNext.setEnabled(true);
                }
            }
        });

        // count down timer
        countDownTimer = new CodeCountDownTimer(COUNTDOWN_MILLIS, COUNTDOWN_INTERVAL);
    }

    @OnClick(R.id.tv_code_timmer)
    void getCode() {
        // start count down
        mCodeTimmer.setClickable(false);
        // The label stays unclickable until onFinish, whether or not the request below succeeds.
        countDownTimer.start();


        // Needs a logged-in user with detail info, because the phone number comes from
        // AccountManager and not from any field here.
        Services.userService.getVerifyCode(false, AccountManager.getInstance()
                .getUserInfo().getUserDetailInfo().getPhone()).enqueue(new
                ResponseCallback<>(new Listener() {
            @Override
            public void onResponse(Object response) {
                // The cast assumes the callback delivers a Response<String>. The body is not read;
                // only a toast is shown.
                showCodeSent((Response<String>) response);
            }

            private void showCodeSent(Response<String> response) {
                Logger2.log("", "get code success");
                ToastUtils.show(R.string.vcode_sended);
            }

            @Override
            public void onErrorResponse(InvocationError error) {
                // On failure the error text is shown, but the countdown keeps running.
                ToastUtils.show(error.getMessage());
            }
        }));
    }

    @OnClick(R.id.btn_next)
    void next() {
        if (resetListener != null) {
            // The code is trimmed before it is handed on.
            resetListener.onCodeInput(mInputCode.getText().toString().trim());
        }
    }

    /**
     * 获取实例
     */
    public static PersonalResetLoginPwdGetCodeFragment newInstance(ResetPwdCallback
            resetListener) {
        PersonalResetLoginPwdGetCodeFragment instance = new PersonalResetLoginPwdGetCodeFragment();
        instance.resetListener = resetListener;
        return instance;
    }

    /**
     * Count down timer
     */
    private class CodeCountDownTimer extends CountDownTimer {

        public CodeCountDownTimer(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        /**
         * secondsLeft counts ticks instead of reading millisUntilFinished. CountDownTimer ticks as
         * soon as start() is called, so the label first shows 59.
         */
        @Override
        public void onTick(long millisUntilFinished) {
            secondsLeft--;
            mCodeTimmer.setText(String.valueOf(secondsLeft));
        }

        @Override
        public void onFinish() {
            // Restores 60 and the get-code text so the next getCode run starts from a full count.
            secondsLeft = COUNTDOWN_SECONDS;
            mCodeTimmer.setClickable(true);
            mCodeTimmer.setText(R.string.get_vcode);
        }
    }
}
