/*
 * Connects a PayBaseActivity to its layout. The constructor looks up three required TextViews and
 * four payment option views by id and stores the TextViews in the activity's fields. It forwards
 * clicks on each option to the matching activity method through debounced listeners. The option
 * views are kept so that unbind can remove their listeners; unbind then clears the activity fields
 * and the target, and a second call throws.
 */
package cn.com.syderix.activitys.pay;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zhenbaoshijie.R;

/**
 * Generic in T, so subclasses of PayBaseActivity are bound with the same lookups.
 */
public class PayBaseActivity_ViewBinding<T extends PayBaseActivity> implements Unbinder {
    protected T target;

    /**
     * Kept only so that unbind can detach the click listener. The title and amount TextViews take
     * no clicks and need no such reference.
     */
    private View viewUseRemain;

    private View viewUseWechat;

    private View viewUseAlipay;

    private View viewUseOffline;

    @UiThread
    public PayBaseActivity_ViewBinding(final T target, View source) {
        this.target = target;

        // findRequiredViewAsType throws if the id is absent from the layout or the view is not a
        // TextView, so the layout must contain all three.
        target.mReamain = Utils.findRequiredViewAsType(source, R.id.tv_remain, "field 'mReamain'", TextView.class);
        target.mTvDepositMoney = Utils.findRequiredViewAsType(source, R.id.tv_deposit_money, "field 'mTvDepositMoney'", TextView.class);
        target.mTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTitle'", TextView.class);

        View view;
        view = Utils.findRequiredView(source, R.id.rl_use_remain, "method 'useRemain'");
        viewUseRemain = view;
        // DebouncingOnClickListener ignores repeated clicks that arrive in quick succession, so a
        // quick double tap reaches useRemain only once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickRemain) {
                target.useRemain();
            }
        });

        view = Utils.findRequiredView(source, R.id.tv_use_wechat, "method 'userWechat'");
        viewUseWechat = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickWechat) {
                target.userWechat();
            }
        });

        view = Utils.findRequiredView(source, R.id.tv_use_alipay, "method 'userAlipay'");
        viewUseAlipay = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickAlipay) {
                target.userAlipay();
            }
        });

        view = Utils.findRequiredView(source, R.id.tv_use_offline, "method 'useOffline'");
        viewUseOffline = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickOffline) {
                target.useOffline();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        // target doubles as the bound flag; null means unbind has already run.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.mReamain = null;
        target.mTvDepositMoney = null;
        target.mTitle = null;

        viewUseRemain.setOnClickListener(null);
        viewUseRemain = null;
        viewUseWechat.setOnClickListener(null);
        viewUseWechat = null;
        viewUseAlipay.setOnClickListener(null);
        viewUseAlipay = null;
        viewUseOffline.setOnClickListener(null);
        viewUseOffline = null;

        // Cleared last, so a repeated unbind hits the check above.
        this.target = null;
    }
}
