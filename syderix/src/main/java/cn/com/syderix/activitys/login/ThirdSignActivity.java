/*
 * A base activity for third-party sign-in through UMShareAPI. authorize and deleteAuthorization
 * pass each result to the overridable onAuthComplete or onAuthFailed hooks, tagged LOGIN or
 * LOGIN_OUT; an error and a cancel both count as failure. onActivityResult forwards every result
 * to the SDK, so results can reach those listeners. isDestroyed uses the framework value on API 17
 * and newer, and a flag set in onDestroy on older versions.
 */
package cn.com.syderix.activitys.login;

import android.app.Activity;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;

import cn.com.syderix.activitys.BaseActivity;

import com.umeng.socialize.UMAuthListener;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.bean.SHARE_MEDIA;

import java.util.Map;

public class ThirdSignActivity extends BaseActivity {

    /**
     * Set only in onCreate, so authorize, deleteAuthorization and onActivityResult must not run
     * before it.
     */
    UMShareAPI mShareAPI = null;

    private boolean mDestroyed = false;

    @Override protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mShareAPI = UMShareAPI.get(this);
    }

    @Override protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Every result is forwarded, whatever the request code, so the SDK can check whether it is
        // one of its own.
        mShareAPI.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * The activity passed in is used for the SDK call, not this one; the results still go to this
     * object's hooks.
     */
    public void authorize(Activity activity, SHARE_MEDIA media) {
        mShareAPI.doOauthVerify(activity, media, new UMAuthListener() {
            @Override public void onComplete(SHARE_MEDIA platform, int action,
                                             Map<String, String> map) {
                onAuthComplete(platform, AuthAction.LOGIN, map);
            }

            @Override public void onError(SHARE_MEDIA platform, int action,
                                          Throwable t) {
                // The Throwable is dropped; subclasses only learn the platform and the action.
                onAuthFailed(platform, AuthAction.LOGIN);
            }

            @Override public void onCancel(SHARE_MEDIA platform, int action) {
                onAuthFailed(platform, AuthAction.LOGIN);
            }
        });
    }

    public void deleteAuthorization(Activity activity, SHARE_MEDIA media) {
        mShareAPI.deleteOauth(activity, media, new UMAuthListener() {

            @Override public void onComplete(SHARE_MEDIA platform, int action,
                                             Map<String, String> map) {
                onAuthComplete(platform, AuthAction.LOGIN_OUT, map);
            }

            @Override public void onError(SHARE_MEDIA platform, int action,
                                          Throwable t) {
                onAuthFailed(platform, AuthAction.LOGIN_OUT);
            }

            @Override public void onCancel(SHARE_MEDIA platform, int action) {
                onAuthFailed(platform, AuthAction.LOGIN_OUT);
            }
        });
    }

    /**
     * Empty by default; subclasses override these hooks to act on the result.
     */
    public void onAuthComplete(SHARE_MEDIA media, AuthAction action, Map<String, String> map) {
    }

    public void onAuthFailed(SHARE_MEDIA media, AuthAction action) {
    }

    /**
     * On API 17 and newer the framework value replaces the flag. On older versions, where that
     * method does not exist, the flag from onDestroy is returned.
     */
    @Override public boolean isDestroyed() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
            mDestroyed = super.isDestroyed();
        }
        return mDestroyed;
    }

    @Override protected void onDestroy() {
        // The flag is set before super.onDestroy, so isDestroyed already returns true while the
        // destroy steps run.
        mDestroyed = true;
        super.onDestroy();
    }

    public enum AuthAction {
        LOGIN, LOGIN_OUT;
    }
}
