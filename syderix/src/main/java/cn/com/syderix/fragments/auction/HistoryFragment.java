/*
 * Lists live-type auctions in the finished status as a paged list. createAdapter wraps the given
 * list in a LiveHistoryAuctionAdapter, and createCall builds each page request from the page
 * number and size it receives.
 */
package cn.com.syderix.fragments.auction;

import android.content.Context;
import android.support.v7.widget.RecyclerView;

import cn.com.syderix.fragments.PageListFragment;
import cn.com.syderix.views.adapters.LiveHistoryAuctionAdapter;

import compat.json.Response;

import java.util.List;

import zenvavik.bean.AuctionInfo;
import zenvavik.bean.Page;
import zenvavik.service.Services;

import dorrenex.http.retrofit.AutoLoginCall;

/**
 * 实时拍卖：已结束的专场列表。
 */
public class HistoryFragment extends PageListFragment<AuctionInfo> {

    public static HistoryFragment newInstance(Context context) {
        return new HistoryFragment();
    }

    @Override
    protected RecyclerView.Adapter createAdapter(List<AuctionInfo> data) {
        return new LiveHistoryAuctionAdapter(data);
    }

    @Override
    protected AutoLoginCall<Response<Page<AuctionInfo>>> createCall(int pageNo, int pageSize) {
        // This is the same query as the appointment tab except for STATUS_FINISHED, so the two
        // tabs split live auctions by status.
        return Services.auctionService.getAuctionList(STATUS_FINISHED, pageNo, pageSize, TYPE_LIVE);
    }
}
