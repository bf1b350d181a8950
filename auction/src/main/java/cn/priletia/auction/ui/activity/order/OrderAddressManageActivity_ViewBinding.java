/*
 * Binds OrderAddressManageActivity's list view and bottom button from the source view and loads
 * its two dialog strings from resources. unbind later clears the two view fields.
 */
package cn.priletia.auction.ui.activity.order;

import android.content.res.Resources;
import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.priletia.auction.R;

public class OrderAddressManageActivity_ViewBinding<T extends OrderAddressManageActivity> implements Unbinder {
    protected T target;

    @UiThread
    public OrderAddressManageActivity_ViewBinding(T target, View source) {
        this.target = target;

        // findRequiredViewAsType throws if the id is missing from the layout or the view has
        // another type, and it names the field in the message.
        target.mAddressListView = Utils.findRequiredViewAsType(source, R.id.address_list_view, "field 'mAddressListView'", RecyclerView.class);
        target.mTvBtn = Utils.findRequiredViewAsType(source, R.id.tv_btn, "field 'mTvBtn'", TextView.class);

        Resources res = source.getResources();
        target.mDeleteTitle = res.getString(R.string.delete_address_title);
        target.mDeleteContent = res.getString(R.string.delete_address_content);
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        // A second call throws because the first call nulls target at its end; the two string
        // fields are left set.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.mAddressListView = null;
        target.mTvBtn = null;

        this.target = null;
    }
}
