/*
 * Shows the lots of one shop, given by id, in a two-column grid that pages through the presenter.
 * page is shared state: load-more increments it, a failure decrements it and onRefresh resets it
 * to 1. Each response reports the total count to a callback set by the owning activity. Tapping a
 * lot opens its public preview.
 */
package cn.priletia.auction.ui.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.priletia.auction.R;
import cn.priletia.auction.adapter.LotLibraryAdapter;
import cn.priletia.auction.contact.SellerLotLibraryContact;
import cn.priletia.auction.factory.bean.ShopLotItemBean;
import cn.priletia.auction.presenter.SellerLotLibraryPresenter;
import cn.priletia.auction.ui.activity.seller.SellerShopActivity;
import cn.priletia.auction.ui.activity.warehouse.LotPreviewForPublicActivity;

import com.quamelia.core.mvp.MvpFragment;
import com.chad.library.adapter.base.BaseQuickAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * 卖家拍品库
 */
public class SellerLotLibraryFragment extends MvpFragment<SellerLotLibraryPresenter>
        implements SellerLotLibraryContact.view, BaseQuickAdapter.RequestLoadMoreListener {
    /**
     * The arguments bundle key under which the shop id is stored.
     */
    public static final String MERCHANT_DETAILS_PAGE = "SHOP_ID";
    @BindView(R.id.empty_view)
    LinearLayout mEmptyView;
    private LotLibraryAdapter mAdapter;
    /**
     * Read in onCreate from the arguments, so the fragment must be built through newInstance, or
     * getArguments returns null.
     */
    private long mShopId;
    private int page = 1;
    List<ShopLotItemBean> mData = new ArrayList<>();
    private String mImUserName;
    /**
     * The last total reported by the server. It is compared with the loaded count to decide
     * whether more pages remain.
     */
    private int totalNum;
    SellerShopActivity.RefreshCallBack mCallBack;
    @BindView(R.id.recycler_view)
    RecyclerView mRecycleView;

    public static SellerLotLibraryFragment newInstance(long shopId) {
        Bundle bundle = new Bundle();
        bundle.putLong(MERCHANT_DETAILS_PAGE, shopId);
        SellerLotLibraryFragment fra = new SellerLotLibraryFragment();
        fra.setArguments(bundle);
        return fra;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mShopId = getArguments().getLong(MERCHANT_DETAILS_PAGE);
    }

    @Override
    public SellerLotLibraryPresenter initPresenter() {
        return new SellerLotLibraryPresenter(this);
    }


    @Override
    public void initView() {
        ButterKnife.bind(this, getRootView());
        mAdapter = new LotLibraryAdapter(_mActivity, mData);
        mAdapter.setOnLoadMoreListener(this, mRecycleView);
        GridLayoutManager manager = new GridLayoutManager(_mActivity, 2);
        mRecycleView.setLayoutManager(manager);
        mRecycleView.setAdapter(mAdapter);
        // The first page is requested as soon as the view is built, with no refresh gesture.
        presenter.getSellerLotLibrary(page, mShopId);
        mAdapter.setOnItemClickListener((adapter, view, position) -> {
            // The adapter's data is mData, so position indexes the same list the responses fill.
            navigationLotPreview(
                    mAdapter.getData().get(position).getId());
        });
    }

    private void navigationLotPreview(long lotId) {
        Intent intent = new Intent(_mActivity, LotPreviewForPublicActivity.class);
        intent.putExtra("lot_id", lotId);
        startActivity(intent);
    }
    @Override
    public int setLayout() {
        return R.layout.lot_library_fragment;
    }

    @Override
    public void getSellerLotLibrarySuc(int totalNum, List<ShopLotItemBean> list) {
        this.totalNum = totalNum;
        if (mCallBack != null) {
            mCallBack.refreshDown(totalNum);
        }
        // Page 1 replaces the list and later pages append to it.
        if (page == 1) {
            mData.clear();
        }
        mData.addAll(list);
        // The empty view is hidden here and shown only by showEmpty.
        if (mEmptyView != null && !mData.isEmpty()) {
            mEmptyView.setVisibility(View.GONE);
        }
        // With a total of 50, after 20 items the adapter may load again, and once all 50 are
        // loaded it reports the end.
        if (mData.size() < this.totalNum) {
            mAdapter.loadMoreComplete();
        } else {
            mAdapter.loadMoreEnd();
        }
        mAdapter.notifyDataSetChanged();
    }

    @Override
    public void getSellerLotLibraryFailed(String msg) {
        showShortToastMsg(msg);
        // Page 1 is never rolled back below 1. loadMoreComplete lets the user trigger the failed
        // page again.
        if (page > 1) page--;
        if (mCallBack != null) mCallBack.refreshDown(0);
        if (mAdapter != null) mAdapter.loadMoreComplete();
    }

    public void onRefresh() {
        page = 1;
        // Load-more is re-enabled only while fewer items than the last total are shown.
        if (mAdapter != null && mAdapter.getData().size() < totalNum) {
            mAdapter.setEnableLoadMore(true);
        }
        presenter.getSellerLotLibrary(page, mShopId);
    }

    public void setCallBack(SellerShopActivity.RefreshCallBack callBack) {
        this.mCallBack = callBack;
    }

    @Override
    public void onLoadMoreRequested() {
        page++;
        presenter.getSellerLotLibrary(page, mShopId);
    }

    @Override
    public void showEmpty() {
        // An empty result reports 0 to the activity and shows the empty view.
        if (mCallBack != null) {
            mCallBack.refreshDown(0);
        }

        if (mAdapter != null) {
            mAdapter.loadMoreComplete();
        }
        if (mEmptyView != null) {
            mEmptyView.setVisibility(View.VISIBLE);
        }
    }

    public void setImUserName(String mImUserName) {
        this.mImUserName = mImUserName;
    }
}
