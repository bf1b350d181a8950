/*
 * Lists timed auctions in the finished status as a paged list. createAdapter wraps the given list
 * in a LimitTimeAuctionAdapterV2, and createCall builds each page request from the page number and
 * size it receives.
 */
package cn.com.syderix.fragments.timing;

import android.content.Context;
import android.support.v7.widget.RecyclerView;

import cn.com.syderix.fragments.PageListFragment;
import cn.com.syderix.views.adapters.LimitTimeAuctionAdapterV2;

import compat.json.Response;

import java.util.List;

import zenvavik.bean.AuctionInfo;
import zenvavik.bean.Page;
import zenvavik.service.Services;

import dorrenex.http.retrofit.AutoLoginCall;

/**
 * 限时拍卖：已结束的专场列表，点开看专场详情。
 */
public class HistoryListFragment extends PageListFragment<AuctionInfo> {

    public static HistoryListFragment newInstance(Context context) {
        return new HistoryListFragment();
    }

    @Override
    protected RecyclerView.Adapter createAdapter(List<AuctionInfo> data) {
        return new LimitTimeAuctionAdapterV2(data);
    }

    @Override
    protected AutoLoginCall<Response<Page<AuctionInfo>>> createCall(int pageNo, int pageSize) {
        // Differs from the upcoming timed tab only in STATUS_FINISHED, and from the live history
        // tab only in TYPE_TIMING.
        return Services.auctionService.getAuctionList(STATUS_FINISHED, pageNo, pageSize, TYPE_TIMING);
    }
}
