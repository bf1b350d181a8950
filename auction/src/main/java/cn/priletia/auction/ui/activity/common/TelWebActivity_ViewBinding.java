/*
 * Binds TelWebActivity's views and its close-icon drawable from the layout, and sends clicks on
 * the back icon and the right title icon to onViewClicked. Each view is looked up by id in source
 * and type-checked; a missing view throws, and the message names the field. The drawable is loaded
 * through the source view's context and theme. unbind clears the view fields, both listeners and
 * the target, and throws on a second call.
 */
package cn.priletia.auction.ui.activity.common;

import android.content.Context;
import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.priletia.auction.R;

public class TelWebActivity_ViewBinding<T extends TelWebActivity> implements Unbinder {
    protected T target;

    /**
     * Back icon, kept so that unbind can remove its click listener.
     */
    private View view2131296675;

    /**
     * Right title icon, kept for the same reason.
     */
    private View view2131297734;

    @UiThread
    public TelWebActivity_ViewBinding(final T target, View source) {
        this.target = target;

        View view;
        view = Utils.findRequiredView(source, R.id.iv_back, "field 'mIvBack' and method 'onViewClicked'");
        target.mIvBack = Utils.castView(view, R.id.iv_back, "field 'mIvBack'", ImageView.class);
        view2131296675 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_title_right, "field 'mTvTitleRight' and method 'onViewClicked'");
        target.mTvTitleRight = Utils.castView(view, R.id.tv_title_right, "field 'mTvTitleRight'", ImageView.class);
        view2131297734 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
        target.mBaseWebView = Utils.findRequiredViewAsType(source, R.id.base_web_view, "field 'mBaseWebView'", WebView.class);
        // Fetched as a plain View, so a view of any type with this id fits the field.
        target.mBaseWebProgressLine = Utils.findRequiredView(source, R.id.layout_parent, "field 'mBaseWebProgressLine'");

        Context context = source.getContext();
        target.mTitleCloseIcon = Utils.getDrawable(context.getResources(), context.getTheme(), R.drawable.title_close_icon);
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.mIvBack = null;
        target.mTvTitleRight = null;
        target.mTvTitle = null;
        target.mBaseWebView = null;
        target.mBaseWebProgressLine = null;

        view2131296675.setOnClickListener(null);
        view2131296675 = null;

        view2131297734.setOnClickListener(null);
        view2131297734 = null;

        this.target = null;
    }
}
