/*
 * Connects the order activity's pager and its five tab labels to the layout. The constructor finds
 * each view by id and stores it in the matching activity field with the right type. It also gives
 * each label a debouncing click listener that calls the matching show method, which moves the
 * pager. unbind clears every field and listener, and it can succeed only once per binding.
 */
package cn.com.syderix.activitys.order;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zhenbaoshijie.R;

public class OrderActivity_ViewBinding<T extends OrderActivity> implements Unbinder {
    protected T target;

    private View allView;
    private View waitPayView;
    private View waitSendView;
    private View waitReceiveView;
    private View finishView;

    @UiThread
    public OrderActivity_ViewBinding(final T target, View source) {
        this.target = target;

        // The pager is only bound, not given a listener; the quoted text names the field in the
        // error raised if the view is missing or has the wrong type.
        target.mVpOrder = Utils.findRequiredViewAsType(source, R.id.vp_order, "field 'mVpOrder'", ViewPager.class);
        // Each label view is found once, kept in a field here for unbind, cast into the activity's
        // TextView field, and then given its click listener.
        allView = Utils.findRequiredView(source, R.id.tv_all, "field 'mAll' and method 'showAllOrder'");
        target.mAll = Utils.castView(allView, R.id.tv_all, "field 'mAll'", TextView.class);
        ((View)allView).setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.showAllOrder();
            }
        });
        // Same pattern for the awaiting-payment label, which moves the pager to index 1.
        waitPayView = Utils.findRequiredView(source, R.id.tv_wait_pay, "field 'mWaitPay' and method 'showWaitPayOrder'");
        target.mWaitPay = Utils.castView(waitPayView, R.id.tv_wait_pay, "field 'mWaitPay'", TextView.class);
        ((View)waitPayView).setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.showWaitPayOrder();
            }
        });
        // Awaiting-shipment label, which moves the pager to index 2.
        waitSendView = Utils.findRequiredView(source, R.id.tv_wait_send, "field 'mWaitSend' and method 'showWaitSendOrder'");
        target.mWaitSend = Utils.castView(waitSendView, R.id.tv_wait_send, "field 'mWaitSend'", TextView.class);
        ((View)waitSendView).setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.showWaitSendOrder();
            }
        });
        // Awaiting-receipt label, which moves the pager to index 3.
        waitReceiveView = Utils.findRequiredView(source, R.id.tv_wait_receive, "field 'mWaitReceive' and method 'showWaitReceiveOrder'");
        target.mWaitReceive = Utils.castView(waitReceiveView, R.id.tv_wait_receive, "field 'mWaitReceive'", TextView.class);
        ((View)waitReceiveView).setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.showWaitReceiveOrder();
            }
        });
        // Finished label, which moves the pager to index 4.
        finishView = Utils.findRequiredView(source, R.id.tv_finish, "field 'mFinish' and method 'showFinishOrder'");
        target.mFinish = Utils.castView(finishView, R.id.tv_finish, "field 'mFinish'", TextView.class);
        ((View)finishView).setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.showFinishOrder();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        // The target is null after a first unbind, so a second call throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.mVpOrder = null;
        target.mAll = null;
        target.mWaitPay = null;
        target.mWaitSend = null;
        target.mWaitReceive = null;
        target.mFinish = null;

        // Each listener is removed before its view reference is dropped, so the views no longer
        // hold listeners that call into the activity.
        allView.setOnClickListener(null);
        allView = null;
        waitPayView.setOnClickListener(null);
        waitPayView = null;
        waitSendView.setOnClickListener(null);
        waitSendView = null;
        waitReceiveView.setOnClickListener(null);
        waitReceiveView = null;
        finishView.setOnClickListener(null);
        finishView = null;

        // Clearing the target last is what makes any later unbind call fail with the exception
        // above.
        this.target = null;
    }
}
