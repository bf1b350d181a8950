/*
 * Connects UserMainActivity to its inflated layout. The constructor fills twelve view fields on
 * the activity and attaches seven click listeners, each forwarding to onViewClicked(View). Only
 * the avatar is both a field and a click target: eleven views are display-only fields, and six are
 * click targets with no field. The click views are kept here so unbind can later remove their
 * listeners; unbind then nulls everything and refuses to run twice.
 */
package cn.priletia.auction.ui.activity.user;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.priletia.auction.R;

import de.hdodenhof.circleimageview.CircleImageView;

public class UserMainActivity_ViewBinding<T extends UserMainActivity> implements Unbinder {
    /**
     * Bound activity; unbind sets it to null, which is the signal used to reject a second call.
     */
    protected T target;

    /**
     * Seven click-view fields, each held only so unbind can clear its listener.
     */
    private View userIconView;

    private View myOrderView;

    private View payWaitView;

    private View sendWaitView;

    private View acceptWaitView;

    private View assessWaitView;

    private View customerServiceView;

    @UiThread
    public UserMainActivity_ViewBinding(final T target, View source) {
        this.target = target;

        View view;
        // The avatar is looked up once and used both for the field, checked to be a
        // CircleImageView, and for the listener; a missing id or a wrong type throws with the
        // quoted description.
        view = Utils.findRequiredView(source, R.id.user_icon_circle, "field 'mUserIconCircle' and method 'onViewClicked'");
        target.mUserIconCircle = Utils.castView(view, R.id.user_icon_circle, "field 'mUserIconCircle'", CircleImageView.class);
        userIconView = view;
        // Debouncing drops a click that comes too soon after the previous one, so a quick double
        // tap on the avatar starts the profile screen once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        // Eleven display-only views, each required and type-checked but given no listener.
        target.mUserNameTv = Utils.findRequiredViewAsType(source, R.id.user_name_tv, "field 'mUserNameTv'", TextView.class);
        target.mUserIdentificationTv = Utils.findRequiredViewAsType(source, R.id.user_identification_tv, "field 'mUserIdentificationTv'", TextView.class);
        target.mUserMyAssentsTv = Utils.findRequiredViewAsType(source, R.id.user_my_assents_tv, "field 'mUserMyAssentsTv'", TextView.class);
        target.mUserMyAssentsLayout = Utils.findRequiredViewAsType(source, R.id.user_my_assents_layout, "field 'mUserMyAssentsLayout'", LinearLayout.class);
        target.mUserMyAssureLayout = Utils.findRequiredViewAsType(source, R.id.user_my_assure_layout, "field 'mUserMyAssureLayout'", LinearLayout.class);
        target.mUserMyCashLayout = Utils.findRequiredViewAsType(source, R.id.user_my_cash_layout, "field 'mUserMyCashLayout'", LinearLayout.class);
        target.mUserMyCompetesTv = Utils.findRequiredViewAsType(source, R.id.user_my_competes_tv, "field 'mUserMyCompetesTv'", TextView.class);
        target.mUserMyCollectionTv = Utils.findRequiredViewAsType(source, R.id.user_my_collection_tv, "field 'mUserMyCollectionTv'", TextView.class);
        target.mUserMyTopicTv = Utils.findRequiredViewAsType(source, R.id.user_my_topic_tv, "field 'mUserMyTopicTv'", TextView.class);
        target.mUserMyCommunionTv = Utils.findRequiredViewAsType(source, R.id.user_my_communion_tv, "field 'mUserMyCommunionTv'", TextView.class);
        target.mUserLevelTv = Utils.findRequiredViewAsType(source, R.id.user_level_tv, "field 'mUserLevelTv'", TextView.class);
        // Six click-only views follow, from my-order through customer service; each passes the
        // clicked view to onViewClicked, which tells them apart by id.
        view = Utils.findRequiredView(source, R.id.user_my_order_tv, "method 'onViewClicked'");
        myOrderView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        view = Utils.findRequiredView(source, R.id.user_pay_wait_tv, "method 'onViewClicked'");
        payWaitView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        view = Utils.findRequiredView(source, R.id.user_send_wait_tv, "method 'onViewClicked'");
        sendWaitView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        view = Utils.findRequiredView(source, R.id.user_accept_wait_tv, "method 'onViewClicked'");
        acceptWaitView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        view = Utils.findRequiredView(source, R.id.user_assess_wait_tv, "method 'onViewClicked'");
        assessWaitView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        view = Utils.findRequiredView(source, R.id.user_customer_service_tv, "method 'onViewClicked'");
        customerServiceView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        // Throws when target is already null, meaning unbind has already run.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        // Drops the activity's view references so they do not outlive the binding.
        target.mUserIconCircle = null;
        target.mUserNameTv = null;
        target.mUserIdentificationTv = null;
        target.mUserMyAssentsTv = null;
        target.mUserMyAssentsLayout = null;
        target.mUserMyAssureLayout = null;
        target.mUserMyCashLayout = null;
        target.mUserMyCompetesTv = null;
        target.mUserMyCollectionTv = null;
        target.mUserMyTopicTv = null;
        target.mUserMyCommunionTv = null;
        target.mUserLevelTv = null;

        // Removes each listener before dropping the view, since the listener closure holds target
        // and would keep the activity reachable from the view.
        userIconView.setOnClickListener(null);
        userIconView = null;
        myOrderView.setOnClickListener(null);
        myOrderView = null;
        payWaitView.setOnClickListener(null);
        payWaitView = null;
        sendWaitView.setOnClickListener(null);
        sendWaitView = null;
        acceptWaitView.setOnClickListener(null);
        acceptWaitView = null;
        assessWaitView.setOnClickListener(null);
        assessWaitView = null;
        customerServiceView.setOnClickListener(null);
        customerServiceView = null;

        // Clearing target last makes any later unbind call throw.
        this.target = null;
    }
}
