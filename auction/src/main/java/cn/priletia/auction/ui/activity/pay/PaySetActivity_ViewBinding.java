/*
 * Connects a PaySetActivity to its layout. The constructor finds each required view by ID and
 * casts it into the activity's fields. The get-code TextView is both a field and a click target,
 * so it gets a debounced listener that forwards to onViewClicked. Strings come from the source
 * view's resources. unbind nulls the seven view fields, detaches the listener and clears target,
 * so it can succeed only once.
 */
package cn.priletia.auction.ui.activity.pay;

import android.content.res.Resources;
import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.priletia.auction.R;
import cn.priletia.auction.customview.ClearEditText;

public class PaySetActivity_ViewBinding<T extends PaySetActivity> implements Unbinder {
    protected T target;
    /**
     * Points to the same view as mTvGetCode. It is kept separately so that unbind can still detach
     * the listener after the field has been nulled.
     */
    private View view2131297571;

    @UiThread
    public PaySetActivity_ViewBinding(final T target, View source) {
        this.target = target;

        View view;
        // The description names both the field and the click method, so an error for a missing ID
        // cites both uses.
        view = Utils.findRequiredView(source, R.id.tv_get_code, "field 'mTvGetCode' and method 'onViewClicked'");
        target.mTvGetCode = Utils.castView(view, R.id.tv_get_code, "field 'mTvGetCode'", TextView.class);
        view2131297571 = view;
        // Debouncing ignores fast repeat taps on top of the button being disabled inside
        // onViewClicked.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked();
            }
        });
        view = Utils.findRequiredView(source, R.id.pay_pass_user_name_edit, "field 'mPayPassUserNameEdit'");
        target.mPayPassUserNameEdit = Utils.castView(view, R.id.pay_pass_user_name_edit, "field 'mPayPassUserNameEdit'", ClearEditText.class);
        view = Utils.findRequiredView(source, R.id.pay_pass_user_card_edit, "field 'mPayPassUserCardEdit'");
        target.mPayPassUserCardEdit = Utils.castView(view, R.id.pay_pass_user_card_edit, "field 'mPayPassUserCardEdit'", ClearEditText.class);
        view = Utils.findRequiredView(source, R.id.pay_pass_edit, "field 'mPayPassEdit'");
        target.mPayPassEdit = Utils.castView(view, R.id.pay_pass_edit, "field 'mPayPassEdit'", ClearEditText.class);
        view = Utils.findRequiredView(source, R.id.pay_pass_sure_edit, "field 'mPayPassSureEdit'");
        target.mPayPassSureEdit = Utils.castView(view, R.id.pay_pass_sure_edit, "field 'mPayPassSureEdit'", ClearEditText.class);
        view = Utils.findRequiredView(source, R.id.pay_pass_sms_code_edit, "field 'mPayPassSmsCodeEdit'");
        target.mPayPassSmsCodeEdit = Utils.castView(view, R.id.pay_pass_sms_code_edit, "field 'mPayPassSmsCodeEdit'", ClearEditText.class);
        view = Utils.findRequiredView(source, R.id.pay_set_desc, "field 'mPaySetDesc'");
        target.mPaySetDesc = Utils.castView(view, R.id.pay_set_desc, "field 'mPaySetDesc'", TextView.class);
        // Only strings are loaded here, so no theme is needed, unlike the color lookups in the
        // query screen's binding.
        Resources res = source.getResources();
        target.mPassCheckFail = res.getString(R.string.check_pass_defrient);
        target.mPayDesc = res.getString(R.string.pay_set_desc);
        target.mPayResetDesc = res.getString(R.string.pay_reset_desc);
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        // Guards against a second unbind, because the first one sets target to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        // Only view references are cleared; the three strings stay on the activity.
        target.mTvGetCode = null;
        target.mPayPassUserNameEdit = null;
        target.mPayPassUserCardEdit = null;
        target.mPayPassEdit = null;
        target.mPayPassSureEdit = null;
        target.mPayPassSmsCodeEdit = null;
        target.mPaySetDesc = null;


        // Detaching the listener drops the anonymous class's reference to target.
        view2131297571.setOnClickListener(null);
        view2131297571 = null;

        this.target = null;
    }
}
