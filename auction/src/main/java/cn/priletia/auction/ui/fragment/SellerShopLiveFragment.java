/*
 * Shows one shop's auction list in a paged RecyclerView and handles what follows when a user asks
 * to enter an auction. SellerShopLivePresenter fetches pages of the shop list into
 * getSellerLiveSuc or getSellerLiveFailed. IndexPagePresenter is given to MainPageAdapter and the
 * bond dialog, and the IndexContact.view callbacks implemented here either open the live, identity
 * or bond-payment screens or show the bond dialog. The page counter is shared by onRefresh, the
 * delayed load-more runnable and the failure rollback. The host activity starts refreshes through
 * onRefresh and hears results through the callback set with setCallBack.
 */
package cn.priletia.auction.ui.fragment;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.priletia.auction.R;
import cn.priletia.auction.adapter.MainPageAdapter;
import cn.priletia.auction.contact.IndexContact;
import cn.priletia.auction.contact.SellerShopLiveContact;
import cn.priletia.auction.factory.bean.AdvertiseItemBean;
import cn.priletia.auction.factory.bean.CheckEnterAuctionStatusBean;
import cn.priletia.auction.factory.bean.HomeAuctionItemBean;
import cn.priletia.auction.factory.bean.RegisterAuctionResultBean;
import cn.priletia.auction.factory.bean.RegisterType;
import cn.priletia.auction.popupwindow.PopEnterAuctionDialog;
import cn.priletia.auction.presenter.IndexPagePresenter;
import cn.priletia.auction.presenter.SellerShopLivePresenter;
import cn.priletia.auction.ui.activity.auction.bondprice.BondPayActivity;
import cn.priletia.auction.ui.activity.auction.bondprice.ChooseIdentityActivity;
import cn.priletia.auction.ui.activity.auction.live.AuctionLiveActivity;
import cn.priletia.auction.ui.activity.seller.SellerShopActivity;
import cn.priletia.auction.utils.CommonUtil;

import com.quamelia.core.mvp.MvpFragment;
import com.chad.library.adapter.base.BaseQuickAdapter;

import java.math.BigDecimal;
import java.util.List;

public class SellerShopLiveFragment extends MvpFragment<SellerShopLivePresenter> implements SellerShopLiveContact.view, IndexContact.view, BaseQuickAdapter.RequestLoadMoreListener {

    /**
     * Argument key for the shop id: newInstance writes it and onCreate reads it back.
     */
    public static final String MERCHANT_DETAILS_PAGE = "MERCHANT_DETAILS_PAGE";
    public final static String SHOP_DETAILS = "shop_msg";
    private Context context;
    @BindView(R.id.evalute_mRecyclerView)
    RecyclerView mRecyclerView;


    /**
     * 1-based page number. onRefresh resets it to 1, the delayed load-more runnable increments it,
     * and a failed load-more decrements it again.
     */
    private int page = 1;
    private MainPageAdapter mAdapter;
    private IndexPagePresenter pageIndexpresenter;
    /**
     * Blocks a second page request while one is pending. The runnable sets it, and a success or
     * failure that finishes a load-more clears it.
     */
    private boolean isLoading = false;
    /**
     * Runs the delayed load-more request. Both onRefresh and onLoadMoreRequested clear every
     * pending message before doing their own work.
     */
    private Handler mHandler = new Handler();
    /**
     * Stores a page that arrives while mAdapter is still null. initView passes this field to
     * initAdapter.
     */
    private List<HomeAuctionItemBean> data;


    private PopEnterAuctionDialog mEnterAuctionDialog;    //入场拍卖的对话框
    private long shopId;

    /**
     * Host callback that gets refreshDown with the total count after page 1 loads, or with 0 after
     * a failure.
     */
    SellerShopActivity.RefreshCallBack mCallBack;

    public static SellerShopLiveFragment newInstance(long shopId) {
        Bundle mBundle = new Bundle();
        mBundle.putLong(MERCHANT_DETAILS_PAGE, shopId);
        SellerShopLiveFragment fragment = new SellerShopLiveFragment();
        fragment.setArguments(mBundle);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Needs the arguments set by newInstance. A fragment created any other way has no
        // arguments to read the shop id from.
        shopId = getArguments().getLong(MERCHANT_DETAILS_PAGE);
        context = getActivity().getApplicationContext();
        // Second presenter with this fragment as its IndexContact view. The adapter and the
        // bond-dialog listener send their registration and entry requests through it.
        pageIndexpresenter = new IndexPagePresenter(this);
    }

    @Override
    public int setLayout() {
        return R.layout.seller_shop_live_fragment;
    }

    @Override
    public void initView() {
        ButterKnife.bind(this, getRootView());
        // The first page is requested before the adapter exists. getSellerLiveSuc handles a null
        // adapter by storing the page in the data field.
        presenter.getSellerLiveList(shopId, page);
        initAdapter(data);
    }

    private void initAdapter(List<HomeAuctionItemBean> data) {
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        mAdapter = new MainPageAdapter(getActivity(), data, pageIndexpresenter);
        // Binding load-more to the RecyclerView makes onLoadMoreRequested fire when the list
        // scrolls to its end.
        mAdapter.setOnLoadMoreListener(this, mRecyclerView);
        mAdapter.setItemColor("#F3F3F3");
        mAdapter.openLoadAnimation();
        mRecyclerView.setAdapter(mAdapter);

    }

    @Override
    public SellerShopLivePresenter initPresenter() {
        return new SellerShopLivePresenter(this);
    }

    @Override
    public void getSellerLiveSuc(int totalNum, List<HomeAuctionItemBean> data) {
        this.totalNum = totalNum;
        List<HomeAuctionItemBean> groups = mAdapter == null ? null : mAdapter.getData();
        if (page == 1) {
            if (groups != null) {
                groups.clear();
            }
            if (mCallBack != null) {
                mCallBack.refreshDown(totalNum);
            }
        }
        if (mAdapter != null) {
            if (mAdapter.isLoading()) {
                isLoading = false;
                mAdapter.loadMoreComplete();
            }
            // Inserts at the current end of the list. After a page-1 clear that position is 0.
            mAdapter.addData(groups == null ? 0 : groups.size(), data);
            mAdapter.notifyDataSetChanged();

            // Load-more is switched off once the rows reach the server total. For example, with
            // totalNum 12, 12 rows ends paging while 10 rows leaves it on.
            if (totalNum <= mAdapter.getData().size()) {
                mAdapter.loadMoreEnd(false);
                mAdapter.loadMoreEnd();
            }
        } else {
            this.data = data;
        }
    }

    @Override
    public void getSellerLiveFailed(String message) {
        showShortToastMsg(message);
        if (mAdapter != null && mAdapter.isLoading()) {
            isLoading = false;
            if (page > 1) {
                page--;
            }
            mAdapter.loadMoreComplete();
        }

        if (mCallBack != null) {
            mCallBack.refreshDown(0);
        }
    }

    @Override
    public void toastInfoMsg(String msg) {
        showShortToastMsg(msg);
    }

    @Override
    public void toastBidBondSuccess(BigDecimal auctionBidBondAmount) {
        // Formats the bond amount through CommonUtil.getDecimal into the bid_bond_tips string.
        showShortToastMsg(String.format(getString(R.string.bid_bond_tips), CommonUtil.getDecimal(auctionBidBondAmount)));
    }

    @Override
    public void preEnterAuctionSuccess(long id, RegisterType registerType) {
        Intent intent = new Intent(getContext(), AuctionLiveActivity.class);
        intent.putExtra("auction_live_id", id);
        intent.putExtra("auction_register_type", registerType);
        startActivity(intent);
    }

    @Override
    public void showEnterAuctionView(long id, CheckEnterAuctionStatusBean bean) {
        if (bean.isRegistered()) {     //已报名（已交纳保证金）
            pageIndexpresenter.autoAlreadyRegisterAuction(id);
        } else if (bean.getAuctionBidBondAmount().doubleValue() > 0) {     //未报名，并且保证金大于0
            //显示保证金缴纳对话框（对话框展示时，判断当前页面是否可见）
            if (!getUserVisibleHint()) {
                return;
            }
            // The dialog is built once and reused. Each show loads it with the current bean and
            // auction id.
            if (mEnterAuctionDialog == null) {
                mEnterAuctionDialog = new PopEnterAuctionDialog(getContext(), mEnterAuctionListener);
            }
            mEnterAuctionDialog.setAuctionBondData(bean);
            mEnterAuctionDialog.setAuctionId(id);
            mEnterAuctionDialog.lightBackground(_mActivity);
            mEnterAuctionDialog.showAtLocation(getRootView(), Gravity.CENTER, 0, 0);
        } else {    //未报名并且保证金为0,选身份
            pageIndexpresenter.autoRegisterAuction(id);
        }
    }

    /**
     * Bond-dialog buttons: watching sends preEnterAuctionByOnlooking, and paying the bond sends
     * autoRegisterAuction for the same id.
     */
    private PopEnterAuctionDialog.EnterAuctionListener mEnterAuctionListener = new PopEnterAuctionDialog.EnterAuctionListener() {
        @Override
        public void onEnterAuctionByOnlooking(long id) {
            //围观逻辑
            pageIndexpresenter.preEnterAuctionByOnlooking(id);
        }

        @Override
        public void onBidBond(long id) {
            //去缴纳逻辑
            pageIndexpresenter.autoRegisterAuction(id);
        }
    };

    /**
     * Required by IndexContact.view. This screen does nothing with the banner or home-list
     * callbacks.
     */
    @Override
    public void loadBannerInfo(List<AdvertiseItemBean.AdvertiseContent> mInfos) {

    }

    @Override
    public void loadBannerFail(String msg) {

    }

    @Override
    public void loadBannerImage(List<String> images, int i) {

    }

    @Override
    public void loadHomeActionSuc(List<HomeAuctionItemBean> mLiveLists) {

    }

    @Override
    public void loadHomeActionFail(String msg) {

    }

    @Override
    public void loadFinishActionSuc(List<HomeAuctionItemBean> mLiveLists) {

    }

    @Override
    public void loadFinishActionFail(String msg) {

    }

    @Override
    public void gotoSelectNumberPage(long id) {
        Intent intent = new Intent(getContext(), ChooseIdentityActivity.class);
        intent.putExtra("auction_live_id", id);
        startActivity(intent);
    }

    @Override
    public void gotoBidBondPage(long id, RegisterAuctionResultBean data) {
        // Only the registration result is passed on; the id parameter is not put in the intent.
        Intent intent = new Intent(getContext(), BondPayActivity.class);
        intent.putExtra("auction_bond_data", data);
        startActivity(intent);
    }

    /**
     * Called by the host for a refresh. Pending load-more runnables are cancelled so they cannot
     * increment the page after the reset. Load-more is re-enabled when fewer rows than totalNum
     * are shown. The old rows are cleared only when the page-1 reply arrives.
     */
    public void onRefresh() {
        mHandler.removeCallbacksAndMessages(null);
        page = 1;
        if (mAdapter != null) {
            if (mAdapter.getData().size() < totalNum) {
                mAdapter.setEnableLoadMore(true);
            }
        }
        presenter.getSellerLiveList(shopId, page);
    }

    public void setCallBack(SellerShopActivity.RefreshCallBack mCallBack) {
        this.mCallBack = mCallBack;
    }


    /**
     * Server total from the last successful reply; it is 0 until the first one.
     */
    private int totalNum = 0;

    @Override
    public void onLoadMoreRequested() {
        mHandler.removeCallbacksAndMessages(null);
        mHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (!SellerShopLiveFragment.this.isLoading) {
                    SellerShopLiveFragment.this.isLoading = true;
                    page++;
                    presenter.getSellerLiveList(shopId, page);
                }
            }
        }, 1000);
    }
}
