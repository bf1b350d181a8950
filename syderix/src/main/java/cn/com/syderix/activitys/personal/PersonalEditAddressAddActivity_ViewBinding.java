/*
 * Binds the address form's three InputViews, the area TextView and the save Button into the
 * target's fields. It sends taps on the area text and the save button to ShowPickerView and save.
 * unbind clears the five fields and both listeners once; a second call throws.
 */
package cn.com.syderix.activitys.personal;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.com.syderix.views.widgets.InputView;

import com.zhenbaoshijie.R;

public class PersonalEditAddressAddActivity_ViewBinding<T extends PersonalEditAddressAddActivity> implements Unbinder {
    protected T target;

    /**
     * The two views that carry click listeners, kept so unbind can remove them.
     */
    private View areaView;
    private View saveView;

    @UiThread
    public PersonalEditAddressAddActivity_ViewBinding(final T target, View source) {
        this.target = target;

        target.mReceiver = Utils.findRequiredViewAsType(source, R.id.et_input_receiver, "field 'mReceiver'", InputView.class);
        target.mPhone = Utils.findRequiredViewAsType(source, R.id.et_input_phone, "field 'mPhone'", InputView.class);
        // One lookup serves both the mArea field and its click handler, so a missing id reports
        // both uses.
        View area = Utils.findRequiredView(source, R.id.tv_area, "field 'mArea' and method 'ShowPickerView'");
        // castView throws if the view under this id is not a TextView.
        target.mArea = Utils.castView(area, R.id.tv_area, "field 'mArea'", TextView.class);
        areaView = area;
        area.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.ShowPickerView();
            }
        });
        target.mDetailed = Utils.findRequiredViewAsType(source, R.id.et_input_detailed, "field 'mDetailed'", InputView.class);
        // The save button is both a field, enabled and disabled by the activity's text watcher,
        // and a click target.
        View save = Utils.findRequiredView(source, R.id.btn_save, "field 'mSave' and method 'save'");
        target.mSave = Utils.castView(save, R.id.btn_save, "field 'mSave'", Button.class);
        saveView = save;
        save.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.save();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        // A null target means unbind already ran.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.mReceiver = null;
        target.mPhone = null;
        target.mArea = null;
        target.mDetailed = null;
        target.mSave = null;

        // Removing the listeners stops the views from reaching the target through the anonymous
        // listeners that capture it.
        areaView.setOnClickListener(null);
        areaView = null;
        saveView.setOnClickListener(null);
        saveView = null;

        target = null;
    }
}
