/*
 * Collects feedback text and sends it through the user service, showing a loading state until the
 * reply arrives. On success the screen thanks the user and closes, but not before one second has
 * passed since submission. On error, loading is hidden and the error message is shown as a toast.
 */
package cn.com.syderix.activitys;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.com.syderix.callback.ResponseCallback;
import cn.com.syderix.utils.ToastUtils;

import com.zhenbaoshijie.R;

import compat.http.InvocationError;
import compat.http.Listener;
import compat.json.Response;

import zenvavik.bean.FeedbackInfo;
import zenvavik.service.Services;

public class FeedbackActivity extends TitledActivity {

    @BindView(R.id.feddback_contentEditText) EditText mFeedbackContentEditText;

    /**
     * Time the current submission started; onResponse uses it to work out how long to wait and
     * then resets it to 0.
     */
    private long submitStartTime;

    @Override public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_feedback);
        ButterKnife.bind(this);
    }

    @OnClick(R.id.feddback_submitButton) void submitFeedback() {
        // The text is trimmed, so whitespace-only input is rejected just like empty input.
        String content = mFeedbackContentEditText.getText().toString().trim();
        if (TextUtils.isEmpty(content)) {
            ToastUtils.showRes(R.string.feedback_content_not_null);
            return;
        }
        showLoading();
        submitStartTime = System.currentTimeMillis();
        Services.userService.feedback(new FeedbackInfo(content))
                .enqueue(new ResponseCallback<>(new Listener<Response<Object>>() {
                    @Override public void onResponse(Response<Object> response) {
                        // Example: a reply after 300 ms schedules onFeedbackSent 700 ms later,
                        // while a reply after 1500 ms runs it at once.
                        long usedTime = System.currentTimeMillis() - submitStartTime;
                        submitStartTime = 0;
                        // keep the loading state visible for at least one second
                        if (usedTime < 1000) {
                            new Handler().postDelayed(new Runnable() {
                                @Override public void run() {
                                    onFeedbackSent();
                                }
                            }, 1000 - usedTime);
                        } else {
                            onFeedbackSent();
                        }
                    }

                    @Override public void onErrorResponse(InvocationError error) {
                        hideLoading();
                        ToastUtils.show(error.getMessage());
                    }
                }));
    }

    private void onFeedbackSent() {
        hideLoading();
        ToastUtils.showRes(R.string.feedback_thanks);
        finish();
    }

    /**
     * Plain launcher that needs no extras.
     */
    public static void start(Context context) {
        context.startActivity(new Intent(context, FeedbackActivity.class));
    }
}
