/*
 * Binds PopEnterAuctionDialog's annotated fields and its click handler to views in a given root.
 * The constructor looks up both buttons and the tips text, casts them to TextView and attaches
 * debounced click listeners that forward to onViewClicked. It also loads the tips string from
 * resources. unbind reverses this by clearing the fields and listeners and dropping the target,
 * and a second call throws.
 */
package cn.priletia.auction.popupwindow;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.priletia.auction.R;

public class PopEnterAuctionDialog_ViewBinding<T extends PopEnterAuctionDialog> implements Unbinder {
    protected T target;

    /**
     * Kept so unbind can remove the click listeners from the same view instances.
     */
    private View bondBtnView;
    private View onlookingBtnView;

    @UiThread
    public PopEnterAuctionDialog_ViewBinding(T target, View source) {
        this.target = target;

        View view;
        // findRequiredView throws when the id is absent from the source view, and the description
        // text names the field and method in that error.
        view = Utils.findRequiredView(source, R.id.home_enter_auction_bond_btn, "field 'mHomeEnterAuctionBondBtn' and method 'onViewClicked'");
        target.mHomeEnterAuctionBondBtn = Utils.castView(view, R.id.home_enter_auction_bond_btn, "field 'mHomeEnterAuctionBondBtn'", TextView.class);
        bondBtnView = view;
        // The debouncing listener filters out rapid repeat clicks before forwarding to
        // onViewClicked.
        view.setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.home_enter_auction_onlooking_btn, "field 'mHomeEnterAuctionOnlookingBtn' and method 'onViewClicked'");
        target.mHomeEnterAuctionOnlookingBtn = Utils.castView(view, R.id.home_enter_auction_onlooking_btn, "field 'mHomeEnterAuctionOnlookingBtn'", TextView.class);
        onlookingBtnView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.mHomeEnterAuctionTipsContent = Utils.findRequiredViewAsType(source, R.id.home_enter_auction_tips_content, "field 'mHomeEnterAuctionTipsContent'", TextView.class);

        // Resolved from the source view's resources, so the string follows that view's
        // configuration.
        target.mTipsContent=source.getResources().getString(R.string.home_page_tips_content);

    }

    @CallSuper
    public void unbind() {
        final T target = this.target;
        // A null target means unbind already ran, so a second call fails instead of passing
        // silently.
        if(target == null) {
            throw new IllegalStateException("Bindings already cleared.");

        }


        target.mHomeEnterAuctionBondBtn = null;
        target.mHomeEnterAuctionOnlookingBtn = null;
        target.mHomeEnterAuctionTipsContent = null;
        // Listeners are removed before the references are dropped, so the views no longer reach
        // the dialog through their callbacks.
        this.bondBtnView.setOnClickListener(null);
        this.bondBtnView = null;
        this.onlookingBtnView.setOnClickListener(null);
        this.onlookingBtnView = null;

        this.target = null;
    }
}
