/*
 * Paged list of the user's auction sessions for one tab and one auction type. requestPage sends
 * the tab's status codes and the auction type from the arguments, and needsMyStore makes the base
 * class fetch myStoreId first.
 */
package cn.com.syderix.fragments;

import android.os.Bundle;
import android.support.v7.widget.RecyclerView;

import cn.com.syderix.views.adapters.MyAuctionAdapter;

import compat.json.Response;

import java.util.List;

import retrofit.Call;

import zenvavik.bean.AuctionInfo;
import zenvavik.bean.Page;
import zenvavik.service.Services;

/**
 * 我的店铺里某一状态的拍卖专场（现场拍或限时拍）
 */
public class AuctionListFragment extends PagedListFragment<AuctionInfo> {

    private static final String ARG_TAB_TYPE = "argumentTabType";
    private static final String ARG_AUCTION_TYPE = "argumentAuctionType";

    /**
     * 页签和它查询的专场状态码：申请中（草稿 1、未通过 101）、审核中 2、即将开始 3、进行中 10、已结束 100
     */
    public enum AuctionTabType {
        /**
         * APPLY joins draft and rejected in one status string, 1,101; every other tab sends a
         * single code.
         */
        APPLY("1,101"), CHECKING("2"), BEABOUTTO("3"), UNDERWAY("10"), HISTORY("100");

        private final String status;

        AuctionTabType(String status) {
            this.status = status;
        }
    }

    /**
     * @param auctionType 1 限时拍，2 现场拍
     */
    public static AuctionListFragment newInstance(AuctionTabType tabType, String auctionType) {
        AuctionListFragment fragment = new AuctionListFragment();
        Bundle args = new Bundle();
        args.putSerializable(ARG_TAB_TYPE, tabType);
        args.putString(ARG_AUCTION_TYPE, auctionType);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected boolean needsMyStore() {
        return true;
    }

    @Override
    protected RecyclerView.Adapter createAdapter(List<AuctionInfo> items) {
        return new MyAuctionAdapter(items);
    }

    @Override
    protected Call<Response<Page<AuctionInfo>>> requestPage(int pageNo, int pageSize) {
        // Tab and auction type come from the arguments set in newInstance, so a fragment recreated
        // by the system keeps querying the same tab.
        AuctionTabType tabType = (AuctionTabType) getArguments().getSerializable(ARG_TAB_TYPE);
        return Services.auctionService.getAuctionList(tabType.status, pageNo, pageSize,
                getArguments().getString(ARG_AUCTION_TYPE), myStoreId);
    }
}
