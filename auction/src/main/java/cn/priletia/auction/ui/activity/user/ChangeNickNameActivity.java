/*
 * Edits the member's nickname. The current name arrives as an intent extra, and the title-bar save
 * button sends the new one through DataFactory while a loading dialog shows. On success the screen
 * finishes with RESULT_OK and no result data; on failure it stays open and shows a message.
 */
package cn.priletia.auction.ui.activity.user;

import android.text.TextUtils;
import android.view.View;

import butterknife.BindString;
import butterknife.BindView;
import butterknife.ButterKnife;

import cn.priletia.auction.R;
import cn.priletia.auction.customview.ClearEditText;
import cn.priletia.auction.factory.DataFactory;
import cn.priletia.auction.factory.RequestContext;
import cn.priletia.auction.utils.EditTextFilterUtil;

import com.quamelia.core.UIActivity;

public class ChangeNickNameActivity extends UIActivity {
    public static final int CHANGE_NICK_NAME_REQUEST_CODE = 1001;
    public static final String KEY_NICK_NAME = "key_nick_name";
    @BindView(R.id.edit_nick_name)
    ClearEditText mEditNickName;
    @BindString(R.string.user_register_input_nickname)
    String mInputRemand;

    @Override
    public void initView() {
        ButterKnife.bind(this);
        EditTextFilterUtil.filterInputSpace(mEditNickName);
        if (getIntent() != null) {
            // getStringExtra yields null when the extra is absent.
            mEditNickName.setText(getIntent().getStringExtra(KEY_NICK_NAME));
        }
        setTitle("修改昵称", "保存", v -> {
            // The empty check uses the untrimmed text, while the request sends the trimmed text.
            if (TextUtils.isEmpty(mEditNickName.getText().toString())) {
                showShortToastMsg(mInputRemand);
            } else {
                showLoadingDialog();
                DataFactory.getInstance().editNickname(mEditNickName.getText().toString().trim(), new RequestContext<Void>() {
                    @Override
                    public void onSucc(Void aVoid) {
                        dismissLoadingDialog();
                        setResult(RESULT_OK);
                        finish();
                    }

                    @Override
                    public void onError(int errorCode, String simpleErrorMsg, String errorMsg) {
                        // A 400 response shows the local nickname-rule message; any other code
                        // shows the server's full error text.
                        String error = errorCode == 400 ? getString(R.string.nick_name_check) : errorMsg;
                        dismissLoadingDialog();
                        showShortToastMsg(error);
                    }
                });
            }
        });


    }

    @Override
    public int setLayout() {
        return R.layout.change_nick_name_activity;
    }
}
