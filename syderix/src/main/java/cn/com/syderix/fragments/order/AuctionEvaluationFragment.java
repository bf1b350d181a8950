/*
 * Shows the buyer's orders with status code 500 as a paged list and opens the evaluation screen
 * for an order when its row is tapped. requestPage fetches one page, and createAdapter binds the
 * rows to the list it is given.
 */
package cn.com.syderix.fragments.order;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import cn.com.syderix.activitys.order.EvaluationActivity;
import cn.com.syderix.fragments.PagedListFragment;
import cn.com.syderix.views.adapters.BaseRecyclerAdapter;
import cn.com.syderix.views.adapters.order.AuctionEvaluationAdapter;

import compat.json.Response;

import java.util.List;

import retrofit.Call;

import zenvavik.bean.OrderInfo;
import zenvavik.bean.Page;
import zenvavik.service.Services;

/**
 * 待评价：已收货（500）的订单，点开去评价
 */
public class AuctionEvaluationFragment extends PagedListFragment<OrderInfo> {

    /**
     * Request code passed to EvaluationActivity.start, so that a result coming back from the
     * evaluation screen can be told apart from other results.
     */
    private static final int REQUEST_EVALUATE = 1;

    @Override
    protected RecyclerView.Adapter createAdapter(final List<OrderInfo> items) {
        AuctionEvaluationAdapter evaluationAdapter = new AuctionEvaluationAdapter(items);
        evaluationAdapter.setOnItemClickListener(new BaseRecyclerAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // Indexes the same list that was handed to the adapter, so position matches the
                // row the user tapped.
                EvaluationActivity.start(getActivity(), REQUEST_EVALUATE, items.get(position).getId());
            }
        });
        return evaluationAdapter;
    }

    @Override
    protected Call<Response<Page<OrderInfo>>> requestPage(int pageNo, int pageSize) {
        return Services.orderService.getOrderList("buyer", pageNo, pageSize, "500");
    }
}
