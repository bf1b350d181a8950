/*
 * Shows one auction session, whose id comes from the launching or newest intent. A detail request
 * to the presenter starts every load. Its success stores the detail, updates the header, footer
 * and bottom entry bar, and asks for the session's lots, which then number and fill the list. The
 * entry bar's callbacks open bond payment, identity choice or the live room. Pull-to-refresh,
 * reload and returns from child screens started with KEY_TAG_RELUSH all restart at getDetailData.
 * A share request goes through the presenter and ends in a PopShare popup.
 */
package cn.priletia.auction.ui.activity.auction.detail;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.widget.LinearLayout;

import butterknife.BindString;
import butterknife.BindView;
import butterknife.ButterKnife;

import cn.priletia.auction.R;
import cn.priletia.auction.adapter.LiveDetailLotAdapter;
import cn.priletia.auction.contact.LiveDetailContact;
import cn.priletia.auction.customview.EnterAuctionButtonView;
import cn.priletia.auction.customview.LiveTitleView;
import cn.priletia.auction.factory.bean.AuctionDetailBean;
import cn.priletia.auction.factory.bean.AuctionSecretStatus;
import cn.priletia.auction.factory.bean.AuctionShareInfoBean;
import cn.priletia.auction.factory.bean.LotInAuctionItemBean;
import cn.priletia.auction.factory.bean.RegisterAuctionResultBean;
import cn.priletia.auction.factory.bean.RegisterType;
import cn.priletia.auction.popupwindow.PopShare;
import cn.priletia.auction.presenter.LiveDetailPresenter;
import cn.priletia.auction.ui.activity.auction.bondprice.BondPayActivity;
import cn.priletia.auction.ui.activity.auction.bondprice.ChooseIdentityActivity;
import cn.priletia.auction.ui.activity.auction.live.AuctionLiveActivity;
import cn.priletia.auction.ui.activity.auction.view.LiveSpaceFooterView;
import cn.priletia.auction.ui.activity.auction.view.LiveSpaceHeaderView;
import cn.priletia.auction.utils.CommonUtil;
import cn.priletia.auction.utils.DialogUtil;
import cn.priletia.auction.utils.preference.CommonPreference;

import com.quamelia.core.customview.MultipleStatusView;
import com.quamelia.core.mvp.MvpActivity;

import java.util.List;

/**
 * 拍场详情页面
 */
public class AuctionSpaceActivity extends MvpActivity<LiveDetailPresenter> implements LiveDetailContact.view,
        SwipeRefreshLayout.OnRefreshListener, LiveTitleView.OnShareListener, LiveSpaceHeaderView.AuctionClickListener {

    @BindView(R.id.status_view)
    MultipleStatusView mStatusView;
    @BindView(R.id.layout_bar)
    LinearLayout mLayoutBar;
    @BindView(R.id.swipe_content)
    SwipeRefreshLayout mSwipeLayout;
    @BindView(R.id.recycler_goods_list)
    RecyclerView mRecyclerGoodsList;
    @BindView(R.id.layout_pay_view)
    LinearLayout mLayoutPayView;

    @BindString(R.string.delete_address_title)
    String mTipsStr;
    @BindString(R.string.dialog_sure)
    String mAffirmStr;
    @BindString(R.string.dialog_cancel)
    String mCancelStr;
    @BindString(R.string.bond_confirm_message)
    String mBondMsgStr;

    /**
     * Extra key for the session id; a missing extra reads as 0, and that 0 is still sent to the
     * presenter.
     */
    public static final String KEY_AUCTION_ID = "auction_id";//拍场id
    /**
     * Request code for lot detail, bond payment and identity choice screens; a return with no
     * result Intent triggers a full refresh.
     */
    private static final int KEY_TAG_RELUSH = 1001;

    private LiveDetailLotAdapter mAdapter;
    private LiveSpaceHeaderView mHeaderView;
    private LiveSpaceFooterView mFooterView;
    /**
     * onNewIntent replaces this id, so later refreshes, shares and child screens use the newest
     * session.
     */
    private long mAuctionId;
    private LiveTitleView mLiveTitleView;

    private PopShare mPopShare;
    /**
     * Null until the first getDetailSuc; onBondClick does nothing while it is null.
     */
    private AuctionDetailBean mAuctionDetail;

    /**
     * The item click handler indexes this list by adapter position, so it has to hold the same
     * data the adapter shows.
     */
    private List<LotInAuctionItemBean> lotList;

    /**
     * Built in initView over mLayoutPayView; decides whether and how the user can register for and
     * enter the session.
     */
    private EnterAuctionButtonView mEnterAuctionBtnBar;

    @Override
    public LiveDetailPresenter initPresenter() {
        return new LiveDetailPresenter(this);
    }

    /**
     * When this activity is reused for a new intent, it reloads the detail for the session id that
     * intent carries.
     */
    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        if (intent != null) {
            mAuctionId = intent.getLongExtra(KEY_AUCTION_ID, 0);
            Log.i("auction_id", "!!!!" + mAuctionId);
            presenter.getDetailData(mAuctionId);
        }
    }

    /**
     * Views are bound first because the entry bar, adapter and refresh listener all use the bound
     * fields; the entry bar and adapter also have to exist before the first detail result can
     * arrive.
     */
    @Override
    public void initView() {
        ButterKnife.bind(this);
        mEnterAuctionBtnBar = new EnterAuctionButtonView(this, mLayoutPayView);
        mEnterAuctionBtnBar.setCallbackListener(mEnterBarCallback);
        initAdapter();
        if (getIntent() != null) {
            mAuctionId = getIntent().getLongExtra(KEY_AUCTION_ID, 0);
            Log.i("auction_id", "!!!!!!!" + mAuctionId);
            presenter.getDetailData(mAuctionId);
        }
        mSwipeLayout.setOnRefreshListener(this);
    }

    private void initAdapter() {
        mLiveTitleView = new LiveTitleView(this, mLayoutBar);
        mLiveTitleView.setOnShareListener(this);
        mLiveTitleView.updateTitle("拍场详情");
        mHeaderView = new LiveSpaceHeaderView(this, null);
        mFooterView = new LiveSpaceFooterView(this, null);
        mHeaderView.setListener(this);
        // lotList is still null here; rows only appear after getLotSuc calls setNewData.
        mAdapter = new LiveDetailLotAdapter(mContext, lotList);
        mRecyclerGoodsList.setLayoutManager(new LinearLayoutManager(mContext));
        mAdapter.addHeaderView(mHeaderView.getView());
        mAdapter.addFooterView(mFooterView.getView());
        mRecyclerGoodsList.setAdapter(mAdapter);
        // The click position is used directly as an index into lotList, and the lot page is
        // started for a result so that coming back can refresh this screen.
        mAdapter.setOnItemClickListener((adapter, view, position) -> {
            Intent intent = new Intent(AuctionSpaceActivity.this, AuctionSpaceLotActivity.class);
            Bundle bundle = new Bundle();
            bundle.putLong("lot_id", lotList.get(position).getId());
            bundle.putLong("auction_live_id", mAuctionId);
            intent.putExtras(bundle);
            startActivityForResult(intent, KEY_TAG_RELUSH);
        });
        mRecyclerGoodsList.addOnScrollListener(new RecyclerView.OnScrollListener() {
            // Running sum of every dy since the listener was added, which is the list's vertical
            // offset given to the title bar; scrolls of 40 and then -15 give 25.
            private int totalDy = 0;

            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                totalDy += dy;
                mLiveTitleView.onScroll(totalDy);
            }
        });
    }

    /**
     * The lot request goes out before the detail is stored; it also stops the refresh spinner.
     */
    @Override
    public void getDetailSuc(AuctionDetailBean result) {
        presenter.getLotData(300, 1, mAuctionId);
        mAuctionDetail = result;
        mSwipeLayout.setRefreshing(false);
        mHeaderView.update(mAuctionDetail);
        mFooterView.update(mAuctionDetail);
        //判断是否是该场拍的实际控制人
        mEnterAuctionBtnBar.checkEnterAuctionBar(mAuctionId, mAuctionDetail.isAnchor(), mAuctionDetail.isManager(), mAuctionDetail.isShopOwner(), mAuctionDetail.getStatus());
        // The same bond amount is formatted into the confirm message in onBondClick.
        mEnterAuctionBtnBar.setAuctionBound(mAuctionDetail.getBidBondAmount());
    }

    @Override
    public void getDetailFailed(String msg) {
        showError(msg);
    }

    /**
     * Takes the new lot list, stops the spinner, updates the header count and adapter, shows the
     * content and may show the private-session toast.
     */
    @Override
    public void getLotSuc(List<LotInAuctionItemBean> result) {
        lotList = result;
        mSwipeLayout.setRefreshing(false);
        // Positions are 1-based and follow list order: three lots get 1, 2 and 3.
        int pos = 0;
        if (result != null && result.size() > 0) {
            for (LotInAuctionItemBean itemBean : result) {
                itemBean.setPosition(++pos);
            }
        }
        // A null result counts as 0 lots.
        mHeaderView.updateCount(result == null ? 0 : result.size());
        mAdapter.setNewData(result);
        showContent();
        //私密专场，首次进入 # toast 提示 #
        if (mAuctionDetail.getPublicStatus() != null) {
            if (mAuctionDetail.getPublicStatus() != AuctionSecretStatus.PUBLIC) {
                if (!CommonPreference.getInstance().getPrivateAuctionToast(mAuctionDetail.getId() + "")) {
                    showShortToastMsg("您进入了一个由商家创建的私密拍场！");
                    CommonPreference.getInstance().putPrivateAuctionToast(mAuctionDetail.getId() + "");
                }
            }
        }
    }

    /**
     * Unlike getDetailFailed, the message is dropped and a generic error view is shown.
     */
    @Override
    public void getLotFailed(String msg) {
        dismissLoadingDialog();
        showError();
    }

    @Override
    public void getShareDataSuc(AuctionShareInfoBean infoBean) {
        // The popup is created on the first successful share and reused after that.
        if (mPopShare == null)
            mPopShare = new PopShare(this);
        mPopShare.show(infoBean.getTitle(), infoBean.getDesc(), infoBean.getUrl(), CommonUtil.getFirstImage(infoBean.getImages()));
    }

    @Override
    public void getShareDataFail(String errMsg) {

    }

    /**
     * The retry starts again from the detail request, and the lots follow when it succeeds.
     */
    @Override
    protected void reload() {
        presenter.getDetailData(mAuctionId);
    }

    /**
     * Reloads the detail, and with it the lots, then refreshes the footer's unread count.
     */
    @Override
    public void onRefresh() {
        presenter.getDetailData(mAuctionId);
        refreshMeChat();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Every result goes to the share popup first, whatever its request code.
        if (mPopShare != null)
            mPopShare.ShareOnActivityResult(requestCode, resultCode, data);
        // Only a KEY_TAG_RELUSH child that returns no result Intent causes a full reload.
        if (requestCode == KEY_TAG_RELUSH && data == null)
            onRefresh();
        // Request 5001 refreshes only the unread count, not the detail or lots.
        if (requestCode == 5001) {
            refreshMeChat();
        }
    }

    private void refreshMeChat() {
        // The unread refresh waits 500 ms; the null check covers the footer being absent when the
        // post runs.
        getHandler().postDelayed(new Runnable() {
            @Override
            public void run() {
                if (mFooterView != null)
                    mFooterView.refreshUnRead();
            }
        }, 500);
    }

    @Override
    public void onShare() {
        presenter.getShareData(mAuctionId);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The entry bar and footer are released here; both are created in initView.
        mEnterAuctionBtnBar.destroy();
        mFooterView.unRegister();
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    public int setLayout() {
        return R.layout.auction_space_activity;
    }

    /**
     * Before the detail loads, the tap is ignored. If the entry bar reports that the user can
     * register, a confirm dialog shows the bond amount, and bond registration runs only on
     * confirm; otherwise it registers directly without a dialog.
     */
    @Override
    public void onBondClick() {
        if (mAuctionDetail != null) {
            if (mEnterAuctionBtnBar.isCanRegister()) {
                String bondMsg = String.format(mBondMsgStr, CommonUtil.getDecimal(mAuctionDetail.getBidBondAmount()));
                DialogUtil.showDialogTwoButton(mContext, mTipsStr, bondMsg, mCancelStr, null, mAffirmStr, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        mEnterAuctionBtnBar.autoRegisterAuctionByBond();
                    }
                });
            } else {
                mEnterAuctionBtnBar.autoRegisterAuction();
            }
        }

    }

    private EnterAuctionButtonView.CallbackListener mEnterBarCallback = new EnterAuctionButtonView.CallbackListener() {
        @Override
        public void onUpdateBondStatus(boolean canRegister) {
            // Keeps the header's bond state in step with what the entry bar decides.
            mHeaderView.updateBond(canRegister);
        }

        @Override
        public void onGotoBondPage(RegisterAuctionResultBean result) {
            Intent intent = new Intent(getBaseContext(), BondPayActivity.class);
            intent.putExtra("auction_bond_data", result);
            // Coming back from bond payment without a result Intent reloads the session so the new
            // registration state shows.
            startActivityForResult(intent, KEY_TAG_RELUSH);
        }

        @Override
        public void onEnterAuction(RegisterType type) {
            Intent intent = new Intent(getBaseContext(), AuctionLiveActivity.class);
            intent.putExtra("auction_live_id", mAuctionId);
            intent.putExtra("auction_register_type", type);
            // Started without a result code, so returning from the live room does not refresh this
            // screen.
            startActivity(intent);
        }

        @Override
        public void onGotoSelectNumberPage() {
            Intent intent = new Intent(getBaseContext(), ChooseIdentityActivity.class);
            intent.putExtra("auction_live_id", mAuctionId);
            // Started with KEY_TAG_RELUSH, so a return with no result Intent reloads the session.
            startActivityForResult(intent, KEY_TAG_RELUSH);
        }

        @Override
        public void onDismissEnterLoading() {

        }

        @Override
        public void onShowEnterLoading() {

        }
    };

}
