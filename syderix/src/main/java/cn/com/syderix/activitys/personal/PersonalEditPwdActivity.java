/*
 * Menu screen with two rows: one opens the login-password reset flow and the other opens the
 * pay-password flow, each wired by a ButterKnife click binding.
 */
package cn.com.syderix.activitys.personal;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.com.syderix.activitys.TitledActivity;
import cn.com.syderix.utils.StatusBarUtils;

import com.zhenbaoshijie.R;

public class PersonalEditPwdActivity extends TitledActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        StatusBarUtils.setTranslucentStatus(this, false);
        setContentView(R.layout.activity_personal_edit_pwd);
        // Binding connects both row clicks, and the unbinder it returns is kept for the base class
        // to release.
        unbinder = ButterKnife.bind(this);
    }

    @OnClick(R.id.rl_edit_loginpwd)
    void gotoChangeLoginPwd() {
        PersonalEditLoginPwdActivity.start(this);
    }

    @OnClick(R.id.rl_edit_paypwd)
    void gotoChangePaypwd() {
        PersonalEditPayPwdActivity.start(this);
    }

    public static void start(Context context) {
        context.startActivity(new Intent(context, PersonalEditPwdActivity.class));
    }
}
