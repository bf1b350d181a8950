/*
 * Lists timed auctions in the upcoming status as a paged list. createAdapter wraps the given list
 * in a LimitTimeAuctionAdapter, and createCall builds each page request from the page number and
 * size it receives.
 */
package cn.com.syderix.fragments.timing;

import android.content.Context;
import android.support.v7.widget.RecyclerView;

import cn.com.syderix.fragments.PageListFragment;
import cn.com.syderix.views.adapters.LimitTimeAuctionAdapter;

import compat.json.Response;

import java.util.List;

import zenvavik.bean.AuctionInfo;
import zenvavik.bean.Page;
import zenvavik.service.Services;

import dorrenex.http.retrofit.AutoLoginCall;

/**
 * 限时拍卖：未开始和进行中的专场列表，点开进入竞拍。
 */
public class AuctionListFragment extends PageListFragment<AuctionInfo> {

    public static AuctionListFragment newInstance(Context context) {
        return new AuctionListFragment();
    }

    @Override
    protected RecyclerView.Adapter createAdapter(List<AuctionInfo> data) {
        return new LimitTimeAuctionAdapter(data);
    }

    @Override
    protected AutoLoginCall<Response<Page<AuctionInfo>>> createCall(int pageNo, int pageSize) {
        // Differs from the finished timed tab only in STATUS_COMING, and from the live appointment
        // tab only in TYPE_TIMING.
        return Services.auctionService.getAuctionList(STATUS_COMING, pageNo, pageSize, TYPE_TIMING);
    }
}
