/*
 * Read-only preview of one lot. The lot id is read from the intent, the presenter is asked for
 * preview data, and a successful result is handed to the header view. A LiveTitleView with its
 * share icon hidden sits in the bar.
 */
package cn.priletia.auction.ui.activity.warehouse;

import android.support.v4.widget.NestedScrollView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.priletia.auction.R;
import cn.priletia.auction.contact.LotPreViewContact;
import cn.priletia.auction.customview.LiveTitleView;
import cn.priletia.auction.customview.LotPreviewHeaderView;
import cn.priletia.auction.factory.bean.ShopLotPreviewlBean;
import cn.priletia.auction.presenter.LotPreViewPresenter;

import com.quamelia.core.mvp.MvpActivity;

public class LotPreviewActivity extends MvpActivity<LotPreViewPresenter> implements LotPreViewContact.view {
    public static final String KEY_LOT_ID="lot_id";
    @BindView(R.id.layout_lot_content)
    RelativeLayout mLayoutLotContent;
    @BindView(R.id.layout_bar)
    LinearLayout mLayoutBar;
    @BindView(R.id.scroll_view)
    NestedScrollView mScrollView;
    private long mLotId;
    private LotPreviewHeaderView mLotPreviewHeaderView;
    private LiveTitleView mLiveTitleView;
    @Override
    public int setLayout() {
        return R.layout.lot_preview_activity;
    }

    @Override
    public void initView() {
        // Binding must come first, because the helper views below are built on the bound layouts.
        ButterKnife.bind(this);
        mLotPreviewHeaderView=new LotPreviewHeaderView(this,mLayoutLotContent);
        mLiveTitleView =new LiveTitleView(this,mLayoutBar);
        mLiveTitleView.getIvShare().setVisibility(View.GONE);
        // A missing extra gives 0, which is still passed to the presenter.
        mLotId = getIntent().getLongExtra(KEY_LOT_ID,0);
        presenter.getLotPreview(mLotId);
        // The cast selects NestedScrollView's listener type. Only the vertical offset (i1) is
        // forwarded, so the title bar reacts to vertical scrolling alone.
        mScrollView.setOnScrollChangeListener((NestedScrollView.OnScrollChangeListener) (scrollView, i, i1, i2, i3) -> mLiveTitleView.onScroll(i1));
    }

    @Override
    public void getLotPreviewSuc(ShopLotPreviewlBean data) {
        mLotPreviewHeaderView.update(data);
    }

    @Override
    public void getLotPreviewFailed(String msg) {
        showShortToastMsg(msg);
    }

    @Override
    public LotPreViewPresenter initPresenter() {
        return new LotPreViewPresenter(this);
    }
}
