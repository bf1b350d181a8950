/*
 * Connects WeChatBindActivity's layout to its fields and click handler. The constructor fills
 * three view fields by id and puts debouncing listeners on three clickable views, and all three
 * forward to onViewClicked, which branches on the view id. The clickable views are kept in fields
 * so that unbind can later detach their listeners. unbind empties target first, so a second call
 * throws, and then clears the activity's view fields and each listener.
 */
package cn.priletia.auction.ui.activity.user;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.priletia.auction.R;

import de.hdodenhof.circleimageview.CircleImageView;

/**
 * 绑定微信账号
 */
public class WeChatBindActivity_ViewBinding<T extends WeChatBindActivity> implements Unbinder {
    /**
     * Set by the constructor and nulled by unbind. A null value is how unbind detects that the
     * bindings were already cleared.
     */
    protected T target;

    /**
     * Stored only so that unbind can remove this view's listener. The field names contain no
     * meaning beyond telling the three apart.
     */
    private View view2131296675;
    private View view2131297525;
    private View view2131297741;

    @UiThread
    public WeChatBindActivity_ViewBinding(final T target, View source) {
        this.target = target;

        View view;
        // The quoted text names the member in the error raised when the id is missing from the
        // layout or has another type.
        target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
        target.mIvHead = Utils.findRequiredViewAsType(source, R.id.iv_head, "field 'mIvHead'", CircleImageView.class);
        target.mTvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'mTvName'", TextView.class);
        view = Utils.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
        view2131296675 = view;
        // The debouncing listener ignores a click that follows another too closely, so a double
        // tap does not start two logins or open two dialogs.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_change_account, "method 'onViewClicked'");
        view2131297525 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_unbind_account, "method 'onViewClicked'");
        view2131297741 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @CallSuper
    @Override
    public void unbind() {
        T target = this.target;
        // Clearing the target before anything else makes a repeated unbind fail at once instead of
        // dereferencing fields that are already null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mTvTitle = null;
        target.mIvHead = null;
        target.mTvName = null;

        // Removing the listeners drops the anonymous classes that hold the activity, so the views
        // no longer keep it reachable.
        view2131296675.setOnClickListener(null);
        view2131296675 = null;
        view2131297525.setOnClickListener(null);
        view2131297525 = null;
        view2131297741.setOnClickListener(null);
        view2131297741 = null;
    }


}
