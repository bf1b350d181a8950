/*
 * Runs a two-step phone binding flow on a pager. Page 0 takes a phone number and asks the user
 * service for a verification code; on success the pager moves to page 1, where the entered code is
 * sent with the saved phone to bind it. A successful bind stores the returned user details in the
 * account manager and the application, hands off through AccountJumper, and finishes with
 * RESULT_OK. Failures show the error message in a toast and leave the user on the current page.
 */
package cn.com.syderix.activitys.login;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.com.syderix.MainApplication;
import cn.com.syderix.activitys.BaseFragmentActivity;
import cn.com.syderix.callback.ResponseCallback;
import cn.com.syderix.utils.ToastUtils;
import cn.com.syderix.utils.Logger2;
import cn.com.syderix.views.account.AccountJumper;
import cn.com.syderix.views.widgets.NoScrollViewPager;
import cn.com.syderix.views.widgets.PagerAutoScroller;
import cn.com.syderix.views.widgets.reg.InputCodeView;
import cn.com.syderix.views.widgets.reg.InputPhoneView;

import com.zhenbaoshijie.R;

import compat.http.InvocationError;
import compat.http.Listener;
import compat.json.Response;

import retrofit.Call;

import java.util.ArrayList;
import java.util.List;

import zenvavik.account.AccountManager;
import zenvavik.bean.UserDetailInfo;
import zenvavik.service.Services;

/**
 *  手机绑定页
 */
public class MobileBindActivity extends BaseFragmentActivity {

    /**
     * Log tag used when the verification code response arrives.
     */
    private static final String TAG = MobileBindActivity.class.getSimpleName();

    /**
     * 获取手机验证码 请求ID
     */
    private static final String PHONE_BIND_CODE_TAG = "phoneBindGetCode";

    /**
     * 手机绑定 请求ID
     */
    private static final String PHONE_BIND_TAG = "phoneBind";

    private static final String EXTRA_TOKEN = "intentToken";

    /**
     * phone is saved when a code is requested and code when it is entered. bindPhone sends both,
     * so it relies on a code request having run first.
     */
    private String phone, code;

    /**
     * Order matters: index 0 must be the phone view and index 1 the code view, because
     * requestVerifyCode casts them by position.
     */
    private List<View> pages = new ArrayList<>();

    @BindView(R.id.vp_reg)
    NoScrollViewPager mVpPhoneBind;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_phone_bind);
        // Binding must follow setContentView so the pager exists in the inflated layout. It must
        // also precede setupViews, which uses mVpPhoneBind.
        ButterKnife.bind(this);
        setupViews();
    }

    private void setupViews() {
        final InputPhoneView phoneView = new InputPhoneView(this);
        phoneView.setInputCodeListener(new InputPhoneView.CodeListener() {
            @Override
            public void onPhoneEntered(String phone) {
                requestVerifyCode(phone);
            }
        });

        InputCodeView codeView = new InputCodeView(this);
        codeView.setButtonText(R.string.sure);
        codeView.setPwdListener(new InputCodeView.PwdListener() {
            @Override
            public void onPwdEntered(String code) {
                MobileBindActivity.this.code = code;
                bindPhone();
            }
        });
        pages.add(phoneView);
        pages.add(codeView);
        mVpPhoneBind.setAdapter(new PagesAdapter());
        // Start on the phone entry page.
        mVpPhoneBind.setCurrentItem(0);

        PagerAutoScroller scroller = new PagerAutoScroller(this);
        scroller.setScrollDuration(1000);
        scroller.attachTo(mVpPhoneBind);
    }

    /**
     * 获取验证码
     *
     * @param phone
     */
    private void requestVerifyCode(String phone) {
        final InputPhoneView phoneView = (InputPhoneView) pages.get(0);
        // While the request runs, the button shows the in-progress text with a false flag. The
        // error callback restores the original text with true.
        phoneView.setButtonState(R.string.login_vcode_geting, false);

        // Stored before the call so bindPhone can use the number once the code is entered.
        this.phone = phone;
        Call call = Services.userService.getVerifyCode(false, phone);
        call.enqueue(new ResponseCallback<>(new Listener<Response<String>>() {
            @Override
            public void onResponse(Response<String> response) {
                // 显示页面
                mVpPhoneBind.setCurrentItem(1);
                // Index 1 is the code view, added second in setupViews.
                InputCodeView codeView = (InputCodeView) pages.get(1);
                codeView.start();

                Logger2.log(TAG, "verify code received");
            }

            @Override
            public void onErrorResponse(InvocationError error) {
                phoneView.setButtonState(R.string.login_vcode_get, true);
                ToastUtils.show(error.getMessage());
            }
        }));
        // Registers the call with the base activity under this tag.
        addRequest(PHONE_BIND_CODE_TAG, call);
    }

    /**
     * 手机绑定
     */
    private void bindPhone() {
        Call call = Services.userService.phoneBind(phone, code);
        call.enqueue(new ResponseCallback<>(new Listener<Response<UserDetailInfo>>() {
            @Override
            public void onResponse(Response<UserDetailInfo> response) {
                UserDetailInfo info = response.getData();
                // 保存
                AccountManager.getInstance().getUserInfo().setUserDetailInfo(info);
                MainApplication.getInstance().setUserId(info.getId());

                AccountJumper.jump(MobileBindActivity.this, info);

                // The response can arrive after the activity is destroyed; in that case result and
                // finish are skipped, though the account update and jump above still run.
                if (!isActivityDestroyed()) {
                    setResult(Activity.RESULT_OK, null);
                    finish();
                }
            }

            @Override
            public void onErrorResponse(InvocationError error) {
                ToastUtils.show(error.getMessage());
            }
        }));
        addRequest(PHONE_BIND_TAG, call);
    }

    /**
     * Serves the fixed pages list. instantiateItem adds the page view to the container and returns
     * the view itself as its key; isViewFromObject checks that key by identity, and destroyItem
     * removes the view.
     */
    private class PagesAdapter extends PagerAdapter {

        @Override
        public int getCount() {
            return pages.size();
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            container.addView(pages.get(position));
            return pages.get(position);
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);
        }
    }

    /**
     * 启动需要返回结果的 手机绑定页
     *
     * @param activity
     */
    public static void start2(Activity activity, int requestCode, String token) {
        // The caller receives RESULT_OK for requestCode once binding succeeds. The token travels
        // as the EXTRA_TOKEN extra.
        Intent intent = new Intent(activity, MobileBindActivity.class);
        intent.putExtra(EXTRA_TOKEN, token);
        activity.startActivityForResult(intent, requestCode);
    }
}
