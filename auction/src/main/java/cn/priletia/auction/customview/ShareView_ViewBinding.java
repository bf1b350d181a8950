/*
 * Wires ShareView's five tappable ids to its onViewClicked method. The constructor finds each
 * required view, keeps it in a field, and gives it a debounced click listener that forwards the
 * clicked view. unbind removes all five listeners and clears target, and a second call is
 * rejected. No view fields are set on ShareView itself; only its click method is used.
 */
package cn.priletia.auction.customview;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.priletia.auction.R;

public class ShareView_ViewBinding<T extends ShareView> implements Unbinder {
    protected T target;

    private View view2131297349;
    private View view2131297527;
    private View view2131297531;
    private View view2131297664;
    private View view2131297665;

    @UiThread
    public ShareView_ViewBinding(final T target, View source) {
        this.target = target;

        View view;
        // The quoted text names the method in the error raised when the id is missing from the
        // layout.
        view = Utils.findRequiredView(source, R.id.space, "method 'onViewClicked'");
        view2131297349 = view;
        // Every listener forwards the view it received, so onViewClicked tells the entries apart
        // by id.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_chat, "method 'onViewClicked'");
        view2131297527 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_chat_zoom, "method 'onViewClicked'");
        view2131297531 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_qq, "method 'onViewClicked'");
        view2131297664 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_qq_zoom, "method 'onViewClicked'");
        view2131297665 = view;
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
        // target is read straight from the field. After the first unbind it is null, so a second
        // call throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        // Detaching each listener drops its captured reference to target.
        view2131297349.setOnClickListener(null);
        view2131297349 = null;
        view2131297527.setOnClickListener(null);
        view2131297527 = null;
        view2131297531.setOnClickListener(null);
        view2131297531 = null;
        view2131297664.setOnClickListener(null);
        view2131297664 = null;
        view2131297665.setOnClickListener(null);
        view2131297665 = null;

        this.target = null;
    }
}
