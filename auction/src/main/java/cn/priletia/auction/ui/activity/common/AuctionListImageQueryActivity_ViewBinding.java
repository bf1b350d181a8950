/*
 * Binds the four views of the image query screen into the activity and sends clicks on iv_down to
 * its onClick method. unbind nulls those fields, detaches that listener and clears the target, so
 * a second call throws.
 */
package cn.priletia.auction.ui.activity.common;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.priletia.auction.R;
import cn.priletia.auction.customview.ImageOriginPager;

public class AuctionListImageQueryActivity_ViewBinding<T extends AuctionListImageQueryActivity> implements Unbinder {
	protected T target;

	/**
	 * Keeps the iv_down view, which has no field on the activity, so unbind can still remove its
	 * listener.
	 */
	private View view2131296695;

	@UiThread
	public AuctionListImageQueryActivity_ViewBinding(final T target, View source) {
		this.target = target;


		target.tvAll = Utils.findRequiredViewAsType(source, R.id.tv_all, "field 'tvAll'", TextView.class);
		target.mViewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'mViewPager'", ImageOriginPager.class);
		target.tvSelectPosition = Utils.findRequiredViewAsType(source, R.id.tv_select_position, "field 'tvSelectPosition'", TextView.class);
		target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
		View view;
		// Only a click method is bound for this id, so the view is stored here and not on the
		// target.
		view = Utils.findRequiredView(source, R.id.iv_down, "method 'onClick'");
		view2131296695 = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.onClick(p0);
			}
		});
	}

	@Override
	@CallSuper
	public void unbind() {
		T target = this.target;
		// target is null only after a previous unbind has finished.
		if(target == null) throw new IllegalStateException("Bindings already cleared.");

		target.tvAll = null;
		target.mViewPager = null;
		target.tvSelectPosition = null;
		target.tvName = null;

		view2131296695.setOnClickListener(null);
		view2131296695 = null;

		this.target = null;
	}
}
