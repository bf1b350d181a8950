/*
 * Connects the refund activity's fields to its layout. The constructor finds each required view in
 * the source hierarchy, stores it in the matching activity field with the right type, and wires
 * the submit button to submit() through a debouncing click listener. unbind reverses this by
 * clearing the fields and the listener, and it can succeed only once per binding.
 */
package cn.com.syderix.activitys.order;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.com.syderix.views.widgets.NestGridView;

import com.zhenbaoshijie.R;

public class ApplyRefundActivity_ViewBinding<T extends ApplyRefundActivity> implements Unbinder {
    protected T target;

    private View submitView;

    @UiThread
    public ApplyRefundActivity_ViewBinding(final T target, View source) {
        this.target = target;

        // The quoted text names the field in the error raised when the id is missing from the
        // layout or the view has the wrong type.
        target.mTvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'mTvName'", TextView.class);
        target.mTvPhone = Utils.findRequiredViewAsType(source, R.id.tv_phone, "field 'mTvPhone'", TextView.class);
        target.mReason = Utils.findRequiredViewAsType(source, R.id.tv_reason, "field 'mReason'", EditText.class);
        target.mGridView = Utils.findRequiredViewAsType(source, R.id.ngv_photos, "field 'mGridView'", NestGridView.class);
        // The button view is also kept here so unbind can remove its listener later.
        submitView = Utils.findRequiredView(source, R.id.btn_submit, "field 'mSubmit' and method 'submit'");
        target.mSubmit = Utils.castView(submitView, R.id.btn_submit, "field 'mSubmit'", Button.class);
        ((View)submitView).setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.submit();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        // After a first unbind the target is null, so a second call throws instead of
        // dereferencing cleared views.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.mTvName = null;
        target.mTvPhone = null;
        target.mReason = null;
        target.mGridView = null;
        target.mSubmit = null;

        submitView.setOnClickListener(null);
        submitView = null;

        this.target = null;
    }
}
