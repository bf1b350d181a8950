/*
 * Shows one lot's preview: a header with the lot's details, a three-column grid of the seller's
 * other lots and a hidden footer, all filled by the presenter's getLotPreview callback. mLotId
 * holds the lot being shown. Intents, taps on another lot and the presenter's like callback update
 * it, and refresh, reload and share re-read it, so each of these acts on whatever lot was last
 * requested. mLotDetailInfo is set only when a load succeeds, and the like and enter-auction paths
 * read it, so they rely on at least one successful load. Swipe-to-refresh and result code 5001
 * also refresh the footer's unread count after a 500 ms delay.
 */
package cn.priletia.auction.ui.activity.warehouse;

import android.content.Intent;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.BindColor;
import butterknife.BindString;
import butterknife.BindView;
import butterknife.ButterKnife;

import cn.priletia.auction.R;
import cn.priletia.auction.adapter.LiveLotDetailAdapter;
import cn.priletia.auction.contact.LiveLotDetailContact;
import cn.priletia.auction.customview.EnterAuctionButtonView;
import cn.priletia.auction.customview.LiveTitleView;
import cn.priletia.auction.factory.bean.LotFixedDetailBean;
import cn.priletia.auction.factory.bean.LotShareInfoBean;
import cn.priletia.auction.factory.bean.RegisterAuctionResultBean;
import cn.priletia.auction.factory.bean.RegisterType;
import cn.priletia.auction.popupwindow.PopShare;
import cn.priletia.auction.presenter.LiveLotDetailPresenter;
import cn.priletia.auction.ui.activity.auction.bondprice.BondPayActivity;
import cn.priletia.auction.ui.activity.auction.bondprice.ChooseIdentityActivity;
import cn.priletia.auction.ui.activity.auction.live.AuctionLiveActivity;
import cn.priletia.auction.ui.activity.auction.view.LiveLotDetailFooterView;
import cn.priletia.auction.ui.activity.auction.view.LiveLotDetailHeaderView;
import cn.priletia.auction.utils.CommonUtil;

import com.quamelia.core.mvp.MvpActivity;
import com.chad.library.adapter.base.BaseQuickAdapter;

import java.util.List;

/**
 * Acts as the presenter's view and also receives swipe-refresh, the header's like requests (doZan)
 * and the title bar's share taps.
 */
public class LotPreviewForPublicActivity extends MvpActivity<LiveLotDetailPresenter> implements LiveLotDetailContact.view,
        SwipeRefreshLayout.OnRefreshListener, LiveLotDetailHeaderView.OverListener, LiveTitleView.OnShareListener {

    private LiveLotDetailFooterView mFooterView;
    private LiveLotDetailHeaderView mHeaderView;
    private LiveLotDetailAdapter mAdapter;
    /**
     * Is 0 when the "lot_id" extra is missing, because 0 is the default passed to getLongExtra.
     */
    private long mLotId;
    private List<LotFixedDetailBean.OtherLotItem> mOtherLotDataList;
    /**
     * Is null until getLotDetailSuc runs, and each later successful load replaces it.
     */
    private LotFixedDetailBean mLotDetailInfo;
    private PopShare mPopShare;
    private LiveTitleView mLiveTitleView;
    /**
     * Holds the running sum of every dy, so it is the list's offset from the top as the title view
     * sees it. getLotDetailSuc resets it whenever a lot loads.
     */
    private int totalDy = 0;//当前拍品列表滑动距离

    @BindView(R.id.recycler_other_lot)
    RecyclerView mRecyclerOtherLot;
    @BindView(R.id.layout_bar)
    LinearLayout mLayoutBar;
    @BindView(R.id.swipe_content)
    SwipeRefreshLayout mSwipeContent;
    @BindView(R.id.lot_detail_pay_view)
    LinearLayout mLotPayView;

    @BindColor(R.color.ph_red_gray)
    int mPhRed;
    @BindColor(R.color.ph_yellow_gray)
    int mPhYellowGray;
    @BindColor(R.color.ph_gray_999999)
    int mPhGray;
    @BindString(R.string.lot_detail_id_error)
    String mLotErrorTips;

    /**
     * Sets the number of grid columns for the other-lot list.
     */
    private static final int LINE_COUNT = 3;

    @Override
    protected void onNewIntent(Intent intent) {
        // When the activity is reused with a new intent, it reloads using that intent's lot id in
        // place of the current one.
        super.onNewIntent(intent);
        if (null != intent) {
            showLoading();
            mLotId = intent.getLongExtra("lot_id", 0);
            presenter.getLotPreview(mLotId);
        }
    }

    @Override
    public void initView() {

        // Must come first: mLayoutBar, mRecyclerOtherLot and mSwipeContent are null until bound.
        ButterKnife.bind(this);
        mLiveTitleView = new LiveTitleView(this, mLayoutBar);
        mLiveTitleView.setOnShareListener(this);

        mLiveTitleView.updateTitle("拍品详情");
        // The share icon is hidden here, so onShare only fires if the title view shows it again.
        mLiveTitleView.getIvShare().setVisibility(View.GONE);

        // Sets up the adapter before the first request, so getLotDetailSuc always finds mAdapter
        // and the header ready.
        initAdapter();

        if (getIntent() != null) {
            mLotId = getIntent().getLongExtra("lot_id", 0);
            // A zero id means no lot was passed. The screen shows the error text and closes, and
            // the return skips the request.
            if (0 == mLotId) {
                showLongToastMsg(mLotErrorTips);
                finish();
                return;
            }
            showLoading();
            presenter.getLotPreview(mLotId);
        }

    }

    //适配器
    private void initAdapter() {
        mHeaderView = new LiveLotDetailHeaderView(this, null);
        mHeaderView.setPublicViewGone();

        mFooterView = new LiveLotDetailFooterView(this, null);
        mFooterView.getView().setVisibility(View.GONE);

        mHeaderView.setOverListener(this);
        // mOtherLotDataList is still null here. The real list arrives later through setNewData in
        // getLotDetailSuc.
        mAdapter = new LiveLotDetailAdapter(mOtherLotDataList);
        mAdapter.addHeaderView(mHeaderView.getView());
        mAdapter.addFooterView(mFooterView.getView());
        mRecyclerOtherLot.setLayoutManager(new GridLayoutManager(this, LINE_COUNT));
        mRecyclerOtherLot.setAdapter(mAdapter);
        mSwipeContent.setOnRefreshListener(this);

        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                showLoadingDialog();
                // Casts the tapped entry from the adapter's data list, which holds the other-lot
                // items set in getLotDetailSuc.
                LotFixedDetailBean.OtherLotItem lotItem = (LotFixedDetailBean.OtherLotItem) adapter.getData().get(position);
                // Stores the new id before the request, so refresh, reload and share now target
                // the tapped lot.
                mLotId = lotItem.getId();
                presenter.getLotPreview(lotItem.getId());
            }
        });

        //监听滑动列表
        mRecyclerOtherLot.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // dy is signed, so scrolling down 120 and then back up 40 leaves totalDy at 80.
                totalDy += dy;
                mLiveTitleView.onScroll(totalDy);
            }
        });
    }

    //获取拍品详细信息成功
    @Override
    public void getLotDetailSuc(LotFixedDetailBean fixedDetailBean) {

        dismissLoadingDialog();
        // A new lot starts at the top of the list. The offset is zeroed, pushed to the title bar
        // and the list is scrolled back to match.
        totalDy = 0;
        mLiveTitleView.onScroll(totalDy);
        mRecyclerOtherLot.scrollToPosition(0);

        mLotDetailInfo = fixedDetailBean;

        // Stops the swipe spinner in case this load came from onRefresh.
        mSwipeContent.setRefreshing(false);
        mOtherLotDataList = fixedDetailBean.getOtherLotList();
        mAdapter.setNewData(mOtherLotDataList);

        // Hides the header's "other lots" label when the list is null or empty.
        if (mOtherLotDataList == null || mOtherLotDataList.size() <= 0) mHeaderView.mTvOtherLot.setVisibility(View.GONE);
        mHeaderView.update(fixedDetailBean);
        // Applied again after update, so the public-only header views stay hidden each time the
        // header is refilled.
        mHeaderView.setPublicViewGone();
    }

    //获取拍品详细信息失败
    @Override
    public void getLotDetailFail(String msg) {
        // Clears both the loading dialog and the refresh spinner, because a failure can follow a
        // tap, an intent or a swipe.
        dismissLoadingDialog();
        mSwipeContent.setRefreshing(false);
        showShortToastMsg(msg);
    }


    //点赞成功
    @Override
    public void doZanSuc() {
        // Records the vote locally so that a later doZan for this lot returns without calling the
        // presenter.
        mLotDetailInfo.setVote(true);
        mHeaderView.updateZan(true);
    }

    //点赞失败
    @Override
    public void doZanFail(String msg) {
        showShortToastMsg(msg);
    }

    @Override
    public void getLotShareSuc(LotShareInfoBean shareInfoBean) {
        // The popup is created on the first share and reused afterwards.
        if (null == mPopShare) mPopShare = new PopShare(this);
        mPopShare.show(shareInfoBean.getTitle(),
                shareInfoBean.getDesc(),
                shareInfoBean.getUrl(),
                CommonUtil.getFirstImage(shareInfoBean.getImages()));
    }

    @Override
    public void getLotShareFail(String msg) {
        showShortToastMsg(msg);
    }

    //获取P层
    @Override
    public LiveLotDetailPresenter initPresenter() {
        return new LiveLotDetailPresenter(this);
    }

    //获取布局资源ID
    @Override
    public int setLayout() {
        return R.layout.lot_preview_public_activity;
    }

    //重新加载
    @Override
    protected void reload() {
        // Requests the current lot again without showing a loading indicator.
        presenter.getLotPreview(mLotId);
    }

    //刷新数据
    @Override
    public void onRefresh() {
        // Cancels the header's countdown before requesting new data.
        mHeaderView.cancelCountDown();
        presenter.getLotPreview(mLotId);
        refreshMeChat();
    }

    //Activity销毁
    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops the header countdown and unregisters the footer when the screen goes away.
        mHeaderView.cancelCountDown();
        mFooterView.unRegister();
    }

    //点赞
    @Override
    public void doZan(long lotId) {
        this.mLotId = lotId;
        // Reads mLotDetailInfo, so this relies on a completed load, and it returns early when the
        // lot is already voted.
        if (mLotDetailInfo.isVote()) return;
        presenter.doZan(lotId);
    }

    //分享
    @Override
    public void onShare() {
        // Requests share data for the current lot. The result opens the popup in getLotShareSuc.
        presenter.getLotShareData(mLotId);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        // Passes every result to the share popup, if one exists, before checking the screen's own
        // request code.
        if (mPopShare != null) mPopShare.ShareOnActivityResult(requestCode, resultCode, intent);
        if (requestCode == 5001) refreshMeChat();
    }

    //刷新未读消息数量
    private void refreshMeChat() {
        // Posts the unread-count refresh 500 ms later on the activity's handler, and skips it if
        // the footer is null.
        getHandler().postDelayed(() -> {
            if (mFooterView != null) {
                mFooterView.refreshUnRead();
            }
        }, 500);
    }

    //进入竞拍回调
    private EnterAuctionButtonView.CallbackListener mEnterBarCallback = new EnterAuctionButtonView.CallbackListener() {
        @Override
        public void onShowEnterLoading() {
            showLoadingDialog();
        }

        @Override
        public void onDismissEnterLoading() {
            dismissLoadingDialog();
        }

        @Override
        public void onGotoBondPage(RegisterAuctionResultBean bondData) {
            // Opens the bond payment page and passes the registration result under
            // "auction_bond_data".
            Intent intent = new Intent(getBaseContext(), BondPayActivity.class);
            intent.putExtra("auction_bond_data", bondData);
            startActivity(intent);
        }

        @Override public void onEnterAuction(RegisterType type) {
            Intent intent = new Intent(getBaseContext(), AuctionLiveActivity.class);
            // Takes the auction id from the last loaded lot detail.
            intent.putExtra("auction_live_id", mLotDetailInfo.getAuctionId());
            intent.putExtra("auction_register_type", type);
            startActivity(intent);
        }

        @Override public void onGotoSelectNumberPage() {
            // 选择身份
            Intent intent = new Intent(getBaseContext(), ChooseIdentityActivity.class);
            intent.putExtra("auction_live_id", mLotDetailInfo.getAuctionId());
            startActivity(intent);
        }

        // Bond status changes need no handling on this screen.
        @Override public void onUpdateBondStatus(boolean isPay) {}
    };

}
