/*
 * Connects UploadOrdernoActivity's annotated fields and click handlers to the views in its layout.
 * The constructor looks up each view by id in source and assigns the four fields. It also installs
 * debouncing click listeners: iv_video and ll_upload both call addOrderImg, and btn_submit calls
 * submit. unbind reverses this by nulling the fields, removing the listeners and dropping the
 * target.
 */
package cn.com.syderix.activitys.order;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.com.syderix.views.widgets.UploadPhotoView;

import com.zhenbaoshijie.R;

public class UploadOrdernoActivity_ViewBinding<T extends UploadOrdernoActivity>
        implements Unbinder {
    protected T target;

    /**
     * Views are kept only so unbind can remove their click listeners.
     */
    private View ivVideoView;
    private View llUploadView;
    private View submitView;

    @UiThread
    public UploadOrdernoActivity_ViewBinding(final T target, View source) {
        this.target = target;

        // The required lookups throw when a view is missing or has another type, so a layout
        // without one of these ids fails here at bind time.
        target.mInputOrderno = Utils.findRequiredViewAsType(source, R.id.et_input_order_no, "field 'mInputOrderno'", EditText.class);
        target.mInputLogisticsCompany = Utils.findRequiredViewAsType(source, R.id.et_input_logistics_company, "field 'mInputLogisticsCompany'", EditText.class);
        View view = Utils.findRequiredView(source, R.id.iv_video, "field 'mIvVideo' and method 'addOrderImg'");
        target.mIvVideo = Utils.castView(view, R.id.iv_video, "field 'mIvVideo'", UploadPhotoView.class);
        ivVideoView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.addOrderImg();
            }
        });
        View view1 = Utils.findRequiredView(source, R.id.ll_upload, "field 'mUploadView' and method 'addOrderImg'");
        target.mUploadView = Utils.castView(view1, R.id.ll_upload, "field 'mUploadView'", LinearLayout.class);
        llUploadView = view1;
        view1.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.addOrderImg();
            }
        });
        View view2 = Utils.findRequiredView(source, R.id.btn_submit, "method 'submit'");
        submitView = view2;
        view2.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.submit();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        // target serves as the bound flag and is cleared last, so a second unbind is caught here.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.mInputOrderno = null;
        target.mInputLogisticsCompany = null;
        target.mIvVideo = null;
        target.mUploadView = null;

        ivVideoView.setOnClickListener(null);
        ivVideoView = null;
        llUploadView.setOnClickListener(null);
        llUploadView = null;
        submitView.setOnClickListener(null);
        submitView = null;

        this.target = null;
    }
}
