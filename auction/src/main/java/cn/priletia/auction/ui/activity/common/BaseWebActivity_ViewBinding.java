/*
 * Binds the five views of the web screen and loads the close drawable into mTitleCloseIcon,
 * attaching onViewClicked to iv_back and tv_title_right. unbind nulls the five view fields and
 * detaches both listeners but leaves the drawable field set. It then clears the target, so a
 * second call throws.
 */
package cn.priletia.auction.ui.activity.common;

import android.content.res.Resources;
import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.priletia.auction.R;

public class BaseWebActivity_ViewBinding<T extends BaseWebActivity> implements Unbinder {
	protected T target;

	/**
	 * These two fields keep the clickable views so unbind can detach their listeners after the
	 * target fields are nulled.
	 */
	private View view2131296675;

	private View view2131297734;

	@UiThread
	public BaseWebActivity_ViewBinding(final T target, View source) {
		this.target = target;

		View view;
		// The same instance fills mIvBack and receives the listener; the description string names
		// both for the error raised when the id is missing.
		view = Utils.findRequiredView(source, R.id.iv_back, "field 'mIvBack' and method 'onViewClicked'");
		target.mIvBack = Utils.castView(view, R.id.iv_back, "field 'mIvBack'", ImageView.class);
		view2131296675 = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.onViewClicked(p0);
			}
		});
		// tv_title_right is cast to ImageView, so the layout must use an image view for that id.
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
		// layout_parent must be a RelativeLayout in the layout, or this typed lookup fails.
		target.mBaseWebProgressLine = Utils.findRequiredViewAsType(source, R.id.layout_parent, "field 'mBaseWebProgressLine'", RelativeLayout.class);

		Resources res = source.getContext().getResources();
		Resources.Theme theme = source.getContext().getTheme();
		// The drawable is resolved once with the source context's theme and is not cleared by
		// unbind.
		target.mTitleCloseIcon = Utils.getDrawable(res, theme, R.drawable.title_close_icon);
	}

	@Override
	@CallSuper
	public void unbind() {
		T target = this.target;
		// target is null only after a completed unbind, so a repeated call throws here.
		if(target == null) throw new IllegalStateException("Bindings already cleared.");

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
