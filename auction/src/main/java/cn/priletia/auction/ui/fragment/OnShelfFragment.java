/*
 * Shows a paged, pull-to-refresh list of auctions and sends each row action to the presenter.
 * onRefresh, onLoadMoreRequested, stopSuc and reload set the paging fields mPageIndex, isRefresh
 * and isLoadMore before calling loadData. The result callbacks getHomeAuctionSuc and
 * getHomeAuctionFailed read those fields to decide whether to replace rows, append them or roll
 * back the page, and then clear the flags. Entering an auction takes several steps:
 * checkUserEnterAuctionStatus answers in showEnterAuctionView, which registers directly, registers
 * an already-registered user or opens the bond dialog. The presenter then reports back through
 * preEnterAuctionSuccess, gotoSelectNumberPage or gotoBidBondPage.
 */
package cn.priletia.auction.ui.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.Gravity;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.priletia.auction.R;
import cn.priletia.auction.adapter.MyLiveAuctionAdapter;
import cn.priletia.auction.contact.OnShelfContact;
import cn.priletia.auction.factory.bean.CheckEnterAuctionStatusBean;
import cn.priletia.auction.factory.bean.HomeAuctionItemBean;
import cn.priletia.auction.factory.bean.RegisterAuctionResultBean;
import cn.priletia.auction.factory.bean.RegisterType;
import cn.priletia.auction.popupwindow.PopEnterAuctionDialog;
import cn.priletia.auction.presenter.OnShelfPresenter;
import cn.priletia.auction.ui.activity.auction.bondprice.BondPayActivity;
import cn.priletia.auction.ui.activity.auction.bondprice.ChooseIdentityActivity;
import cn.priletia.auction.ui.activity.auction.detail.AuctionSpaceActivity;
import cn.priletia.auction.ui.activity.auction.live.AuctionLiveActivity;
import cn.priletia.auction.utils.CommonUtil;
import cn.priletia.auction.utils.DialogUtil;

import com.quamelia.core.mvp.MvpFragment;
import com.chad.library.adapter.base.BaseQuickAdapter;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

public class OnShelfFragment extends MvpFragment<OnShelfPresenter> implements OnShelfContact.view, SwipeRefreshLayout.OnRefreshListener,
        BaseQuickAdapter.RequestLoadMoreListener {
    @BindView(R.id.swipe_layout)
    SwipeRefreshLayout mSwipeLayout;
    @BindView(R.id.recycler_view)
    RecyclerView mRecyclerView;

    private MyLiveAuctionAdapter mAdapter;
    /**
     * One-based page number. onRefresh resets it to 1 and onLoadMoreRequested increments it; a
     * failed load-more decrements it again, so a retry asks for the same page.
     */
    private int mPageIndex = 1;
    /**
     * Page size sent with every request in loadData.
     */
    private final int ROWS = 10;
    /**
     * Rows are cleared and appended in place, and the click handlers index into this same list by
     * adapter position.
     */
    private List<HomeAuctionItemBean> mDataList = new ArrayList<>();
    /**
     * Set just before a first-page reload so that the success callback clears the old rows; both
     * result callbacks reset it.
     */
    private boolean isRefresh = false;
    /**
     * Marks an in-flight next-page request so that a failure can undo the page increment instead
     * of showing the error view.
     */
    private boolean isLoadMore = false;
    //是否可见
    private boolean isVisible = false;
    private PopEnterAuctionDialog mEnterAuctionDialog;
    /**
     * Shared by the reused bond dialog: watching without bidding goes to
     * preEnterAuctionByOnlooking, and choosing to bid registers through autoRegisterAuction.
     */
    private PopEnterAuctionDialog.EnterAuctionListener mEnterAuctionListener = new PopEnterAuctionDialog.EnterAuctionListener() {
        @Override
        public void onEnterAuctionByOnlooking(long auctionId) {
            presenter.preEnterAuctionByOnlooking(auctionId);
        }

        @Override
        public void onBidBond(long auctionId) {
            presenter.autoRegisterAuction(auctionId);
        }
    };

    /**
     * The arguments bundle is empty; the fragment needs no parameters.
     */
    public static OnShelfFragment newInstance() {
        OnShelfFragment fragment = new OnShelfFragment();
        Bundle bundle = new Bundle();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void initView() {
        ButterKnife.bind(this, getRootView());
        // The first request uses mPageIndex, which is still 1 here.
        showLoading();
        loadData();
        initAdapter();
    }

    private void initAdapter() {
        //设置监听事件
        mSwipeLayout.setOnRefreshListener(this);
        mAdapter = new MyLiveAuctionAdapter(_mActivity, mDataList);
        mAdapter.setOnLoadMoreListener(this, mRecyclerView);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(_mActivity));
        mRecyclerView.setAdapter(mAdapter);
        //项目点击事件
        mAdapter.setOnItemClickListener((adapter, view, position) -> {
            //跳转到个人拍卖会详情
            Intent intent = new Intent(_mActivity, AuctionSpaceActivity.class);
            // Sends the tapped row's id under "auction_id".
            intent.putExtra("auction_id", mDataList.get(position).getId());
            startActivity(intent);
        });
        mAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            HomeAuctionItemBean bean = mDataList.get(position);
            int viewId = view.getId();
            // There are three kinds of child click: the apply button, the stop button, and any
            // other child view, which starts entering the auction.
            if (viewId == R.id.apply_go_to_main_page) {
                // Only PRIVATE rows react; a null status or any other status does nothing.
                if (bean.getPublicStatus() != null) switch (bean.getPublicStatus()) {
                    case PRIVATE:
                        // With no reject reason the apply request is sent at once. Otherwise the
                        // reason is shown first, and only the dialog's positive button sends the
                        // request again.
                        if (TextUtils.isEmpty(bean.getRejectReason())) {
                            presenter.applyToMain(bean.getId());
                        } else {
                            DialogUtil.showDialogTwoButton(_mActivity, getString(R.string.apply_rejected_title), bean.getRejectReason(),
                                    getString(R.string.i_have_known), null, getString(R.string.reApply), (dialogInterface, i) -> {
                                        if (bean != null) {
                                            presenter.applyToMain(bean.getId());
                                        }
                                    });
                        }
                        break;
                    default:
                        break;
                }
            } else if (viewId == R.id.tv_stop_auction) {
                // Stopping needs confirmation; on success stopSuc reloads from the first page.
                DialogUtil.showDialogTwoButton(_mActivity, getString(R.string.stop_auction_notice), getString(R.string.stop_auction_notice_content),
                        getString(R.string.cancel), null, getString(R.string.sure), (dialogInterface, i) -> {
                            if (bean != null) {
                                presenter.stopAuction(bean.getId());
                            }
                        });
            } else {
                // The anchor and manager flags go with the id; the presenter's answer arrives in
                // showEnterAuctionView.
                presenter.checkUserEnterAuctionStatus(bean.getId(), bean.isAnchor(), bean.isManager());
            }
        });
    }

    @Override
    public void onRefresh() {
        // Makes getHomeAuctionSuc clear the list, so page 1 replaces everything shown.
        isRefresh = true;
        mPageIndex = 1;
        loadData();
    }

    @Override
    public void onLoadMoreRequested() {
        isLoadMore = true;
        // The page is incremented before the request; getHomeAuctionFailed undoes this if it
        // fails.
        mPageIndex++;
        loadData();
    }

    @Override
    public OnShelfPresenter initPresenter() {
        return new OnShelfPresenter(this);
    }

    @Override
    public void getHomeAuctionSuc(List<HomeAuctionItemBean> list) {
        // For example, after two pages of 10 rows the list holds 20; a refresh that returns 10
        // rows leaves 10, whereas a load-more would make 30.
        if (isRefresh) {
            mDataList.clear();
        }
        mSwipeLayout.setRefreshing(false);
        mDataList.addAll(list);
        // A full page of 10 means more may follow, so the footer stays ready. A shorter page, such
        // as 7 rows, ends paging through loadMoreEnd.
        if (list.size() == 10) {
            mAdapter.loadMoreComplete();
        } else {
            mAdapter.loadMoreEnd();
        }
        mAdapter.notifyDataSetChanged();
        isRefresh = false;
        isLoadMore = false;
        showContent();
    }

    @Override
    public void getHomeAuctionFailed(String msg) {
        mSwipeLayout.setRefreshing(false);
        // A failed load-more keeps the rows already shown and marks the footer as failed so it can
        // be retried. Any other failure replaces the list with the error view.
        if (isLoadMore) {
            mPageIndex--;
            mAdapter.loadMoreFail();
        } else {
            showError();
        }
        showShortToastMsg(msg);
        isRefresh = false;
        isLoadMore = false;
    }

    @Override
    public void preEnterAuctionSuccess(long auctionId, RegisterType type) {
        enterAuction(auctionId, type);
    }

    private void enterAuction(long auctionId, RegisterType type) {
        Intent intent = new Intent(getContext(), AuctionLiveActivity.class);
        intent.putExtra("auction_live_id", auctionId);
        intent.putExtra("auction_register_type", type);
        startActivity(intent);
    }

    @Override
    public void toastInfoMsg(String msg) {
        showShortToastMsg(msg);
    }

    @Override
    public void showEnterAuctionView(long auctionId, CheckEnterAuctionStatusBean bean) {
        // There are three cases: already registered, a positive bond amount that needs the dialog,
        // or no bond so registration happens directly.
        if (bean.isRegistered()) {//已竞拍
            presenter.autoAlreadyRegisterAuction(auctionId);
        } else if (bean.getAuctionBidBondAmount().doubleValue() > 0) {//需竞拍保证金
            // While the fragment is not visible to the user the bond case is dropped, and no
            // dialog or registration follows.
            if (!getUserVisibleHint()) {
                return;
            }
            // The dialog is built once and reused; each call refreshes its bond data and auction
            // id before it is shown.
            if (mEnterAuctionDialog == null) {
                mEnterAuctionDialog = new PopEnterAuctionDialog(getContext(), mEnterAuctionListener);
            }
            mEnterAuctionDialog.setAuctionBondData(bean);
            mEnterAuctionDialog.setAuctionId(auctionId);
            mEnterAuctionDialog.lightBackground(_mActivity);
            mEnterAuctionDialog.showAtLocation(getRootView(), Gravity.CENTER, 0, 0);
        } else { //不需要竞拍保证金
            presenter.autoRegisterAuction(auctionId);
        }
    }

    @Override
    public void gotoSelectNumberPage(long auctionId) {
        Intent intent = new Intent(getContext(), ChooseIdentityActivity.class);
        intent.putExtra("auction_live_id", auctionId);
        startActivity(intent);
    }

    @Override
    public void gotoBidBondPage(long auctionId, RegisterAuctionResultBean bondBean) {
        // Only the registration result bean is passed on, under "auction_bond_data".
        Intent intent = new Intent(getContext(), BondPayActivity.class);
        intent.putExtra("auction_bond_data", bondBean);
        startActivity(intent);
    }

    @Override
    public void toastBidBondSuccess(BigDecimal bidBondAmount) {
        // The bond amount is formatted with CommonUtil.getDecimal and inserted into the
        // bid_bond_tips template.
        showShortToastMsg(String.format(getString(R.string.bid_bond_tips), CommonUtil.getDecimal(bidBondAmount)));
    }

    @Override
    public void stopSuc() {
        // This marks the reload as a refresh so the result replaces the list. The page number is
        // reset to the first page.
        isRefresh = true;
        mPageIndex = 1;
        loadData();
    }

    @Override
    public void stopFailed(String msg) {
        showShortToastMsg(msg);
    }

    @Override
    public void onApplySuc() {
        Toast.makeText(getActivity(), R.string.applyed, Toast.LENGTH_SHORT).show();
        // Reloads from page 1 so the row shows its new status.
        onRefresh();
    }

    @Override
    public void onError(String msg) {
        showShortToastMsg(msg);
    }

    @Override
    public void showEmpty() {
        super.showEmpty();
        // Stops the refresh spinner, which would otherwise keep spinning over the empty view.
        mSwipeLayout.setRefreshing(false);
    }

    @Override
    protected void reload() {
        // Requests the current mPageIndex with the refresh flag set, so the result replaces the
        // list.
        showLoading();
        isRefresh = true;
        loadData();
    }

    @Override
    public int setLayout() {
        return R.layout.on_shelf_fragment;
    }

    private void loadData() {
        // This is the only place the list request is sent; page and size come from the fields set
        // by the callers.
        presenter.getHomeAuction(mPageIndex, ROWS);
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Records the latest visibility for hintRefresh.
        isVisible = isVisibleToUser;
    }

    /**
     * Lets an outside caller ask for a refresh, which runs only while the fragment is marked
     * visible.
     */
    public void hintRefresh() {
        if (isVisible) {
            onRefresh();
        }
    }
}
