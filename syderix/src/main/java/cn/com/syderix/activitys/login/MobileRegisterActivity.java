/*
 * Runs a three-page phone flow that either registers a new account (REG) or resets a password
 * (FORGET), chosen by the type passed to start. Each page's listener saves its input into mPhone,
 * mCode or mPassword and moves the pager forward with setCurrentItem; the last page calls
 * submitRegister, which reads all three fields together. Each network call is added to
 * mCallTracker under an action key, and onDestroy cancels them all. A successful REG call stores
 * the user data and opens MainActivity, while a successful FORGET call only shows a toast and
 * closes the screen.
 */
package cn.com.syderix.activitys.login;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.com.syderix.MainApplication;
import cn.com.syderix.callback.ResponseCallback;
import cn.com.syderix.activitys.BaseFragmentActivity;
import cn.com.syderix.activitys.MainActivity;
import cn.com.syderix.activitys.WebActivity;
import cn.com.syderix.utils.Logger2;
import cn.com.syderix.utils.ToastUtils;
import cn.com.syderix.managers.ApiCallManager;
import cn.com.syderix.views.account.AccountJumper;
import cn.com.syderix.views.widgets.NoScrollViewPager;
import cn.com.syderix.views.widgets.PagerAutoScroller;
import cn.com.syderix.views.widgets.reg.InputCodeView;
import cn.com.syderix.views.widgets.reg.InputPhoneView;
import cn.com.syderix.views.widgets.reg.SetPwdView;

import com.zhenbaoshijie.R;

import compat.http.InvocationError;
import compat.http.Listener;
import compat.json.Response;

import retrofit.Call;

import java.util.ArrayList;
import java.util.List;

import zenvavik.account.AccountManager;
import zenvavik.account.UserInfoStore;
import zenvavik.bean.LoginInfo;
import zenvavik.bean.UserDetailInfo;
import zenvavik.network.BusinessConstants;
import zenvavik.service.Services;

public class MobileRegisterActivity extends BaseFragmentActivity {
    private static final String TAG = MobileRegisterActivity.class.getSimpleName();

    /**
     * Keys for adding calls to mCallTracker; both register calls share CALL_REG_ACTION.
     */
    private static final String GET_CODE_ACTION = "getCode";
    private static final String CALL_REG_ACTION = "callReg";
    /**
     * The start method writes this extra and initViews reads it, so both must use the same key.
     */
    private static final String INTENT_TYPE_KEY = "intentType";

    /**
     * Set once in initViews; if the intent has no extra it falls back to REG.
     */
    private RegisterType mType;

    @BindView(R.id.tv_name) TextView mName;
    @BindView(R.id.vp_reg) NoScrollViewPager mVpReg;

    /**
     * The order of pages matters: requestVerifyCode casts index 0 to InputPhoneView and index 1 to
     * InputCodeView, and the code page jumps to index 2.
     */
    private List<View> mPages = new ArrayList<>();
    /**
     * Filled one step at a time (phone, then code, then password); submitRegister reads all three,
     * so it only gets complete data once every page has run.
     */
    private String mPhone;
    private String mCode;
    private String mPassword;
    private ApiCallManager mCallTracker;

    @Override protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_mobile_register);
        ButterKnife.bind(this);
        // Created before initViews, because the page listeners add their calls to this tracker.
        mCallTracker = new ApiCallManager();
        initViews();
    }

    private void initViews() {
        mType = (RegisterType) getIntent().getSerializableExtra(INTENT_TYPE_KEY);
        if (mType == null) {
            mType = RegisterType.REG;
        }

        mName.setText(RegisterType.REG == mType ? R.string.title_activity_logon :
                R.string.title_activity_change_pwd);

        InputPhoneView p1 = new InputPhoneView(this);
        p1.setInputCodeListener(new InputPhoneView.CodeListener() {
            // The value passed in is used as the phone number and sent to the verify-code request.
            @Override public void onPhoneEntered(String code) {
                requestVerifyCode(code);
            }
        });

        InputCodeView p2 = new InputCodeView(this);
        p2.setPwdListener(new InputCodeView.PwdListener() {
            @Override public void onPwdEntered(String passWord) {
                // Stores the entered verification code and moves to the password page.
                mCode = passWord;
                mVpReg.setCurrentItem(2);
            }
        });

        SetPwdView p3 = new SetPwdView(this);
        p3.setRegListener(new SetPwdView.RegListener() {
            @Override public void onRegister(String passWord) {
                mPassword = passWord;
                submitRegister();
            }
        });
        p3.setBtnText(RegisterType.REG == mType ? R.string.title_activity_logon :
                R.string.confirm);

        mPages.add(p1);
        mPages.add(p2);
        mPages.add(p3);

        // The adapter is set before setCurrentItem(0) so there are pages to select.
        mVpReg.setAdapter(new PagePagerAdapter());
        mVpReg.setCurrentItem(0);

        PagerAutoScroller pagerAutoScroller = new PagerAutoScroller(this);
        pagerAutoScroller.setDuration(1000);
        pagerAutoScroller.attachTo(mVpReg);
    }

    /**
     * Disables the phone page's button while the request runs. On success it moves to the code
     * page and calls start on it; on error it enables the button again and shows the message.
     * mPhone is saved before the call, so a later submitRegister uses the number from the most
     * recent request.
     */
    private void requestVerifyCode(String phone) {
        final InputPhoneView v = (InputPhoneView) mPages.get(0);
        v.setButtonState(R.string.login_vcode_geting, false);
        mPhone = phone;
        // The boolean is true for REG and false for FORGET, so the server can tell the two flows
        // apart.
        final Call apiCall = Services.userService.getVerifyCode(RegisterType.REG == mType,
                mPhone);
        apiCall.enqueue(new ResponseCallback<>(new Listener<Response<String>>() {
            @Override public void onResponse(Response<String> response) {
                mVpReg.setCurrentItem(1);
                InputCodeView i = (InputCodeView) mPages.get(1);
                i.start();
                Logger2.debug(TAG, "code received");
            }

            @Override public void onErrorResponse(InvocationError error) {
                v.setButtonState(R.string.login_vcode_get, true);
                ToastUtils.showText(error.getMessage());
            }
        }));
        // Tracked so that onDestroy can cancel it if the screen closes before the reply arrives.
        mCallTracker.add(GET_CODE_ACTION, apiCall);
    }

    /**
     * Builds one LoginInfo from the three saved fields. FORGET goes to findPassword; any other
     * type, which here means REG, goes to logon.
     */
    private void submitRegister() {
        LoginInfo registerInfo = new LoginInfo();
        registerInfo.setPhone(mPhone);
        registerInfo.setCode(mCode);
        registerInfo.setPassword(mPassword);
        if (mType == RegisterType.FORGET) {
            findPassword(registerInfo);
        } else {
            logon(registerInfo);
        }
    }

    /**
     * On success it shows a toast and closes the screen. On error it only shows the message, so
     * the password page stays open for another try.
     */
    private void findPassword(LoginInfo registerInfo) {
        final Call apiCall = Services.userService.findPassword(registerInfo);
        apiCall.enqueue(new ResponseCallback<>(new Listener<Response<UserDetailInfo>>() {
            @Override public void onResponse(Response<UserDetailInfo> response) {
                ToastUtils.showRes(R.string.change_pwd_sucess);
                MobileRegisterActivity.this.finish();
            }

            @Override public void onErrorResponse(InvocationError error) {
                ToastUtils.showText(error.getMessage());
            }
        }));
        mCallTracker.add(CALL_REG_ACTION, apiCall);
    }

    /**
     * On success it saves the returned user detail in the account store, sets the application user
     * id and calls AccountJumper.onLogin. These three steps always run; only opening MainActivity
     * and finishing depend on the tracker check below.
     */
    private void logon(LoginInfo registerInfo) {
        final Call apiCall = Services.userService.logon(registerInfo);
        apiCall.enqueue(new ResponseCallback<>(new Listener<Response<UserDetailInfo>>() {
            @Override public void onResponse(Response<UserDetailInfo> response) {
                final UserDetailInfo userInfo = response.getData();
                UserInfoStore myUserInfo = AccountManager.getInstance()
                        .getUserInfo();
                myUserInfo.setUserDetailInfo(userInfo);
                MainApplication.getInstance().setUserId(userInfo.getId());
                AccountJumper.onLogin(MobileRegisterActivity.this, userInfo);
                // onDestroy calls cancelAll on this tracker, so this check links navigation to
                // that state and keeps a closed screen from opening MainActivity.
                if (!mCallTracker.isCancelled()) {
                    MainActivity.start(MobileRegisterActivity.this);
                    MobileRegisterActivity.this.finish();
                }
            }

            @Override public void onErrorResponse(InvocationError error) {
                ToastUtils.showText(error.getMessage());
            }
        }));
        mCallTracker.add(CALL_REG_ACTION, apiCall);
    }

    @OnClick(R.id.iv_back) void back() {
        finish();
    }

    @OnClick(R.id.ll_protocol) void gotoProtocol() {
        // The protocol page URL is the share base URL followed by "protocol.html".
        WebActivity.startWithTitle(this, BusinessConstants.getShareUrl() + "protocol.html", R.string
                .reg_protocol_title);
    }

    @Override protected void onDestroy() {
        super.onDestroy();
        // Cancels every tracked call, both the code request and the register calls.
        mCallTracker.cancelAll();
    }

    /**
     * The enum is put in as a Serializable extra, which initViews reads back with
     * getSerializableExtra.
     */
    public static void start(Context context, RegisterType type) {
        final Intent intent = new Intent(context, MobileRegisterActivity.class);
        intent.putExtra(INTENT_TYPE_KEY, type);
        context.startActivity(intent);
    }

    /**
     * Only calls start with the same arguments.
     */
    public static void start3(Context context, RegisterType type) {
        start(context, type);
    }

    enum RegisterType {
        REG, FORGET
    }

    /**
     * Shows the prebuilt views in mPages instead of creating new ones. instantiateItem returns the
     * view itself as the page key, so isViewFromObject can compare by identity. destroyItem only
     * removes the view from the container and leaves it in mPages, so the page keeps its state
     * when it is added again.
     */
    private class PagePagerAdapter extends PagerAdapter {

        @Override public int getCount() {
            return mPages.size();
        }

        @Override public Object instantiateItem(ViewGroup container, int position) {
            View v = mPages.get(position);
            container.addView(v);
            return mPages.get(position);
        }

        @Override public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }

        @Override public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);
        }
    }
}
