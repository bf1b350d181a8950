/*
 * Binds PhoneChooseSecStepActivity's fields to its layout. Taps on the area-code and get-code
 * views go to the activity's single onViewClicked, which switches on the view id. Each clickable
 * view is also kept in a private field so unbind can detach its listener. unbind then clears every
 * target field and finally the target itself.
 */
package cn.priletia.auction.ui.activity.user.login;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.priletia.auction.R;
import cn.priletia.auction.customview.ClearEditText;

public class PhoneChooseSecStepActivity_ViewBinding<T extends PhoneChooseSecStepActivity> implements Unbinder {

    protected T target;

    private View areaNumView;
    private View getCodeView;

    @UiThread
    public PhoneChooseSecStepActivity_ViewBinding(final T target, View source) {
        this.target = target;

        View view;
        // One lookup serves both the field and the click handler. castView then checks the type,
        // so a missing or wrongly typed view stops binding with an exception.
        view = Utils.findRequiredView(source, R.id.tv_area_num, "field 'mTvAreaNum' and method 'onViewClicked'");
        target.mTvAreaNum = Utils.castView(view, R.id.tv_area_num, "field 'mTvAreaNum'", TextView.class);
        areaNumView= view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                // Passing p0 through lets onViewClicked tell the two views apart by id.
                target.onViewClicked(p0);
            }
        });
        target.mEditPhone = Utils.findRequiredViewAsType(source, R.id.edit_phone, "field 'mEditPhone'", ClearEditText.class);
        target.mEditVerificationCode = Utils.findRequiredViewAsType(source, R.id.edit_verification_code, "field 'mEditVerificationCode'", ClearEditText.class);
        view = Utils.findRequiredView(source, R.id.tv_get_code, "field 'mTvGetCode' and method 'onViewClicked'");
        target.mTvGetCode = Utils.castView(view, R.id.tv_get_code, "field 'mTvGetCode'", TextView.class);
        getCodeView= view;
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
        // Calling unbind twice throws here instead of failing on null fields.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.mTvAreaNum = null;
        target.mEditPhone = null;
        target.mEditVerificationCode = null;
        target.mTvGetCode = null;

        // Listeners are removed before the references are dropped, because each one captures
        // target.
        areaNumView.setOnClickListener(null);
        areaNumView = null;
        getCodeView.setOnClickListener(null);
        getCodeView = null;

        this.target = null;
    }
}
