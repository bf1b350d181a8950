/*
 * Verification-code step of a registration flow: a LinearLayout that inflates its own layout,
 * binds its child views with ButterKnife, and keeps the next button enabled only while the code
 * field holds at least MIN_CODE_LENGTH characters. Tapping the timer label starts a one-minute
 * countdown. The countdown shows the remaining seconds and ignores further taps until it ends.
 * Detaching the view from its window cancels the countdown and restores the label. Pressing next
 * hands the trimmed code to the registered PwdListener.
 */
package cn.com.syderix.views.widgets.reg;

import android.content.Context;
import android.os.CountDownTimer;
import android.support.annotation.Nullable;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.zhenbaoshijie.R;

public class InputCodeView extends LinearLayout {

    /**
     * Threshold for enabling the button: "12345" keeps next disabled, "123456" enables it.
     */
    public static final int MIN_CODE_LENGTH = 6;
    public static final int COUNTDOWN_MILLIS = 60000;
    public static final int COUNTDOWN_INTERVAL_MILLIS = 1000;

    /**
     * Equals COUNTDOWN_MILLIS divided by COUNTDOWN_INTERVAL_MILLIS (60000 / 1000), so the counter
     * starts from the number of seconds the timer runs.
     */
    private static final int COUNTDOWN_SECONDS = 60;

    @BindView(R.id.et_input_code)
    EditText mInputCode;
    @BindView(R.id.tv_phone)
    TextView mPhone;
    @BindView(R.id.tv_code_timmer)
    TextView mCodeTimmer;
    @BindView(R.id.btn_next)
    Button mNext;

    private PwdListener pwdListener;
    /**
     * Seconds shown on the timer label; each tick lowers it by one, and only onFinish resets it.
     */
    private int remainingSeconds = COUNTDOWN_SECONDS;
    private CodeCountDownTimer countDownTimer;

    public interface PwdListener {
        void onPwdEntered(String code);
    }

    public InputCodeView(Context context) {
        super(context);
        init();
    }

    public InputCodeView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public InputCodeView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();

    }

    /* 初始化视图 */
    private void init() {
        Context context = getContext();
        // Binding must come after inflation, because the bound child views exist only once the
        // layout is attached to this view.
        View parent = inflate(context, R.layout.view_reg_input_code, this);
        ButterKnife.bind(this, parent);

        mInputCode.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // This runs after every edit, so deleting back below six characters disables the
                // button again.
                if (s == null) {
                    mNext.setEnabled(false);
                } else {
                    String code = s.toString();
                    if (TextUtils.isEmpty(code) || code.length() < MIN_CODE_LENGTH) {
                        mNext.setEnabled(false);
                    } else {
                        mNext.setEnabled(true);
                    }
                }
            }
        });
        // Created once per view; start() reuses the same timer for every countdown.
        countDownTimer = new CodeCountDownTimer(COUNTDOWN_MILLIS, COUNTDOWN_INTERVAL_MILLIS);
    }

    public void setButtonText(int text) {
        mNext.setText(text);
    }

    @OnClick(R.id.tv_code_timmer)
    public void start() {
        // A non-clickable label ignores taps, so the countdown cannot restart while it runs.
        // onFinish makes the label clickable again. onDetachedFromWindow reads this same state to
        // tell whether a countdown is in progress.
        mCodeTimmer.setClickable(false);
        countDownTimer.start();
    }

    @OnClick(R.id.btn_next)
    void gotoSetPwd() {
        if (pwdListener != null) {
            // Sends the trimmed text; nothing happens when no listener is set.
            pwdListener.onPwdEntered(mInputCode.getText().toString().trim());
        }
    }

    public void setPwdListener(PwdListener pwdListener) {
        this.pwdListener = pwdListener;
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // cancel stops further callbacks but does not call onFinish. So when the label is still
        // non-clickable (a countdown in progress), onFinish is called directly to reset the
        // seconds, the clickability and the text.
        countDownTimer.cancel();
        if (!mCodeTimmer.isClickable()) {
            countDownTimer.onFinish();
        }
    }

    private class CodeCountDownTimer extends CountDownTimer {

        /**
         * @param millisInFuture    The number of millis in the future from the call
         *                          to {@link #start()} until the countdown is done and {@link #onFinish()}
         *                          is called.
         * @param countDownInterval The interval along the way to receive
         *                          {@link #onTick(long)} callbacks.
         */
        public CodeCountDownTimer(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        @Override
        public void onTick(long millisUntilFinished) {
            // Lowers the counter by one per callback rather than deriving it from
            // millisUntilFinished.
            remainingSeconds--;
            mCodeTimmer.setText(String.valueOf(remainingSeconds));
        }

        @Override
        public void onFinish() {
            remainingSeconds = COUNTDOWN_SECONDS;
            mCodeTimmer.setClickable(true);
            mCodeTimmer.setText(R.string.get_vcode);
        }
    }
}
