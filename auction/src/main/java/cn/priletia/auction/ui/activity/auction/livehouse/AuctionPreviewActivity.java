/*
 * Shows an auction's detail page: a header and footer filled from the auction detail, with the
 * auction's lots listed between them, each opening a lot preview. initView reads the auction id
 * and asks the presenter for the detail and the lot list. The success callbacks fill the header,
 * footer and adapter, and every callback stops the loading dialog and the refresh spinner.
 * Pull-to-refresh repeats both requests. Scroll deltas are summed into an offset for the title
 * bar.
 */
package cn.priletia.auction.ui.activity.auction.livehouse;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.priletia.auction.R;
import cn.priletia.auction.adapter.LiveDetailLotAdapter;
import cn.priletia.auction.contact.AuctionPreviewContact;
import cn.priletia.auction.customview.LiveTitleView;
import cn.priletia.auction.factory.bean.AuctionDetailBean;
import cn.priletia.auction.factory.bean.LotInAuctionItemBean;
import cn.priletia.auction.presenter.AuctionPreviewPresenter;
import cn.priletia.auction.ui.activity.auction.view.LiveSpaceFooterView;
import cn.priletia.auction.ui.activity.auction.view.LiveSpaceHeaderView;
import cn.priletia.auction.ui.activity.warehouse.LotPreviewActivity;

import com.quamelia.core.mvp.MvpActivity;

import java.util.List;

/*********
 * 拍场预览
 ******/
public class AuctionPreviewActivity extends MvpActivity<AuctionPreviewPresenter> implements AuctionPreviewContact.view, SwipeRefreshLayout.OnRefreshListener {

    /**
     * Container that initAdapter passes to LiveTitleView, which builds the title bar inside it.
     */
    @BindView(R.id.layout_bar)
    LinearLayout mLayoutBar;
    @BindView(R.id.swipe_content)
    SwipeRefreshLayout mSwipeLayout;
    @BindView(R.id.recycler_goods_list)
    RecyclerView mRecyclerGoodsList;

    private long mAuctionId;    //拍场ID
    /**
     * initEvent reads the auction id as a long under this key, and a missing extra gives 0.
     */
    public static final String KEY_AUCTION_ID = "auction_id";

    private LiveDetailLotAdapter mAdapter;
    private LiveSpaceFooterView mFooterView;
    private LiveSpaceHeaderView mHeaderView;
    private LiveTitleView mLiveTitleView;
    /**
     * Replaced as a whole by getAuctionLotPreviewSuc, and the item click handler indexes it by the
     * adapter position.
     */
    private List<LotInAuctionItemBean> lotList;
    /**
     * Holds the last detail response so the header and footer can be filled from it.
     */
    private AuctionDetailBean mAuctionDetail;

    @Override
    public int setLayout() {
        return R.layout.auction_preview_activity;
    }

    @Override
    public AuctionPreviewPresenter initPresenter() {
        return new AuctionPreviewPresenter(this);
    }

    /**
     * The callbacks use mHeaderView, mFooterView and mAdapter, which initAdapter creates right
     * after the requests are issued.
     */
    @Override
    public void initView() {
        ButterKnife.bind(this);
        mSwipeLayout.setOnRefreshListener(this);
        initEvent();
        initAdapter();
    }

    /**
     * The detail and the lot list are both fetched for the same id, which is 0 if the extra is
     * absent.
     */
    private void initEvent() {
        if (getIntent() != null){
            showLoading();
            mAuctionId = getIntent().getLongExtra(KEY_AUCTION_ID,0);
            presenter.getAuctionPreview(mAuctionId);
            presenter.getAuctionLotPreview(mAuctionId);
        }
    }

    private void initAdapter() {
        mLiveTitleView = new LiveTitleView(this, mLayoutBar);
        // The share button is hidden, so this title bar shows only the title.
        mLiveTitleView.getIvShare().setVisibility(View.GONE);
        mLiveTitleView.updateTitle("拍场详情");
        mHeaderView = new LiveSpaceHeaderView(this, null);
        mFooterView = new LiveSpaceFooterView(this, null);
        // lotList is still null here. The list arrives through setNewData in
        // getAuctionLotPreviewSuc, which also replaces the lotList that the click handler reads.
        mAdapter = new LiveDetailLotAdapter(mContext, lotList);
        mRecyclerGoodsList.setLayoutManager(new LinearLayoutManager(mContext));
        // The header goes before the lots and the footer after them. Both are updated only from
        // getAuctionPreviewSuc, and the header also gets the lot count from
        // getAuctionLotPreviewSuc.
        mAdapter.addHeaderView(mHeaderView.getView());
        mAdapter.addFooterView(mFooterView.getView());
        mRecyclerGoodsList.setAdapter(mAdapter);
        mAdapter.setOnItemClickListener((adapter, view, position) -> {
            Intent intent = new Intent(this, LotPreviewActivity.class);
            Bundle bundle = new Bundle();
            // The lot preview gets both the clicked lot's id and the id of this auction.
            bundle.putLong("lot_id", lotList.get(position).getId());
            bundle.putLong("auction_live_id",mAuctionId);
            intent.putExtras(bundle);
            startActivity(intent);
        });
        mRecyclerGoodsList.addOnScrollListener(new RecyclerView.OnScrollListener() {
            // Adds up signed scroll deltas to track the offset from the top. Scrolling down 120
            // and back up 50 gives 70.
            private int totalDy = 0;

            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                totalDy += dy;
                // The title bar gets the running total, not the single step, so it sees the
                // current distance from the top.
                mLiveTitleView.onScroll(totalDy);
            }
        });
    }


    @Override
    public void getAuctionPreviewSuc(AuctionDetailBean item) {
        // The loading dialog and the refresh spinner are turned off in both the success and
        // failure callbacks of each request, so neither stays on whichever request finishes last.
        dismissLoadingDialog();
        mAuctionDetail = item;
        mSwipeLayout.setRefreshing(false);
        mHeaderView.update(mAuctionDetail);
        mFooterView.update(mAuctionDetail);
    }

    @Override
    public void getAuctionPreviewFailed(String error) {
        dismissLoadingDialog();
        mSwipeLayout.setRefreshing(false);
        showShortToastMsg(error);
    }

    @Override
    public void getAuctionLotPreviewSuc(List<LotInAuctionItemBean> list) {
        dismissLoadingDialog();
        this.lotList = list;
        mSwipeLayout.setRefreshing(false);
        // Numbers the lots from 1 in list order before the adapter gets them: three lots get
        // positions 1, 2 and 3. The numbers are set on the list's own objects, so lotList carries
        // them too.
        if (list != null && list.size() > 0) {
            for (int i = 0; i < list.size(); i++) {
                list.get(i).setPosition(i + 1);
            }
        }
        // A null list counts as zero lots, so the header count is never left stale.
        mHeaderView.updateCount(list == null ? 0 : list.size());
        // setNewData gives the adapter this same list, so adapter positions and lotList stay in
        // step for the click handler.
        mAdapter.setNewData(list);
        // The content view is shown only after a successful lot response, ending the loading state
        // started in initEvent.
        showContent();
    }

    @Override
    public void getAuctionLotPreviewFailed(String error) {
        dismissLoadingDialog();
        mSwipeLayout.setRefreshing(false);
        showShortToastMsg(error);
    }

    /**
     * Pull-to-refresh sends both requests again. Each success or failure callback turns off the
     * refreshing indicator.
     */
    @Override
    public void onRefresh() {
        presenter.getAuctionPreview(mAuctionId);
        presenter.getAuctionLotPreview(mAuctionId);
    }

    @Override
    protected void onDestroy() {
        // The footer view is released with unRegister when the activity is destroyed.
        super.onDestroy();
        mFooterView.unRegister();
    }
}
