/*
 * Paged list of the user's auction goods in one status, built on PagedListFragment. createAdapter
 * picks browse or select mode from the arguments, and requestPage sends the status codes, the
 * excluded goods ids and the store id. needsMyStore returns true, so the base class fetches
 * myStoreId before the first page request.
 */
package cn.com.syderix.fragments;

import android.os.Bundle;
import android.support.v7.widget.RecyclerView;

import cn.com.syderix.activitys.shop.SelectAuctionGoodActivity;
import cn.com.syderix.views.adapters.MyAuctionGoodAdapter;

import compat.json.Response;

import java.util.ArrayList;
import java.util.List;

import retrofit.Call;

import zenvavik.bean.AuctionGoodInfo;
import zenvavik.bean.Page;
import zenvavik.service.Services;

/**
 * 我的拍品中某一状态的拍品。浏览时未上架的可点开编辑；选择模式下（给专场选拍品）可勾选，
 * 已在专场里的（SELECTED_GOOD_IDS_KEY，逗号分隔）不列出。
 */
public class AuctionGoodSelectFragment extends PagedListFragment<AuctionGoodInfo> {

    private static final String ARG_TYPE = "argumentType";
    private static final String ARG_IS_SELECT = "argumentIsSelect";
    private static final String ARG_AUCTION_TYPE = "argumentAuctionType";

    /**
     * 拍品状态和它查询的状态码：未上架 1，已上架（待审 2、即将开拍 3、拍卖中 10），已成交 100
     */
    public enum AuctionStatus {
        /**
         * Each constant carries the comma-separated status string sent as the query; HAS_PUTAWAY
         * covers three codes in one request.
         */
        NOT_PUTAWAY("1"), HAS_PUTAWAY("2,3,10"), HAS_DEAL("100");

        private final String status;

        AuctionStatus(String status) {
            this.status = status;
        }
    }

    /**
     * @param auctionType 1 限时拍，2 现场拍
     */
    public static AuctionGoodSelectFragment newInstance(AuctionStatus status, boolean isSelect, String auctionType) {
        AuctionGoodSelectFragment fragment = new AuctionGoodSelectFragment();
        Bundle args = new Bundle();
        args.putSerializable(ARG_TYPE, status);
        args.putBoolean(ARG_IS_SELECT, isSelect);
        args.putString(ARG_AUCTION_TYPE, auctionType);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * 选择模式下勾选的拍品，没有时为空列表
     */
    public List<AuctionGoodInfo> getSelectedDatas() {
        // Returns an empty list before onCreateView has built the adapter; otherwise it casts to
        // MyAuctionGoodAdapter, which is what createAdapter here returns.
        return adapter == null ? new ArrayList<AuctionGoodInfo>() : ((MyAuctionGoodAdapter) adapter).getSelectedGoods();
    }

    @Override
    protected boolean needsMyStore() {
        return true;
    }

    @Override
    protected RecyclerView.Adapter createAdapter(List<AuctionGoodInfo> items) {
        boolean isSelect = getArguments().getBoolean(ARG_IS_SELECT);
        MyAuctionGoodAdapter goodAdapter = new MyAuctionGoodAdapter(items, isSelect, false);
        // Adding is enabled only when browsing, not selecting, in the NOT_PUTAWAY tab.
        goodAdapter.setAddEnabled(!isSelect && getStatus() == AuctionStatus.NOT_PUTAWAY);
        return goodAdapter;
    }

    @Override
    protected Call<Response<Page<AuctionGoodInfo>>> requestPage(int pageNo, int pageSize) {
        // The excluded ids are read from the arguments under SELECTED_GOOD_IDS_KEY, which
        // newInstance does not set; a caller must put that key itself to exclude goods.
        return Services.auctionService.getAuctionGoodList(pageNo, pageSize, getStatus().status,
                getArguments().getString(SelectAuctionGoodActivity.SELECTED_GOOD_IDS_KEY), myStoreId);
    }

    private AuctionStatus getStatus() {
        return (AuctionStatus) getArguments().getSerializable(ARG_TYPE);
    }
}
