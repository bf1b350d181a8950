/*
 * Shows one auction lot's detail screen: a header for the lot itself, a three-column grid of other
 * lots and a footer, all inside a pull-to-refresh list. Each load path (launch intent, new intent,
 * grid tap, refresh, reload) calls the presenter's getLotDetail with the current lot id and intent
 * action. The presenter answers through getLotDetailSuc or getLotDetailFail, which stop the
 * loading indicators. mLotId and mAction are shared by these paths, so whichever path last set
 * them decides what a refresh, like or share acts on. When the action is "auction_lot", the public
 * header widgets, footer and share icon are hidden; otherwise the bottom bar is set up to enter
 * the auction, pay the bond or open the identity choice page.
 */
package cn.priletia.auction.ui.activity.auction.detail;

import android.content.Intent;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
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

public class AuctionSpaceLotActivity extends MvpActivity<LiveLotDetailPresenter> implements LiveLotDetailContact.view,
        SwipeRefreshLayout.OnRefreshListener, LiveLotDetailHeaderView.OverListener, LiveTitleView.OnShareListener {

    /**
     * Number of columns in the grid of other lots.
     */
    private static final int LINE_COUNT = 3;

    @BindColor(R.color.ph_red_gray)
    int mPhRed;
    @BindColor(R.color.ph_yellow_gray)
    int mPhYellowGray;
    @BindColor(R.color.ph_gray_999999)
    int mPhGray;
    @BindString(R.string.lot_detail_id_error)
    String mLotErrorTips;
    @BindView(R.id.recycler_other_lot)
    RecyclerView mRecyclerOtherLot;
    @BindView(R.id.layout_bar)
    LinearLayout mLayoutBar;
    @BindView(R.id.swipe_content)
    SwipeRefreshLayout mSwipeContent;
    @BindView(R.id.lot_detail_pay_view)
    LinearLayout mLotPayView;

    private LiveLotDetailAdapter mAdapter;
    private LiveTitleView mLiveTitleView;
    private LiveLotDetailHeaderView mHeaderView;
    private LiveLotDetailFooterView mFooterView;
    private EnterAuctionButtonView mEnterAuctionBtnBar;
    /**
     * Still null when handed to the adapter in initAdapter; each successful load replaces the
     * adapter data with the bean's list.
     */
    private List<LotFixedDetailBean.OtherLotItem> mOtherLotDataList;

    /**
     * Lot whose detail is shown; 0 means no id was passed, which initView treats as an error. Grid
     * taps and doZan also set it, so refresh, reload and share act on the latest lot.
     */
    private long mLotId;
    private LotFixedDetailBean mLotDetailInfo;
    private PopShare mPopShare;
    /**
     * Intent action passed to every getLotDetail call; the value "auction_lot" switches the screen
     * to the reduced layout in getLotDetailSuc.
     */
    private String mAction;
    @Override
    public int setLayout() {
        return R.layout.auction_space_lot_activity;
    }

    /**
     * Handles a relaunch of an existing instance: takes the new action and lot id (default 0) and
     * reloads with the full loading state.
     */
    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        mAction = intent.getAction();
        if (intent != null) {
            showLoading();
            mLotId = intent.getLongExtra("lot_id", 0);
            presenter.getLotDetail(mLotId, mAction);
        }
    }

    @Override
    public void initView() {
        ButterKnife.bind(this);
        mLiveTitleView = new LiveTitleView(this, mLayoutBar);
        mLiveTitleView.setOnShareListener(this);
        mLiveTitleView.updateTitle("拍品详情");
        initAdapter();
        mEnterAuctionBtnBar = new EnterAuctionButtonView(this, mLotPayView);
        mEnterAuctionBtnBar.setCallbackListener(mEnterBarCallback);
        if (getIntent() != null) {
            mAction = getIntent().getAction();
            mLotId = getIntent().getLongExtra("lot_id", 0);
            // A missing id cannot be loaded, so the screen shows the error text and closes before
            // any request is sent.
            if (mLotId == 0) {
                showLongToastMsg(mLotErrorTips);
                finish();
                return;
            }
            showLoading();
            presenter.getLotDetail(mLotId, mAction);
        }
    }

    /**
     * Header and footer views are added to the adapter so they scroll together with the grid. The
     * header reports its like action to this activity through OverListener, which lands in doZan.
     */
    private void initAdapter() {
        mHeaderView = new LiveLotDetailHeaderView(this, null);
        mFooterView = new LiveLotDetailFooterView(this, null);
        mHeaderView.setOverListener(this);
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
                LotFixedDetailBean.OtherLotItem otherLotItemData = (LotFixedDetailBean.OtherLotItem) adapter.getData().get(position);
                // The tapped lot becomes the current one before the request, so a later refresh or
                // share acts on it rather than on the lot first opened.
                mLotId = otherLotItemData.getId();
                presenter.getLotDetail(otherLotItemData.getId(), mAction);
            }

        });

        mRecyclerOtherLot.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // Sums the per-event deltas into an absolute offset and passes it to the title
                // bar. For example, scrolls of 40 and 25 give 65.
                totalDy = totalDy + dy;
                mLiveTitleView.onScroll(totalDy);
            }
        });
    }

    /**
     * Running vertical scroll offset of the grid. getLotDetailSuc resets it to 0 together with
     * scrolling back to the top, so the offset matches the list position.
     */
    private int totalDy = 0;
    /**
     * 进入拍卖按钮栏的回调
     */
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
        public void onUpdateBondStatus(boolean isSuc) {

        }

        @Override
        public void onGotoBondPage(RegisterAuctionResultBean bean) {
            Intent intent = new Intent(getBaseContext(), BondPayActivity.class);
            intent.putExtra("auction_bond_data", bean);
            startActivity(intent);
        }

        // Reads the auction id from mLotDetailInfo, which is only set once a load has succeeded,
        // and the bar is only configured from getLotDetailSuc.
        @Override
        public void onEnterAuction(RegisterType type) {
            Intent intent = new Intent(getBaseContext(), AuctionLiveActivity.class);
            intent.putExtra("auction_live_id", mLotDetailInfo.getAuctionId());
            intent.putExtra("auction_register_type", type);
            startActivity(intent);
        }

        @Override
        public void onGotoSelectNumberPage() {
            Intent intent = new Intent(getBaseContext(), ChooseIdentityActivity.class);
            intent.putExtra("auction_live_id", mLotDetailInfo.getAuctionId());
            startActivity(intent);
        }
    };

    /**
     * Applies a loaded lot: it resets scroll state, stops both loading indicators, replaces the
     * grid data and shows the "other lots" label only for a non-empty list. Both branches hand the
     * list to the adapter, so a null or empty list also clears the previous lot's grid.
     */
    @Override
    public void getLotDetailSuc(LotFixedDetailBean bean) {
        dismissLoadingDialog();
        totalDy = 0;
        mLiveTitleView.onScroll(totalDy);
        mRecyclerOtherLot.scrollToPosition(0);
        mLotDetailInfo = bean;
        mSwipeContent.setRefreshing(false);
        mOtherLotDataList = bean.getOtherLotList();
        if (mOtherLotDataList != null && mOtherLotDataList.size() > 0) {
            mAdapter.setNewData(mOtherLotDataList);
            mHeaderView.mTvOtherLot.setVisibility(View.VISIBLE);
        } else {
            mAdapter.setNewData(mOtherLotDataList);
            mHeaderView.mTvOtherLot.setVisibility(View.GONE);
        }
        mHeaderView.update(bean);
        // The "auction_lot" action hides the public widgets, footer and share icon. Any other
        // action, including none, sets up the bottom bar with the auction id, the user's roles,
        // the auction status and the bond amount.
        if (!TextUtils.isEmpty(mAction) && "auction_lot".equals(mAction)){
            if (!TextUtils.isEmpty(mAction) && "auction_lot".equals(mAction)) {
                mHeaderView.setPublicViewGone();
                mFooterView.getView().setVisibility(View.GONE);
                mLiveTitleView.getIvShare().setVisibility(View.GONE);
            }
        } else {
            //底部出价
            mEnterAuctionBtnBar.checkEnterAuctionBar(bean.getAuctionId(), bean.isAnchor(), bean.isManager(), bean.isShopOwner(),
                    bean.getAuction().getStatus());
            mEnterAuctionBtnBar.setAuctionBound(bean.getBidBondAmount());
        }

    }

    /**
     * The previously shown lot stays on screen; only the indicators stop and the message is shown.
     */
    @Override
    public void getLotDetailFail(String msg) {
        dismissLoadingDialog();
        mSwipeContent.setRefreshing(false);
        showShortToastMsg(msg);
    }

    /**
     * Marks the local bean as voted so that later doZan calls return without a request.
     */
    @Override
    public void doZanSuc() {
        mLotDetailInfo.setVote(true);
        mHeaderView.updateZan(true);
    }

    @Override
    public void doZanFail(String msg) {
        showShortToastMsg(msg);
    }

    /**
     * The share popup is created on the first success and reused after that; the first of the
     * bean's images is passed along with the title, description and url.
     */
    @Override
    public void getLotShareSuc(LotShareInfoBean bean) {
        if (mPopShare == null) {
            mPopShare = new PopShare(this);
        }
        mPopShare.show(bean.getTitle(), bean.getDesc(), bean.getUrl(), CommonUtil.getFirstImage(bean.getImages()));
    }

    @Override
    public void getLotShareFail(String msg) {
        showShortToastMsg(msg);
    }

    @Override
    public LiveLotDetailPresenter initPresenter() {
        return new LiveLotDetailPresenter(this);
    }

    /**
     * Retries the request with the same lot id and action.
     */
    @Override
    protected void reload() {
        presenter.getLotDetail(mLotId, mAction);
    }

    /**
     * Stops the header countdown before reloading the current lot, then refreshes the footer's
     * unread count after a delay.
     */
    @Override
    public void onRefresh() {
        mHeaderView.cancelCountDown();
        presenter.getLotDetail(mLotId, mAction);
        refreshMeChat();
    }

    /**
     * Stops the header countdown and releases the enter bar and the footer registration when the
     * screen goes away.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        mHeaderView.cancelCountDown();
        mEnterAuctionBtnBar.destroy();
        mFooterView.unRegister();
    }

    /**
     * Called from the header. It records the lot id, then skips the request if the loaded lot is
     * already voted. It reads mLotDetailInfo, so it depends on a finished load.
     */
    @Override
    public void doZan(long lotId) {
        mLotId = lotId;
        if (mLotDetailInfo.isVote()) {
            return;
        }
        presenter.doZan(lotId);
    }

    @Override
    public void onShare() {
        presenter.getLotShareData(mLotId);
    }

    /**
     * Results go to the share popup only if it has been created; request code 5001 also triggers a
     * refresh of the footer's unread count.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (mPopShare != null) {
            mPopShare.ShareOnActivityResult(requestCode, resultCode, data);
        }

        if (requestCode == 5001) {
            refreshMeChat();
        }
    }

    /**
     * Posts the unread-count refresh on the activity handler 500 ms later; the null check skips it
     * if the footer does not exist.
     */
    private void refreshMeChat() {
        getHandler().postDelayed(() -> {
            if (mFooterView != null) {
                mFooterView.refreshUnRead();
            }
        }, 500);
    }
}
