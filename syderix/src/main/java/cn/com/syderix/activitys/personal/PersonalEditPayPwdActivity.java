/*
 * Sets or changes the payment password in two or three pager steps. The old-password step is added
 * only when the cached account detail already has a pay password, so a first-time setup starts at
 * new password. Each step stores its value and advances one page. The confirm step compares its
 * value with the new password, and only when they match does it send the old and new values to
 * updatePayPwd. Success replaces the cached detail with the server's copy and closes the screen. A
 * failed request goes back to the first page, while a mismatch only shows a toast.
 */
package cn.com.syderix.activitys.personal;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.text.TextUtils;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.com.syderix.callback.ResponseCallback;
import cn.com.syderix.callback.PayPwdCallback;
import cn.com.syderix.activitys.TitledActivity;
import cn.com.syderix.utils.StatusBarUtils;
import cn.com.syderix.utils.ToastUtils;
import cn.com.syderix.fragments.paypwd.ConfirmPayPwdFragment;
import cn.com.syderix.fragments.paypwd.NewPayPwdFragment;
import cn.com.syderix.fragments.paypwd.OldPayPwdFragment;
import cn.com.syderix.views.widgets.NoScrollViewPager;

import com.zhenbaoshijie.R;

import compat.http.InvocationError;
import compat.http.Listener;
import compat.json.Response;

import java.util.ArrayList;
import java.util.List;

import zenvavik.account.AccountManager;
import zenvavik.bean.UpdatePayPwdInfo;
import zenvavik.bean.UserDetailInfo;
import zenvavik.service.Services;

public class PersonalEditPayPwdActivity extends TitledActivity implements PayPwdCallback {

    /**
     * 设置支付密码页面
     */
    private class PayPwdPagerAdapter extends FragmentStatePagerAdapter {
        PayPwdPagerAdapter(FragmentManager fm) {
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
     * Order with an existing pay password is 0 old, 1 new, 2 confirm; without one it is 0 new, 1
     * confirm.
     */
    private List<Fragment> fragments = new ArrayList<>();
    /**
     * Stays null when no old-password step was added, and it is sent as null in that case.
     */
    private String oldPassword;
    private String newPassword;
    private String confirmPassword;

    @BindView(R.id.vp_pay_pwd)
    NoScrollViewPager mVpPayPwd;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        StatusBarUtils.setTranslucentStatus(this, false);
        setContentView(R.layout.activity_personal_edit_paypwd);
        unbinder = ButterKnife.bind(this);
        initFragments();
        initViewPager();
    }

    private void initFragments() {
        // An empty or null stored pay password counts as none, so the old-password step is
        // skipped.
        if (!TextUtils.isEmpty(AccountManager.getInstance().getUserInfo().getUserDetailInfo().getPayPassword())) {
            OldPayPwdFragment oldPayPwdFragment = OldPayPwdFragment.newInstance(this);
            fragments.add(oldPayPwdFragment);
        }
        NewPayPwdFragment newPayPwdFragment = NewPayPwdFragment.newInstance(this);
        ConfirmPayPwdFragment confirmPayPwdFragment = ConfirmPayPwdFragment.newInstance(this);
        fragments.add(newPayPwdFragment);
        fragments.add(confirmPayPwdFragment);
    }

    /**
     * 输入旧支付密码,是否包含旧支付密码会影响到Fragment的显示顺序
     */
    private void initViewPager() {
        mVpPayPwd.setAdapter(new PayPwdPagerAdapter(getSupportFragmentManager()));
        mVpPayPwd.setCurrentItem(0);
    }

    public static void start(Context ctx) {
        ctx.startActivity(new Intent(ctx, PersonalEditPayPwdActivity.class));
    }

    @Override
    public void onOldPasswordEntered(String params) {
        oldPassword = params;
        // Moves forward one page, for example from 0 (old) to 1 (new).
        mVpPayPwd.setCurrentItem(mVpPayPwd.getCurrentItem() + 1);
    }

    @Override
    public void onNewPasswordEntered(String params) {
        newPassword = params;
        mVpPayPwd.setCurrentItem(mVpPayPwd.getCurrentItem() + 1);
    }

    @Override
    public void onConfirmPasswordEntered(String params) {
        confirmPassword = params;
        // newPassword is always set first, because the confirm page is only reached by advancing
        // past the new-password page.
        if (newPassword.equals(confirmPassword)) {
            //两次密码一致
            UpdatePayPwdInfo updatePayPwdInfo = new UpdatePayPwdInfo();
            updatePayPwdInfo.setOldPassword(oldPassword);
            // params equals newPassword here, so either value would do.
            updatePayPwdInfo.setPassword(params);
            Services.userService.updatePayPwd(updatePayPwdInfo).enqueue(new ResponseCallback<UserDetailInfo>(new Listener<Response<UserDetailInfo>>() {
                @Override
                public void onResponse(Response<UserDetailInfo> response) {
                    // Storing the returned detail means a later open of this screen reads its pay
                    // password and adds the old-password step.
                    AccountManager.getInstance().getUserInfo().setUserDetailInfo(response.getData());
                    ToastUtils.show(R.string.personal_edit_paypwd_set_sucess);
                    finish();
                }

                @Override
                public void onErrorResponse(InvocationError error) {
                    ToastUtils.show(error.getMessage());
                    // Returns to the first step; the stored passwords are kept until those steps
                    // overwrite them.
                    mVpPayPwd.setCurrentItem(0);
                }
            }));
        } else {
            // On a mismatch the pager stays on the confirm page and nothing is sent.
            ToastUtils.show(R.string.logon_password_not_equal);
        }
    }
}
