/*
 * Settings screen whose entries open feedback, the user agreement, an update check and logout. The
 * update check fetches the latest Android version, compares its version code with the installed
 * one and opens the update page only when the server's code is higher. The call is registered with
 * the base class, which cancels it when the page is destroyed. Logout clears the in-memory image
 * cache, the stored user detail and the login, resets the second account holder to an empty
 * account, then closes the page.
 */
package cn.com.syderix.activitys;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import cn.com.syderix.callback.ResponseCallback;
import cn.com.syderix.managers.AccountManager2;
import cn.com.syderix.utils.ToastUtils;
import cn.com.syderix.utils.system.AppVersionUtils;

import com.bumptech.glide.Glide;
import com.zhenbaoshijie.R;

import compat.http.InvocationError;
import compat.http.Listener;
import compat.json.Response;

import dorrenex.http.retrofit.AutoLoginCall;

import zenvavik.account.AccountManager;
import zenvavik.bean.ApkVersion;
import zenvavik.network.MyAccount;
import zenvavik.service.Services;

/**
 * 设置：意见反馈、用户协议、检查更新、退出登录（登录时才显示）
 */
public class SettingsActivity extends TitledActivity {

    /** 取版本信息时的平台参数 */
    private static final String PLATFORM_ANDROID = "android";

    private View mLogoutView;

    public static void start(Context context) {
        context.startActivity(new Intent(context, SettingsActivity.class));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_settings);
        setTitleText(getString(R.string.settings_title));

        findViewById(R.id.settings_feedback_tv).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                FeedbackActivity.start(SettingsActivity.this);
            }
        });
        findViewById(R.id.settings_protocol_tv).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                UserProtocolActivity.start(SettingsActivity.this);
            }
        });
        findViewById(R.id.settings_update_tv).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                checkUpdate();
            }
        });
        mLogoutView = findViewById(R.id.settings_logout_tv);
        mLogoutView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                logout();
            }
        });
        // Decided once in onCreate; it is not refreshed if the login state changes while the page
        // stays open.
        mLogoutView.setVisibility(AccountManager.getInstance().isLoggedIn() ? View.VISIBLE : View.GONE);
    }

    /**
     * 服务器上的版本号比本机新就打开更新页，否则提示已是最新
     */
    private void checkUpdate() {
        // Loading is shown before the request and hidden in both callbacks.
        showLoading();
        AutoLoginCall<Response<ApkVersion>> call = Services.appService.getApkVersion(PLATFORM_ANDROID);
        call.enqueue(new ResponseCallback<>(new Listener<Response<ApkVersion>>() {
            @Override
            public void onResponse(Response<ApkVersion> response) {
                hideLoading();
                ApkVersion apkVersion = response.getData();
                // A null data field, or a code that is equal or lower, shows the latest-version
                // toast. For example, server 12 against installed 11 opens the update page, while
                // 11 against 11 shows the toast.
                if (apkVersion != null
                        && apkVersion.getVersionCode() > AppVersionUtils.getVersionCode(SettingsActivity.this)) {
                    VersionUpdateActivity.start(SettingsActivity.this, apkVersion);
                } else {
                    ToastUtils.show(R.string.settings_latest_version);
                }
            }

            @Override
            public void onErrorResponse(InvocationError error) {
                hideLoading();
                ToastUtils.show(error.getMessage());
            }
        }));
        // Registered under the tag "checkUpdate" so onDestroy in BaseFragmentActivity cancels it.
        addCall("checkUpdate", call);
    }

    /**
     * 清掉本地的登录用户和缓存的余额，回到“我的”页显示未登录
     */
    private void logout() {
        // Only the memory cache is cleared; Glide's disk cache is left as it is.
        Glide.get(this).clearMemory();
        AccountManager.getInstance().getUserInfo().setUserDetailInfo(null);
        AccountManager.getInstance().invalidateUserLogin();
        // The holder gets a fresh MyAccount instead of null, so later readers still find an
        // object.
        AccountManager2.getInstance().setAccount(new MyAccount());
        ToastUtils.show(R.string.settings_logout_done);
        finish();
    }
}
