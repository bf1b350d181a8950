/*
 * Assigns PraiseCountView's four view fields by id and routes clicks on iv_praise to the target's
 * praise method through a DebouncingOnClickListener. unbind nulls the fields, removes the click
 * listener and clears the target; a second unbind throws.
 */
package cn.com.syderix.views.widgets;

import android.support.annotation.UiThread;
import android.support.annotation.CallSuper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zhenbaoshijie.R;

public class PraiseCountView_ViewBinding<T extends PraiseCountView> implements Unbinder {
    protected T target;

    /**
     * Kept so unbind can remove the click listener from the same view it was set on.
     */
    private View praiseView;

    @UiThread
    public PraiseCountView_ViewBinding(final T target, View source) {
        this.target = target;

        target.mRvHead = Utils.findRequiredViewAsType(source, R.id.rv_head, "field 'mRvHead'", RecyclerView.class);
        target.mHeadMore = Utils.findRequiredViewAsType(source, R.id.iv_head_more, "field 'mHeadMore'", ImageView.class);
        target.mTvPraiseCount = Utils.findRequiredViewAsType(source, R.id.tv_praise_count, "field 'mTvPraiseCount'", TextView.class);
        // Looked up once and used both as the mIvPraise field and as the click source; the message
        // names both uses for the error raised when the id is missing.
        View view = Utils.findRequiredView(source, R.id.iv_praise, "field 'mIvPraise' and method 'praise'");
        target.mIvPraise = Utils.castView(view, R.id.iv_praise, "field 'mIvPraise'", ImageView.class);
        praiseView = view;
        // ButterKnife's debouncing listener drops repeated clicks that arrive before the first one
        // has been handled.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.praise();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.mRvHead = null;
        target.mHeadMore = null;
        target.mTvPraiseCount = null;
        target.mIvPraise = null;

        // Removes the listener so the view no longer calls into the target after unbinding.
        praiseView.setOnClickListener(null);
        praiseView = null;

        this.target = null;
    }
}
