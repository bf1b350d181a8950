/*
 * Sign-in screen that logs a user in with mobile number and password, or through WeChat or QQ
 * authorization, and sends each login to Services.userService. On creation it clears the cached
 * user, login state and Glide memory, refills the last mobile number, and wires touch and editor
 * listeners. Touching an input slides the logo block away and tapping the background brings it
 * back. Each login Call is put into mApiCallManager under its own tag so that onDestroy can cancel
 * them, and the success paths close the screen only while that manager is not canceled. close
 * either also opens MainActivity or just finishes, depending on the launch extra.
 */
package cn.com.syderix.activitys.login;

import android.animation.ObjectAnimator;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.com.syderix.MainApplication;
import cn.com.syderix.callback.ResponseCallback;
import cn.com.syderix.activitys.MainActivity;
import cn.com.syderix.error.ErrorHandler;
import cn.com.syderix.utils.DeviceUtils;
import cn.com.syderix.utils.KeyboardUtils;
import cn.com.syderix.utils.Logger2;
import cn.com.syderix.utils.PackageChecker;
import cn.com.syderix.utils.AppStateChecker;
import cn.com.syderix.utils.ToastUtils;
import cn.com.syderix.utils.ValidateUtils;
import cn.com.syderix.managers.AccountManager2;
import cn.com.syderix.managers.ApiCallManager;
import cn.com.syderix.views.account.AccountJumper;
import com.zhenbaoshijie.wxapi.WeixinAuthManager;

import com.bumptech.glide.Glide;
import com.umeng.socialize.UMAuthListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.zhenbaoshijie.R;

import compat.http.InvocationError;
import compat.http.Listener;
import compat.json.Response;

import retrofit.Call;

import java.util.Map;

import zenvavik.account.AccountManager;
import zenvavik.bean.LoginInfo;
import zenvavik.bean.LoginQQ;
import zenvavik.bean.UserDetailInfo;
import zenvavik.network.BusinessConstants;
import zenvavik.service.Services;

/**
 * Extends ThirdSignActivity, which supplies authorize() and the onAuthComplete/onAuthFailed
 * callbacks this class overrides for QQ sign-in.
 */
public class MobileLoginActivity extends ThirdSignActivity {
    @BindView(R.id.rl_root)
    View mRoot;
    @BindView(R.id.login_mobile)
    EditText mMobile;
    @BindView(R.id.login_password)
    EditText mPassword;
    @BindView(R.id.login_forget_password)
    TextView mForgetPassword;
    @BindView(R.id.login_btn)
    Button mLoginBtn;
    @BindView(R.id.login_logon)
    TextView mLoginLogon;
    /**
     * Overlay shown only while loading; its touch listener returns true, so every touch that
     * reaches it is consumed.
     */
    @BindView(R.id.login_intercepter_view)
    View mIntercepterView;
    @BindView(R.id.iv_app_name)
    ImageView mIvAppName;
    @BindView(R.id.rl_input)
    RelativeLayout mRlInput;
    @BindView(R.id.tv_login)
    TextView mTvLogin;

    /**
     * Keys under which each login Call is registered in mApiCallManager, one per login method.
     */
    private static final String TAG_LOGIN_PASSWORD = "loginByPassword";
    private static final String TAG_LOGIN_WX = "loginByWX";
    private static final String TAG_LOGIN_QQ = "loginByQQ";

    /**
     * Request code used when opening MobileBindActivity; a RESULT_OK result for it in
     * onActivityResult closes this screen.
     */
    public static final int REQUEST_BIND = 1;

    /**
     * Set by onLogin from the trimmed password field just before the request is sent.
     */
    String password;
    private ApiCallManager mApiCallManager;
    /**
     * Boolean extra read in onCreate with a default of true; when it is false, close only finishes
     * instead of also starting MainActivity.
     */
    private static final String EXTRA_GOTO_MAIN = "intentIsGotoMainactivity";
    private static final int ANIMATION_DURATION = 300;

    /**
     * True while the logo is in place and the input block sits at translationY 0; the two
     * animation methods flip it so each animation plays once per change of state.
     */
    private boolean mLogoVisible = true;
    private boolean mGotoMainActivity = true;
    @BindView(R.id.et_ip)
    EditText mEtIp;

    /**
     * Shared result listener for the password login. On success it saves the mobile number and
     * hands the user to AccountJumper, then closes only if the calls were not canceled; on error
     * it resets loading only in that same case but shows the message either way.
     */
    private Listener<Response<UserDetailInfo>> mLoginListener =
            new Listener<Response<UserDetailInfo>>() {
                @Override
                public void onResponse(Response<UserDetailInfo> response) {
                    // Read from the field when the response arrives, not taken from the value that
                    // was sent.
                    String phone = mMobile.getText().toString().trim();
                    AccountManager2.getInstance().saveLastMobile(phone);
                    UserDetailInfo data = response.getData();
                    AccountJumper.onLoginSuccess(MobileLoginActivity.this, data);
                    if (!mApiCallManager.isCanceled()) {
                        close();
                    }
                }

                @Override
                public void onErrorResponse(InvocationError error) {
                    if (!mApiCallManager.isCanceled()) {
                        setLoading(false);
                    }
                    ToastUtils.show(error.getMessage());
                }
            };
    private static final String TAG = MobileLoginActivity.class.getSimpleName();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_mobile_login);
        ButterKnife.bind(this);
        // Runs first, so each arrival on this screen drops the cached user detail and login state
        // before the UI is set up.
        clearLoginState();
        addPasswordTextWatcher();
        // Launches made through start(Context) carry no extra, so they fall back to true and close
        // will open MainActivity.
        mGotoMainActivity = getIntent().getBooleanExtra(EXTRA_GOTO_MAIN, true);
        mApiCallManager = new ApiCallManager();

        String phone = AccountManager2.getInstance().getLastMobile();
        mMobile.setText(phone);
        // Always returns true, so while the overlay is visible during loading, touches on it never
        // reach the views beneath.
        mIntercepterView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                return true;
            }
        });
        mPassword.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // The keyboard's done action hides the keyboard and submits as if the login button
                // were pressed; other actions return false so their default handling goes on.
                if (actionId == EditorInfo.IME_ACTION_DONE) {
                    InputMethodManager inputMethodManager = (InputMethodManager) v.getContext()
                            .getSystemService(Context.INPUT_METHOD_SERVICE);
                    inputMethodManager.hideSoftInputFromWindow(v.getWindowToken(), 0);
                    onLogin();
                    return true;
                }
                return false;
            }
        });

        // Called after the stored number is filled in so that neither field starts focused.
        clearInputFocus();
        // Returns false so the touch still reaches the EditText and focuses it normally; after the
        // first call, repeat calls only reset the root's focusable-in-touch-mode flag.
        mMobile.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                dismissLogoAnima();
                return false;
            }
        });
        mPassword.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                dismissLogoAnima();
                return false;
            }
        });
        mMobile.getViewTreeObserver().addOnGlobalLayoutListener(
                new ViewTreeObserver.OnGlobalLayoutListener() {
                    @Override
                    public void onGlobalLayout() {
                    }
                });
    }

    /**
     * Clears both focus and selected state on the two inputs; used at start-up and whenever the
     * logo is brought back.
     */
    private void clearInputFocus() {
        mMobile.clearFocus();
        mMobile.setSelected(false);
        mPassword.clearFocus();
        mPassword.setSelected(false);
    }

    /**
     * Also runs from the field touch listeners. It always makes the root non-focusable in touch
     * mode; only when the logo is visible does it move the input block up 200 px, slide the app
     * name 800 px left and fade mTvLogin in, each over 300 ms.
     */
    @OnClick({R.id.login_mobile, R.id.login_password})
    void dismissLogoAnima() {
		mRoot.setFocusableInTouchMode(false);
        if (mLogoVisible) {
            mLogoVisible = false;
            ObjectAnimator moveIn = ObjectAnimator.ofFloat(mRlInput, "translationY", 0f, -200f);
            moveIn.setDuration(ANIMATION_DURATION);
            moveIn.start();
            ObjectAnimator moveIn2 = ObjectAnimator.ofFloat(mIvAppName, "translationX", 0f, -800f);
            moveIn2.setDuration(ANIMATION_DURATION);
            moveIn2.start();
            ObjectAnimator moveIn3 = ObjectAnimator.ofFloat(mTvLogin, "alpha", 0f, 1f);
            moveIn3.setDuration(ANIMATION_DURATION);
            moveIn3.start();
        }
    }

    /**
     * Mirror of dismissLogoAnima. It makes the root focusable in touch mode and clears input focus
     * on every call, and only when the logo is hidden does it play the reverse animations back to
     * 0 and hide the keyboard.
     */
    @OnClick({R.id.rl_root, R.id.rl_input})
    void showLogoAnima() {
        mRoot.setFocusableInTouchMode(true);
        clearInputFocus();
        if (!mLogoVisible) {
            mLogoVisible = true;
            ObjectAnimator moveOut = ObjectAnimator.ofFloat(mRlInput, "translationY", -200f, 0f);
            moveOut.setDuration(ANIMATION_DURATION);
            moveOut.start();
            ObjectAnimator moveOut2 = ObjectAnimator.ofFloat(mIvAppName, "translationX", -800f, 0f);
            moveOut2.setDuration(ANIMATION_DURATION);
            moveOut2.start();
            ObjectAnimator moveOut3 = ObjectAnimator.ofFloat(mTvLogin, "alpha", 1f, 0f);
            moveOut3.setDuration(ANIMATION_DURATION);
            moveOut3.start();
            KeyboardUtils.hide(this);
        }
    }

    private void addPasswordTextWatcher() {
        mPassword.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Treats a null Editable as length 0.
                int len = s == null ? 0 : s.length();
                // The button is touched only when the current mobile passes checkMobile; otherwise
                // its enabled state is left as it was. For example, with a valid number, clearing
                // the password to empty gives len 0 and disables the button.
                if (ValidateUtils.checkMobile(mMobile.getText().toString(), false)) {
                    mLoginBtn.setEnabled(len > 0);
                }
            }
        });
    }

    @OnClick(R.id.login_forget_password)
    void onForgetPassword() {
        MobileRegisterActivity.start3(this, MobileRegisterActivity.RegisterType.FORGET);
    }

    @OnClick(R.id.login_logon)
    void onLogon() {
        MobileRegisterActivity.start3(this, MobileRegisterActivity.RegisterType.REG);
    }

    /**
     * Reads both fields trimmed and, only when checkLogin accepts them, hides the keyboard, enters
     * loading and starts the request; the result arrives in mLoginListener.
     */
    @OnClick(R.id.login_btn)
    void onLogin() {
        String phone = mMobile.getText().toString().trim();
        password = mPassword.getText().toString().trim();
        if (ValidateUtils.checkLogin(phone, password, true)) {
            hideKeyboard();
            setLoading(true);
            requestPasswordLogin(phone, password);
        }
    }

    /**
     * Swaps the button label between the logining and login strings, shows or hides the
     * touch-consuming overlay, and makes the button unclickable and pressed while loading.
     */
    private void setLoading(boolean loading) {
        mLoginBtn.setText(loading ? R.string.logining : R.string.login);
        mIntercepterView.setVisibility(loading ? View.VISIBLE : View.GONE);
        mLoginBtn.setPressed(loading);
        mLoginBtn.setClickable(!loading);
    }

    private void hideKeyboard() {
        View focus = getCurrentFocus();
        // getCurrentFocus returns null when no view has focus, so there is no window token to
        // pass.
        if (focus == null) {
            return;
        }
        ((InputMethodManager) getSystemService(INPUT_METHOD_SERVICE))
                .hideSoftInputFromWindow(focus.getWindowToken(),
                        InputMethodManager.HIDE_NOT_ALWAYS);
    }

    /**
     * Enqueues the call asynchronously with mLoginListener, then registers it under
     * TAG_LOGIN_PASSWORD so onDestroy can cancel it.
     */
    private void requestPasswordLogin(String mobile, String password) {
        LoginInfo loginInfo = new LoginInfo();
        loginInfo.setPhone(mobile);
        loginInfo.setPassword(password);
        Call loginCall = Services.userService.loginByPassword(loginInfo);
        loginCall.enqueue(new ResponseCallback<>(mLoginListener));
        mApiCallManager.put(TAG_LOGIN_PASSWORD, loginCall);
    }

    /**
     * Stops with a toast when WeChat is not installed; otherwise it installs a new listener on the
     * WeixinAuthManager singleton before login, so the auth result comes back to this activity.
     */
    @OnClick(R.id.login_weixin_sfiv)
    void loginWinxin() {
        if (!PackageChecker.isWeixinInstalled(getApplicationContext())) {
            ToastUtils.show(R.string.not_install_wx_app);
            return;
        }
        ToastUtils.show(R.string.start_wx_login);
        UMAuthListener umAuthListener = new UMAuthListener() {

            @Override
            public void onComplete(SHARE_MEDIA platform, int action,
                                   Map<String, String> data) {
                // Loading starts only once the authorization code arrives, not when the button is
                // tapped.
                setLoading(true);
                Logger2.log(TAG, "onComplete wxcode received");
                requestWxLogin(data.get("code"));
            }

            @Override
            public void onError(SHARE_MEDIA platform, int action, Throwable t) {
                setLoading(false);
                ToastUtils.show(R.string.do_auth_fail);
            }

            @Override
            public void onCancel(SHARE_MEDIA platform, int action) {
                setLoading(false);
                ToastUtils.show(R.string.do_auth_cancel);
            }
        };
        WeixinAuthManager.getInstance().setAuthListener(umAuthListener);
        WeixinAuthManager.getInstance().login(this);
    }

    /**
     * Clears the cached user detail first, so that only the response below can set a new one.
     */
    private void requestWxLogin(String code) {
        // 先清空老用户
        AccountManager.getInstance().getUserInfo().setUserDetailInfo(null);

        Logger2.log(TAG, "code received");
        Call loginCall = Services.userService.loginByWX(code);
        loginCall.enqueue(new ResponseCallback<>(new Listener<Response<UserDetailInfo>>() {

            @Override
            public void onResponse(Response<UserDetailInfo> response) {
                Logger2.log(TAG, "onResponse = ");
                setLoading(false);
                UserDetailInfo data = response.getData();
                // Three outcomes: with no data or no token the login fails. With a token but an
                // empty or "tempUser" id, the detail is cached and MobileBindActivity opens for
                // result with the token, and onActivityResult later closes the screen. Any other
                // result is a full login.
                if (data == null || TextUtils.isEmpty(data.getToken())) {
                    ToastUtils.show("微信登录失败");
                } else if (TextUtils.isEmpty(data.getId()) || ("tempUser".equals(data.getId()))) {
                    AccountManager.getInstance().getUserInfo().setUserDetailInfo(data);
                    MobileBindActivity.start2(MobileLoginActivity.this, REQUEST_BIND, data.getToken());
                } else {
                    AccountJumper.onLoginSuccess(MobileLoginActivity.this, data);
                    if (!mApiCallManager.isCanceled()) {
                        close();
                    }
                }
            }

            @Override
            public void onErrorResponse(InvocationError error) {
                setLoading(false);
                Logger2.log(TAG, "onErrorResponse = " + error.getMessage());
                Logger2.log(TAG, "onErrorResponse = " + error.getErrorCode());
                ToastUtils.show(error.getMessage());
            }
        }));
        mApiCallManager.put(TAG_LOGIN_WX, loginCall);
    }

    @OnClick(R.id.login_qq_sfiv)
    void loginQQ() {
        ToastUtils.show(R.string.start_qq_login);
        authorize(MobileLoginActivity.this, SHARE_MEDIA.QQ);
    }

    /**
     * Sends the QQ access token and open id together with this device's id.
     */
    private void requestQqLogin(String token, String openId) {
        LoginQQ loginQq = new LoginQQ();
        loginQq.setAccessToken(token);
        loginQq.setOpenId(openId);
        loginQq.setDevice(DeviceUtils.getDeviceId(this));
        Call loginCall = Services.userService.loginByQQ(loginQq);
        loginCall.enqueue(new ResponseCallback<>(new Listener<Response<UserDetailInfo>>() {
            @Override
            public void onResponse(Response<UserDetailInfo> response) {
                UserDetailInfo data = response.getData();
                if (data == null) {
                    setLoading(false);
                    ToastUtils.show("QQ登录失败");
                    return;
                }

                // Stores the user detail and user id globally before AccountJumper is told of the
                // login.
                AccountManager.getInstance().getUserInfo().setUserDetailInfo(data);
                MainApplication.getInstance().setUserId(data.getId());

                AccountJumper.onLoginSuccess(MobileLoginActivity.this, data);

                if (!mApiCallManager.isCanceled()) {
                    close();
                }
            }

            @Override
            public void onErrorResponse(InvocationError error) {
                setLoading(false);
                ErrorHandler.handle(error);
            }
        }));
        mApiCallManager.put(TAG_LOGIN_QQ, loginCall);
    }


    /**
     * Only QQ results are acted on here; WeChat results arrive through the WeixinAuthManager
     * listener instead.
     */
    @Override
    public void onAuthComplete(SHARE_MEDIA platform, AuthAction action,
                               Map<String, String> data) {
        super.onAuthComplete(platform, action, data);
        if (platform == SHARE_MEDIA.QQ) {
            setLoading(true);
            requestQqLogin(data.get("access_token"), data.get("openid"));
        }
    }

    /**
     * Loading is not reset here, because QQ only enters loading after authorization completes.
     */
    @Override
    public void onAuthFailed(SHARE_MEDIA platform, AuthAction action) {
        super.onAuthFailed(platform, action);
        ToastUtils.show(R.string.do_auth_fail);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancels every registered login Call; the success callbacks check isCanceled() before
        // closing.
        mApiCallManager.cancelAll();
    }

    public static void start(Context context) {
        Intent starter = new Intent(context, MobileLoginActivity.class);
        context.startActivity(starter);
    }

    public static void start(Context context, boolean gotoHome) {
        Intent starter = new Intent(context, MobileLoginActivity.class);
        starter.putExtra(EXTRA_GOTO_MAIN, gotoHome);
        context.startActivity(starter);
    }

    @OnClick(R.id.iv_back)
    void close() {
        if (mGotoMainActivity) {
            MainActivity.start(this);
        }
        finish();
    }

    /**
     * Drops Glide's memory cache, the stored user detail and the login flag on AccountManager.
     */
    private void clearLoginState() {
        Glide.get(this).clearMemory();
        AccountManager.getInstance().getUserInfo().setUserDetailInfo(null);
        AccountManager.getInstance().invalidateUserLogin();
    }

    @OnClick(R.id.btn_change_ip)
    void changeIp() {
        String ip = mEtIp.getText().toString().trim();
        if (TextUtils.isEmpty(ip)) {
            ToastUtils.show("ip不能为空");
        } else {
            BusinessConstants.setBaseUrl(ip);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only RESULT_OK is handled, and among request codes only REQUEST_BIND.
        if (Activity.RESULT_OK == resultCode) {
            switch (requestCode) {
                case REQUEST_BIND:
                    // 绑定手机成功
                    close();
                    break;
            }
        }
    }

    /**
     * Consecutive taps on the app name counted by countDebugClick; reset to 0 by
     * mResetDebugClickRunnable.
     */
    private int mDebugClickCount = 0;

    @OnClick(R.id.iv_app_name)
    public void onViewClicked() {
        if (AppStateChecker.isDebugMode((Context) this)) {
            HANDLER.removeCallbacks(mResetDebugClickRunnable);
            HANDLER.postDelayed(mResetDebugClickRunnable, 1000L);
            countDebugClick();
        }
    }

    private static final Handler HANDLER = new Handler();

    private Runnable mResetDebugClickRunnable = new Runnable() {

        @Override
        public void run() {
            mDebugClickCount = 0;
        }
    };

    // 连续点击10次切换生产/测试环境
    private void countDebugClick() {
        mDebugClickCount++;
        // Fires only on exactly the tenth tap, so further taps do nothing until the counter
        // resets; the boolean returned by changeDebugOrRelease picks which environment message is
        // shown.
        if (mDebugClickCount == 10) {
            String str = BusinessConstants.changeDebugOrRelease() ? "生产环境切换成功" : "测试环境切换成功";
            ToastUtils.show(str);
        }
    }
}
