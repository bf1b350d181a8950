/*
 * Lists the evaluations of the shop whose id comes through newInstance, one page at a time,
 * through SellerShopEvaluatePresenter. initView asks for page 1; scrolling to the end posts a
 * delayed request for the next page. getSellerEvaluateSuc clears the adapter on page 1 and reports
 * the total to the optional RefreshCallBack, then appends rows and ends paging once the adapter
 * holds totalNum items. getSellerEvaluateFailed steps a failed load-more page back. onRefresh
 * restarts at page 1, and tapping an item child opens that evaluation's auction lot.
 */
package cn.priletia.auction.ui.fragment;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.priletia.auction.R;
import cn.priletia.auction.adapter.EvaluateAdapter;
import cn.priletia.auction.contact.SellShopEvaluateContact;
import cn.priletia.auction.factory.bean.EvaluateInfoBean;
import cn.priletia.auction.presenter.SellerShopEvaluatePresenter;
import cn.priletia.auction.ui.activity.auction.detail.AuctionSpaceLotActivity;
import cn.priletia.auction.ui.activity.seller.SellerShopActivity;

import com.quamelia.core.mvp.MvpFragment;
import com.chad.library.adapter.base.BaseQuickAdapter;

import java.util.List;

/**
 * 卖家店铺评价列表
 */

public class SellerShopEvaluateFragment extends MvpFragment<SellerShopEvaluatePresenter> implements
        SellShopEvaluateContact.view, BaseQuickAdapter.RequestLoadMoreListener
{

    // 拍卖商铺ID
    public static final String MERCHANT_DETAILS_PAGE = "SHOP_ID";
    /**
     * Read from the arguments in onCreate.
     */
    private long shopId;
    /**
     * The application context, not the activity, is what EvaluateAdapter receives.
     */
    private Context context;

    @BindView(R.id.evalute_mRecyclerView)
    RecyclerView mRecyclerView;
    @BindView(R.id.empty_view)
    LinearLayout mEmptyView;

    private EvaluateAdapter mAdapter;
    private int page = 1;
    /**
     * Set when a delayed load-more sends its request and cleared by either callback; it stops a
     * second page++ while one request is pending.
     */
    private boolean isLoading = false;
    private Handler mHandler = new Handler();
    /**
     * Only filled when a response arrives while mAdapter is still null; initView then builds the
     * adapter from it, otherwise from null.
     */
    List<EvaluateInfoBean> data;//评论
    SellerShopActivity.RefreshCallBack callBack;
    /**
     * Server total; it decides when paging ends and whether onRefresh turns paging back on.
     */
    private int totalNum = 0;//总共数量


    /**
     * The shop id is kept in the arguments bundle, so it survives the fragment being recreated.
     */
    public static SellerShopEvaluateFragment newInstance(long shopId)
    {
        Bundle args = new Bundle();
        args.putLong(MERCHANT_DETAILS_PAGE, shopId);
        SellerShopEvaluateFragment fragment = new SellerShopEvaluateFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public int setLayout() {
        return R.layout.seller_shop_evalua_fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        // Requires creation through newInstance; without arguments getArguments() returns null and
        // this line throws.
        shopId = getArguments().getLong(MERCHANT_DETAILS_PAGE);
        this.context = getActivity().getApplicationContext();
    }

    @Override
    public SellerShopEvaluatePresenter initPresenter()
    {
        return new SellerShopEvaluatePresenter(this);
    }

    @Override
    public void initView()
    {
        ButterKnife.bind(this, getRootView());
        // The request is sent before the adapter exists, which is why the success callback handles
        // a null mAdapter.
        presenter.getSellerEvaluateList(shopId, page);
        mAdapter = new EvaluateAdapter(data,context);
        mAdapter.setOnLoadMoreListener(this, mRecyclerView);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        mRecyclerView.setAdapter(mAdapter);
        mAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            // Reads the lot from the evaluation at that position and opens it by id under
            // "lot_id".
            EvaluateInfoBean bean = mAdapter.getData().get(position);
            Intent intent = new Intent(_mActivity, AuctionSpaceLotActivity.class);
            intent.putExtra("lot_id", bean.getLot().getId());
            startActivity(intent);
        });
    }

    @Override
    public void getSellerEvaluateSuc(int totalNum, List<EvaluateInfoBean> data) {
        mEmptyView.setVisibility(View.GONE);
        this.totalNum = totalNum;
        List<EvaluateInfoBean> mData = mAdapter == null?null:mAdapter.getData();
        if(page == 1){
            if(mData != null){
                mData.clear();
            }
            if(callBack != null){
                // Only page 1 reports the total to the callback, so the callback gets one report
                // per refresh.
                callBack.refreshDown(totalNum);
            }
        }
        if (mAdapter != null) {
            if (mAdapter.isLoading()) {
                isLoading = false;
                mAdapter.loadMoreComplete();
            }
            mAdapter.addData(mData == null?0:mData.size(),data);
            mAdapter.notifyDataSetChanged();
            if(this.totalNum <= mAdapter.getData().size()){
                mAdapter.loadMoreEnd(false);
                mAdapter.loadMoreEnd();
            }
        } else {
            this.data = data;
        }
    }

    @Override
    public void getSellerEvaluateFailed(String msg) {
        showShortToastMsg(msg);
        if(mAdapter!=null){
            if (mAdapter.isLoading()) {
                isLoading = false;
                // Only a failed load-more steps back, and never below page 1. The callback still
                // gets 0 on every failure.
                if(page>1){
                    page--;
                }
                mAdapter.loadMoreComplete();
            }
        }

        if(callBack != null){
            callBack.refreshDown(0);
        }
    }

    public void onRefresh(){
        // Drops a pending delayed load-more so it cannot raise page after the reset to 1.
        mHandler.removeCallbacksAndMessages(null);
        page = 1;
        // Turns paging back on only if some evaluations have not been loaded yet.
        if(mAdapter != null && mAdapter.getData().size() < totalNum){
            mAdapter.setEnableLoadMore(true);
        }
        presenter.getSellerEvaluateList(shopId, page);
    }

    public void setCallBack(SellerShopActivity.RefreshCallBack callBack) {
        this.callBack = callBack;
    }

    @Override
    public void onLoadMoreRequested() {
        mHandler.removeCallbacks(null);
        // Waits 1000 ms and sends the next page only if no request is pending; page goes up before
        // the request.
        mHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                if(!isLoading){
                    isLoading = true;
                    page++;
                    presenter.getSellerEvaluateList(shopId,page);
                }
            }
        }, 1000);
    }

    // 空布局
    @Override
    public void showEmpty()
    {
        // Overrides the base behaviour and only reveals the empty layout; the next success hides
        // it again.
        if (mEmptyView != null) {
            mEmptyView.setVisibility(View.VISIBLE);
        }
    }
}
