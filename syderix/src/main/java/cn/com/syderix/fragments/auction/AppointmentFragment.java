/*
 * Lists live-type auctions in the upcoming status as a paged list. createAdapter wraps the list it
 * is given in a LiveAppointmentAuctionAdapter, and createCall builds the request for one page from
 * the page number and size it receives.
 */
package cn.com.syderix.fragments.auction;

import android.content.Context;
import android.support.v7.widget.RecyclerView;

import cn.com.syderix.fragments.PageListFragment;
import cn.com.syderix.views.adapters.LiveAppointmentAuctionAdapter;

import compat.json.Response;

import java.util.List;

import zenvavik.bean.AuctionInfo;
import zenvavik.bean.Page;
import zenvavik.service.Services;

import dorrenex.http.retrofit.AutoLoginCall;

/**
 * 实时拍卖：预约（未开始和正在直播）的专场列表。
 */
public class AppointmentFragment extends PageListFragment<AuctionInfo> {

    public static AppointmentFragment newInstance(Context context) {
        return new AppointmentFragment();
    }

    @Override
    protected RecyclerView.Adapter createAdapter(List<AuctionInfo> data) {
        return new LiveAppointmentAuctionAdapter(data);
    }

    @Override
    protected AutoLoginCall<Response<Page<AuctionInfo>>> createCall(int pageNo, int pageSize) {
        // STATUS_COMING and TYPE_LIVE are not declared here and come from the superclass; only the
        // status differs from the live history tab.
        return Services.auctionService.getAuctionList(STATUS_COMING, pageNo, pageSize, TYPE_LIVE);
    }
}
