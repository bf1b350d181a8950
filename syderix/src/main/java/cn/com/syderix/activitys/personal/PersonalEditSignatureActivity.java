/*
 * Edits the user's signature, pre-filled from the cached account detail with the cursor placed at
 * the end. Saving through the title bar's right text trims the input, rejects it if empty, and
 * sends only the signature to updateUser. On success the cached detail gets the new signature and
 * the screen closes; on failure the error message is shown as a toast. Unlike the nickname screen,
 * it shows no loading indicator and makes no availability check.
 */
package cn.com.syderix.activitys.personal;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.widget.EditText;

import cn.com.syderix.callback.ResponseCallback;
import cn.com.syderix.activitys.TitledActivity;
import cn.com.syderix.utils.ToastUtils;

import com.zhenbaoshijie.R;

import compat.http.InvocationError;
import compat.http.Listener;
import compat.json.Response;

import zenvavik.account.AccountManager;
import zenvavik.bean.UpdateUserInfo;
import zenvavik.bean.UserDetailInfo;
import zenvavik.service.Services;

public class PersonalEditSignatureActivity extends TitledActivity {

    private EditText signatureEdit;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_personal_edit_signature);
        initViews();
    }

    private void initViews() {
        signatureEdit = (EditText) findViewById(R.id.et_signature);
        getRightTextView().setText(getString(R.string.save));
        getRightTextView().setTextColor(ContextCompat.getColor(this, R.color.main_yellow));

        UserDetailInfo userDetailInfo = AccountManager.getInstance().getUserInfo().getUserDetailInfo();
        if (userDetailInfo != null && !TextUtils.isEmpty(userDetailInfo.getSignature())){
            signatureEdit.setText(userDetailInfo.getSignature());
            // Puts the cursor after the pre-filled text, so typing continues from the end.
            signatureEdit.setSelection(userDetailInfo.getSignature().length());
        }
    }

    @Override
    public void onRightClick() {
        // The base class's right-click handling runs before this screen's save logic.
        super.onRightClick();
        final String signature = signatureEdit.getText().toString().trim();
        // Whitespace-only input is trimmed to empty, which blocks the request.
        if (TextUtils.isEmpty(signature)){
            ToastUtils.show(R.string.personal_sign_can_not_null);
        }else{
            UpdateUserInfo updateUserInfo = new UpdateUserInfo();
            updateUserInfo.setSignature(signature);
            Services.userService.updateUser(updateUserInfo).enqueue(new ResponseCallback<>(new Listener<Response<Object>>() {
                @Override
                public void onResponse(Response<Object> response) {
                    // The cached detail is changed in place to the saved signature without
                    // fetching it again.
                    UserDetailInfo userDetailInfo = AccountManager.getInstance().getUserInfo().getUserDetailInfo();
                    userDetailInfo.setSignature(signature);
                    AccountManager.getInstance().getUserInfo().setUserDetailInfo(userDetailInfo);
                    finish();
                }

                @Override
                public void onErrorResponse(InvocationError error) {
                    ToastUtils.show(error.getMessage());
                }
            }));
        }
    }

    public static void start(Context context) {
        context.startActivity(new Intent(context, PersonalEditSignatureActivity.class));
    }
}
