/*
 * Supplies the RecyclerView banner base with a BannerLayoutManager and a RecyclerBannerAdapter,
 * and copies the layout manager's current position into currentIndex whenever the scroll state
 * changes. The create hooks delegate to protected build methods, so a subclass can replace the
 * manager or adapter there.
 */
package cn.com.syderix.views.widgets.banner;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;

import cn.com.syderix.views.widgets.banner.adapter.RecyclerBannerAdapter;
import cn.com.syderix.views.widgets.banner.adapter.RecyclerBannerBaseAdapter;
import cn.com.syderix.views.widgets.banner.layoutmanager.BannerLayoutManager;

import java.util.List;

public class RecyclerViewBanner extends RecyclerViewBannerBase {

	@Override
	protected RecyclerView.LayoutManager createLayoutManager(Context context, int scrollDirection) {
		return buildLayoutManager(context, scrollDirection);
	}

	@Override
	protected RecyclerBannerBaseAdapter createAdapter(Context context, List datas,
                                                      OnItemClickListener onItemClickListener) {
		// The raw list is passed to a List<String> parameter without any check on its elements.
		return buildAdapter(context, datas, onItemClickListener);
	}

	public RecyclerViewBanner(Context context) {
		// Passes null attributes and a default style of 0 down the constructor chain.
		this(context, null);
	}

	public RecyclerViewBanner(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}

	public RecyclerViewBanner(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	@Override
	protected void onScrolled(RecyclerView recyclerView, int dx, int dy) {
	}

	@Override
	protected void onScrollStateChanged(RecyclerView recyclerView, int state) {
		// The cast relies on the manager coming from buildLayoutManager, whose return type is
		// BannerLayoutManager; overriding createLayoutManager to return another type would fail
		// here.
		int newPos = ((BannerLayoutManager) layoutManager).getCurrentPosition();
		if (currentIndex != newPos) {
			currentIndex = newPos;
		}
	}

	protected BannerLayoutManager buildLayoutManager(Context context, int scrollDirection) {
		return new BannerLayoutManager(scrollDirection,
				dp2px(8));
	}

	protected RecyclerBannerAdapter buildAdapter(Context context,
                                                 List<String> datas,
                                                 OnItemClickListener onItemClickListener) {
		return new RecyclerBannerAdapter(context, datas, onItemClickListener);
	}
}
