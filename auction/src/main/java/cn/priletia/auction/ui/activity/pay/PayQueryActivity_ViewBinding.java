/*
 * Connects a PayQueryActivity to its inflated layout. The constructor looks up each required view
 * by ID, casts it, and stores it in the activity's package-visible fields. It also attaches a
 * debounced click listener that forwards to onViewClicked, and loads the colors and strings the
 * activity uses. unbind undoes the view and listener wiring and may run only once.
 */
package cn.priletia.auction.ui.activity.pay;

import android.content.Context;
import android.content.res.Resources;
import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.priletia.auction.R;

public class PayQueryActivity_ViewBinding<T extends PayQueryActivity> implements Unbinder {
    protected T target;
    /**
     * Keeps the clickable layout, which has no field on the activity, so unbind can detach its
     * listener.
     */
    private View view2131297186;

    @UiThread
    public PayQueryActivity_ViewBinding(final T target, View source) {
        this.target = target;

        View view;
        // A missing ID makes findRequiredView throw; the quoted text names the member in that
        // error.
        view = Utils.findRequiredView(source, R.id.query_pay_title_tv, "field 'mQueryPayTitleTv'");
        target.mQueryPayTitleTv = Utils.castView(view, R.id.query_pay_title_tv, "field 'mQueryPayTitleTv'", TextView.class);
        view = Utils.findRequiredView(source, R.id.query_pay_status_tv, "field 'mQueryPayStatusTv'");
        target.mQueryPayStatusTv = Utils.castView(view, R.id.query_pay_status_tv, "field 'mQueryPayStatusTv'", TextView.class);
        view = Utils.findRequiredView(source, R.id.query_pay_reset_tv, "field 'mQueryPayResetTv'");
        target.mQueryPayResetTv = Utils.castView(view, R.id.query_pay_reset_tv, "field 'mQueryPayResetTv'", TextView.class);
        view = Utils.findRequiredView(source, R.id.query_pay_layout, "method 'onViewClicked'");
        view2131297186 = view;
        // Debouncing drops rapid repeat taps, so a double tap does not start PaySetActivity twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked();
            }
        });
        Context context = source.getContext();
        Resources res = context.getResources();
        // The theme is passed so that colors that depend on the theme resolve against the
        // activity's theme.
        Resources.Theme theme = context.getTheme();
        target.mRedColor = Utils.getColor(res, theme, R.color.ph_red);
        target.mGreenColor = Utils.getColor(res, theme, R.color.ph_green_gray);
        target.mPayQueryUnSet = res.getString(R.string.pay_query_un_set);
        target.mPayQuerySet = res.getString(R.string.pay_query_set);
        target.mPayQuerySeted = res.getString(R.string.pay_query_seted);
        target.mPayQueryReset = res.getString(R.string.pay_query_reset);
        target.mPayQueryResetDesc = res.getString(R.string.pay_query_reset_desc);
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        // A second unbind call throws, because the first one cleared target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        // Only the view references are cleared; the colors and strings stay on the activity.
        target.mQueryPayTitleTv = null;
        target.mQueryPayStatusTv = null;
        target.mQueryPayResetTv = null;


        // Removing the listener releases the anonymous class's hold on target.
        view2131297186.setOnClickListener(null);
        view2131297186 = null;

        this.target = null;
    }
}
