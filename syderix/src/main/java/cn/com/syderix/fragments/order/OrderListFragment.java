/*
 * Shows one order tab, either the buyer's own orders or the shop's orders, filtered by an
 * OrderStatus. newInstance stores the status and the seller flag in the fragment arguments.
 * createAdapter and requestPage read them back through getStatus and isSeller, so the arguments
 * must be set before either runs, which newInstance does.
 */
package cn.com.syderix.fragments.order;

import android.os.Bundle;
import android.support.v7.widget.RecyclerView;

import cn.com.syderix.fragments.PagedListFragment;
import cn.com.syderix.views.adapters.order.OrderAdapter;

import compat.json.Response;

import java.util.List;

import retrofit.Call;

import zenvavik.bean.OrderInfo;
import zenvavik.bean.Page;
import zenvavik.service.Services;

/**
 * 我的订单（买家）或店铺订单（卖家）的一个页签
 */
public class OrderListFragment extends PagedListFragment<OrderInfo> {

    private static final String ARG_STATUS = "argumentStatus";
    private static final String ARG_IS_SELLER = "argumentIsSeller";

    /**
     * 页签和它包含的订单状态码；ALL 不按状态筛选
     */
    public enum OrderStatus {
        /**
         * ALL passes no codes, so its varargs array is empty; every other tab sends exactly one
         * code, for example WAIT_SEND sends "2".
         */
        ALL(), WAIT_PAY("1"), WAIT_SEND("2"), WAIT_RECEIVE("3"), FINISH("500");

        private final String[] codes;

        OrderStatus(String... codes) {
            this.codes = codes;
        }
    }

    public static OrderListFragment newInstance(OrderStatus status, boolean isSeller) {
        OrderListFragment fragment = new OrderListFragment();
        Bundle args = new Bundle();
        args.putSerializable(ARG_STATUS, status);
        args.putBoolean(ARG_IS_SELLER, isSeller);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected RecyclerView.Adapter createAdapter(List<OrderInfo> items) {
        return new OrderAdapter(items, isSeller(), getStatus());
    }

    @Override
    protected Call<Response<Page<OrderInfo>>> requestPage(int pageNo, int pageSize) {
        // The role string picks the buyer or seller side. The status codes go as the trailing
        // varargs, so ALL sends none.
        return Services.orderService.getOrderList(isSeller() ? "seller" : "buyer", pageNo, pageSize, getStatus().codes);
    }

    private OrderStatus getStatus() {
        // Casts back the enum that newInstance stored with putSerializable.
        return (OrderStatus) getArguments().getSerializable(ARG_STATUS);
    }

    private boolean isSeller() {
        return getArguments().getBoolean(ARG_IS_SELLER);
    }
}
