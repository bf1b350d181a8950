/*
 * Connects the withdrawal layout's views to MyWithdrawActivity. The constructor assigns all seven
 * bound fields and gives the area text and submit button debouncing click listeners that call
 * ShowPickerView and submit. unbind clears the fields and both listeners and can run only once.
 */
package cn.com.syderix.activitys.wallet;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.com.syderix.views.widgets.InputView;

import com.zhenbaoshijie.R;

public class MyWithdrawActivity_ViewBinding<T extends MyWithdrawActivity> implements Unbinder {
    protected T target;

    /**
     * Only the two clickable views are kept, so unbind can remove their listeners; the other
     * inputs are reached only through the activity's fields.
     */
    private View viewArea;

    private View viewSubmit;

    @UiThread
    public MyWithdrawActivity_ViewBinding(final T target, View source) {
        this.target = target;

        View view;
        target.mInitCollectName = Utils.findRequiredViewAsType(source, R.id.init_collect_name, "field 'mInitCollectName'", InputView.class);
        target.mInitBank = Utils.findRequiredViewAsType(source, R.id.init_bank, "field 'mInitBank'", InputView.class);
        target.mInitBankNum = Utils.findRequiredViewAsType(source, R.id.init_bank_num, "field 'mInitBankNum'", InputView.class);
        // tv_area is both a field and a click target, so one lookup serves the cast field and the
        // listener that opens the picker.
        view = Utils.findRequiredView(source, R.id.tv_area, "field 'mTvArea' and method 'ShowPickerView'");
        target.mTvArea = Utils.castView(view, R.id.tv_area, "field 'mTvArea'", TextView.class);
        viewArea = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.ShowPickerView();
            }
        });
        target.mInitSubBank = Utils.findRequiredViewAsType(source, R.id.init_sub_bank, "field 'mInitSubBank'", InputView.class);
        target.mWithdrawMoney = Utils.findRequiredViewAsType(source, R.id.et_withdraw_money, "field 'mWithdrawMoney'", EditText.class);
        // The submit button is found once and used both as mSubmit, which afterTextChanged enables
        // or disables, and as the view whose click calls submit.
        view = Utils.findRequiredView(source, R.id.btn_submit, "field 'mSubmit' and method 'submit'");
        target.mSubmit = Utils.castView(view, R.id.btn_submit, "field 'mSubmit'", Button.class);
        viewSubmit = view;
        // The debouncing listener ignores clicks in quick succession, so a fast double tap does
        // not send two withdrawal requests.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.submit();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        // Clearing target last lets this check reject a second unbind before any field is touched
        // again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.mInitCollectName = null;
        target.mInitBank = null;
        target.mInitBankNum = null;
        target.mTvArea = null;
        target.mInitSubBank = null;
        target.mWithdrawMoney = null;
        target.mSubmit = null;

        // Removing both listeners drops the inner classes that hold the activity as target.
        viewArea.setOnClickListener(null);
        viewArea = null;
        viewSubmit.setOnClickListener(null);
        viewSubmit = null;

        this.target = null;
    }
}
