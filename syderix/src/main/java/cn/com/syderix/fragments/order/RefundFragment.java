/*
 * Lists the buyer's return orders, those with status 101, 102, 103 or 600, as a paged list.
 * Tapping a row opens that order's detail screen, read from the same list the adapter shows.
 */
package cn.com.syderix.fragments.order;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import cn.com.syderix.activitys.order.OrderDetailActivity;
import cn.com.syderix.fragments.PagedListFragment;
import cn.com.syderix.views.adapters.BaseRecyclerAdapter;
import cn.com.syderix.views.adapters.order.RefundAdapter;

import compat.json.Response;

import java.util.List;

import retrofit.Call;

import zenvavik.bean.OrderInfo;
import zenvavik.bean.Page;
import zenvavik.service.Services;

/**
 * 我的退货：申请退货（101）、卖家同意（102）、已寄回（103）、退货完成（600）的订单，点开看订单详情
 */
public class RefundFragment extends PagedListFragment<OrderInfo> {

    @Override
    protected RecyclerView.Adapter createAdapter(final List<OrderInfo> items) {
        RefundAdapter refundAdapter = new RefundAdapter(items);
        refundAdapter.setOnItemClickListener(new BaseRecyclerAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // Uses the tapped view's context to start the screen; the false flag is passed
                // through to OrderDetailActivity unchanged.
                OrderDetailActivity.start(view.getContext(), items.get(position).getId(), false);
            }
        });
        return refundAdapter;
    }

    @Override
    protected Call<Response<Page<OrderInfo>>> requestPage(int pageNo, int pageSize) {
        // All four return statuses go in a single request, so one list holds orders of every stage
        // in whatever order the server returns.
        return Services.orderService.getOrderList("buyer", pageNo, pageSize, "101", "102", "103", "600");
    }
}
