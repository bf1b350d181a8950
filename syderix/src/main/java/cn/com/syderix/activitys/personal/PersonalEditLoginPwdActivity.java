/*
 * Runs a two-step reset of the login password inside a non-scrolling pager. The first page
 * verifies a code, and the second takes the new password; both report back to this activity
 * through the callback interface. When a code is verified it is kept and the pager moves on. When
 * a new password is submitted, the account's phone, the kept code and the password go to the
 * findPassword service. On success the returned user detail is handed to AccountJumper and the
 * screen closes; on failure the error message is shown as a toast.
 */
package cn.com.syderix.activitys.personal;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.com.syderix.callback.ResponseCallback;
import cn.com.syderix.callbacks.ResetPwdCallback;
import cn.com.syderix.activitys.TitledActivity;
import cn.com.syderix.utils.ToastUtils;
import cn.com.syderix.fragments.resetloginpwd.PersonalResetLoginPwdGetCodeFragment;
import cn.com.syderix.fragments.resetloginpwd.PersonalResetLoginPwdInputNewPwdFragment;
import cn.com.syderix.views.account.AccountJumper;
import cn.com.syderix.views.widgets.NoScrollViewPager;

import com.zhenbaoshijie.R;

import compat.http.InvocationError;
import compat.http.Listener;
import compat.json.Response;

import java.util.ArrayList;
import java.util.List;

import zenvavik.account.AccountManager;
import zenvavik.bean.LoginInfo;
import zenvavik.bean.UserDetailInfo;
import zenvavik.service.Services;

public class PersonalEditLoginPwdActivity extends TitledActivity implements ResetPwdCallback {
    @BindView(R.id.vp_pay_pwd)
    NoScrollViewPager mVpPayPwd;
    /**
     * Set only by onCodeVerified and read by onSubmitNewPassword; it stays null until the first
     * step succeeds, and it is written to the saved-state bundle so a recreated activity can still
     * submit.
     */
    private String verificationCode;

    /**
     * Serves pages straight from the fragments list, so the list must be filled before this
     * adapter is set on the pager.
     */
    private class LoginPwdPagerAdapter extends FragmentStatePagerAdapter {
        LoginPwdPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
            return fragments.get(position);
        }

        @Override
        public int getCount() {
            return fragments.size();
        }
    }

    /**
     * Index is the step number: 0 is the code step and 1 is the new-password step.
     */
    private List<Fragment> fragments = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_personal_edit_paypwd);
        // Binding has to happen before initViewPager, because mVpPayPwd is only assigned by the
        // generated binding class.
        unbinder = ButterKnife.bind(this);
        initFragments();
        initViewPager();
        // The code is restored after the pager is built, so this restore only affects the value
        // sent later and does not change which page is shown.
        if (savedInstanceState != null) {
            verificationCode = savedInstanceState.getString("verificationCode");
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putString("verificationCode", verificationCode);
    }

    private void initFragments() {
        PersonalResetLoginPwdGetCodeFragment getCodeFragment = PersonalResetLoginPwdGetCodeFragment.newInstance(this);
        PersonalResetLoginPwdInputNewPwdFragment inputNewPwdFragment = PersonalResetLoginPwdInputNewPwdFragment.newInstance(this);
        fragments.add(getCodeFragment);
        fragments.add(inputNewPwdFragment);
    }

    private void initViewPager() {
        mVpPayPwd.setAdapter(new LoginPwdPagerAdapter(getSupportFragmentManager()));
        mVpPayPwd.setCurrentItem(0);
    }

    public static void start(Context ctx) {
        ctx.startActivity(new Intent(ctx, PersonalEditLoginPwdActivity.class));
    }


    @Override
    public void onCodeVerified(String code) {
        verificationCode = code;
        // Moves forward exactly one page, from 0 to 1 after the code step.
        mVpPayPwd.setCurrentItem(mVpPayPwd.getCurrentItem() + 1);
    }

    @Override
    public void onSubmitNewPassword(final String params) {
        LoginInfo loginInfo = new LoginInfo();
        // The phone comes from the logged-in account's cached detail, not from any input on this
        // screen, so this needs a user info with a non-null detail.
        loginInfo.setPhone(AccountManager.getInstance().getUserInfo().getUserDetailInfo().getPhone());
        loginInfo.setCode(verificationCode);
        loginInfo.setPassword(params);
        Services.userService.findPassword(loginInfo).enqueue(new ResponseCallback<UserDetailInfo>(new Listener<Response<UserDetailInfo>>() {
            @Override
            public void onResponse(Response<UserDetailInfo> response) {
                ToastUtils.show(R.string.personal_edit_paypwd_set_sucess);
                // The user detail returned by the server is what AccountJumper receives, before
                // this activity finishes.
                AccountJumper.jump(PersonalEditLoginPwdActivity.this, response.getData());
                finish();
            }

            @Override
            public void onErrorResponse(InvocationError error) {
                ToastUtils.show(error.getMessage());
            }
        }));
    }
}
