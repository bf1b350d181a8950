/*
 * Binds PhoneLoginActivity's two inputs, area-code view, login button, logo and three text links
 * to its layout. Each of the five clickable views, stored in a target field or not, is saved in
 * its own private field. Each gets a debouncing listener that forwards the view to onViewClicked,
 * where the id selects the action. unbind clears the five target fields, detaches all five
 * listeners, drops the target, and throws if called again.
 */
package cn.priletia.auction.ui.activity.user.login;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.priletia.auction.R;
import cn.priletia.auction.customview.ClearEditText;

public class PhoneLoginActivity_ViewBinding<T extends PhoneLoginActivity> implements Unbinder {

    protected T target;

    private View areaNumView;
    private View loginButtonView;
    private View registerAccountView;
    private View loginWechatView;
    private View forgetPassView;

    @UiThread
    public PhoneLoginActivity_ViewBinding(final T target, View source) {
        this.target = target;

        // findRequiredViewAsType looks up and type-checks in one call. Binding stops with an
        // exception if any id used here is absent from the layout.
        target.mEditPhone = Utils.findRequiredViewAsType(source, R.id.edit_phone, "field 'mEditPhone'", ClearEditText.class);
        target.mEditPassword = Utils.findRequiredViewAsType(source, R.id.edit_password, "field 'mEditPassword'", ClearEditText.class);
        View view;
        // The area-code view is both a field and a click source, so it is looked up once and then
        // cast separately.
        view = Utils.findRequiredView(source, R.id.tv_area_num, "field 'mTvAreaNum' and method 'onViewClicked'");
        target.mTvAreaNum = Utils.castView(view, R.id.tv_area_num, "field 'mTvAreaNum'", TextView.class);
        areaNumView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.login_button, "field 'mLoginButton' and method 'onViewClicked'");
        target.mLoginButton = Utils.castView(view, R.id.login_button, "field 'mLoginButton'", RelativeLayout.class);
        loginButtonView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // The logo is held only as a field and gets no listener.
        target.mIvLogo = Utils.findRequiredViewAsType(source, R.id.iv_logo, "field 'mIvLogo'", ImageView.class);
        // Views handled only by the click method have no target field. They are kept in private
        // fields so unbind can reach them.
        view = Utils.findRequiredView(source, R.id.tv_login_wechat, "method 'onViewClicked'");
        loginWechatView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_register_account, "method 'onViewClicked'");
        registerAccountView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_forget_pass, "method 'onViewClicked'");
        forgetPassView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {

        T target = this.target;
        // A second unbind fails here instead of touching views that were already cleared.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.mEditPhone = null;
        target.mEditPassword = null;
        target.mTvAreaNum = null;
        target.mLoginButton = null;
        target.mIvLogo =null;

        // Each anonymous listener captures target. Removing it before dropping the view reference
        // stops the views from keeping the activity reachable.
        areaNumView.setOnClickListener(null);
        areaNumView = null;
        loginButtonView.setOnClickListener(null);
        loginButtonView = null;
        loginWechatView.setOnClickListener(null);
        loginWechatView = null;
        registerAccountView.setOnClickListener(null);
        registerAccountView = null;
        forgetPassView.setOnClickListener(null);
        forgetPassView = null;

        this.target = null;
    }
}
