/*
 * Edits the user's nickname, pre-filled from the cached account detail. Saving through the title
 * bar's right text trims the input and rejects it if empty. It then asks checkNickname whether the
 * name can be used, and only when the response data is true does it call updateUser. After the
 * update succeeds, the cached detail gets the new name and the screen closes. One loading
 * indicator spans both requests and is hidden on every ending path.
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

public class PersonalEditNicknameActivity extends TitledActivity {

    private EditText nicknameEdit;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_personal_edit_nickname);
        initViews();
    }

    private void initViews() {
        nicknameEdit = (EditText) findViewById(R.id.et_nickname);
        // The right title text becomes the save button, and tapping it arrives in onRightClick.
        getRightTextView().setText(getString(R.string.save));
        getRightTextView().setTextColor(ContextCompat.getColor(this, R.color.main_yellow));

        UserDetailInfo userDetailInfo = AccountManager.getInstance().getUserInfo().getUserDetailInfo();
        // The field is pre-filled only when a detail exists and its name is non-empty, so
        // otherwise the field stays empty.
        if (userDetailInfo != null && !TextUtils.isEmpty(userDetailInfo.getUserName())){
            nicknameEdit.setText(userDetailInfo.getUserName());
        }
    }

    @Override
    public void onRightClick() {
        // Trimming means input of only spaces counts as empty and is rejected.
        final String nickname = nicknameEdit.getText().toString().trim();
        if (TextUtils.isEmpty(nickname)){
            ToastUtils.show(R.string.personal_nickname_can_not_null);
        }else{
            // Shown once here and not hidden when the check succeeds, so it stays up through
            // updateNickname until that request ends.
            showLoading();
            Services.userService.checkNickname(nickname).enqueue(new ResponseCallback<>(new Listener<Response<Boolean>>() {
                @Override
                public void onResponse(Response<Boolean> response) {
                    // True means the name can be used; any other answer keeps the user on this
                    // screen with a "name exists" toast.
                    if (response.getData()) {
                        updateNickname(nickname);
                    }else{
                        hideLoading();
                        ToastUtils.show(R.string.personal_nickname_has_exist);
                    }
                }

                @Override
                public void onErrorResponse(InvocationError error) {
                    hideLoading();
                    ToastUtils.show(error.getMessage());
                }
            }));
        }
    }

    private void updateNickname(final String nickname){
        UpdateUserInfo updateUserInfo = new UpdateUserInfo();
        updateUserInfo.setUserName(nickname);
        Services.userService.updateUser(updateUserInfo).enqueue(new ResponseCallback<>(new Listener<Response<Object>>() {
            @Override
            public void onResponse(Response<Object> response) {
                hideLoading();
                // The cached detail is changed in place to the saved name rather than fetched
                // again, so other screens reading AccountManager see the change at once.
                UserDetailInfo userDetailInfo =AccountManager.getInstance().getUserInfo().getUserDetailInfo();
                userDetailInfo.setUserName(nickname);
                AccountManager.getInstance().getUserInfo().setUserDetailInfo(userDetailInfo);
                finish();
            }

            @Override
            public void onErrorResponse(InvocationError error) {
                hideLoading();
                ToastUtils.show(error.getMessage());
            }
        }));
    }

    public static void start(Context context) {
        context.startActivity(new Intent(context, PersonalEditNicknameActivity.class));
    }
}
