/*
 * Shows a list of EventInfo items as a paged banner in a LoopViewPager and hides the container
 * when the list is empty. The parent constructor calls init(), which inflates the layout, binds
 * the views and sets up the transformer, margin, touch forwarding and page listener. setBannerData
 * must then be called to build and attach a BannerAdapter.
 */
package cn.com.syderix.views.widgets.banner;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.com.syderix.utils.DensityUtil;
import cn.com.syderix.views.widgets.banner.adapter.BannerAdapter;

import com.zhenbaoshijie.R;

import java.util.List;

import zenvavik.bean.EventInfo;

public class BannerView extends SimpleLinearLayout {

    /**
     * These fields are bound in init(), which runs inside the super constructor before this
     * class's field initializers; an initializer here would overwrite the bound view afterwards.
     */
    @BindView(R.id.viewPager)
    LoopViewPager viewPager;

    @BindView(R.id.banner_view)
    LinearLayout bannerView;

    private BannerAdapter adapter = null;
    private List<EventInfo> events = null;

    private int selectedPage = 0;

    public BannerView(Context context) {
        super(context);
    }

    public BannerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void init() {
        contentView = inflate(context, R.layout.view_banner_item, this);
        ButterKnife.bind(this);

        setupViews();
    }

    private void setupViews() {
        setupPager();
        setupTouch();

        addPageListener();
    }

    private void addPageListener() {
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                // Positions here come straight from the base ViewPager, because LoopViewPager does
                // not override addOnPageChangeListener and so does not translate them.
                refreshPage(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    private void setupTouch() {
        setOnTouchListener(new OnTouchListener() {

            @Override
            public boolean onTouch(View view, MotionEvent pE) {

                // Forwards touches on the whole layout to the pager, so swipes anywhere on the
                // banner move it.
                return viewPager.dispatchTouchEvent(pE);
            }
        });
    }

    private void setupPager() {
        viewPager.setPageTransformer(true, new BannerPageTransformer());
        viewPager.setPageMargin(DensityUtil.dp2px(10.0F));
    }

    public void setBannerData(List<EventInfo> data) {
        events = data;

        bannerView.setVisibility(events.size() > 0 ? VISIBLE : GONE);
        adapter = new BannerAdapter(context);
        adapter.setData(events);

        viewPager.setAdapter(adapter);
        viewPager.setOffscreenPageLimit(getCount());
        // LoopViewPager maps this real index to its inner position; with any pages present, the
        // second real page is shown.
        viewPager.setCurrentItem(adapter.getCount() > 0 ? 1 : 0, true);
    }

    private int getCount() {
        return adapter != null ? adapter.getCount() : 0;
    }

    public int getCurrentDisplayItem() {
        return viewPager != null ? viewPager.getCurrentItem() : 0;
    }

    private void refreshPage(final int pageNo) {
        int newPageNo = pageNo;

        // Clamps positions above the page count, e.g. position 6 with 4 pages becomes 4.
        if (newPageNo > getCount()) {
            newPageNo = getCount();
        }

        // The zero-length fake drag only runs when the same page is reported again; beginFakeDrag
        // returns false while the user is dragging, so nothing happens then.
        if (selectedPage == newPageNo && viewPager != null) {
            if (viewPager.beginFakeDrag()) {
                viewPager.fakeDragBy(0f);
                viewPager.endFakeDrag();
            }
        }

        selectedPage = newPageNo;
    }

    public ViewPager getViewPager() {
        return viewPager;
    }
}
