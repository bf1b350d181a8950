/*
 * Paged list for another user's shop. The shop id lives in the arguments; subclasses supply an
 * adapter over items and the request for one page, and loadData either replaces items or appends
 * to them. Page 1 loads once the activity is created, and each downward scroll that reaches the
 * bottom asks for pageNo + 1 while hasMore is set and no load is running. finishLoading clears the
 * loading flag and ends the host's refresh when the host is OthersShopActivity.
 */
package cn.com.syderix.fragments.shop;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import cn.com.syderix.activitys.shop.OthersShopActivity;
import cn.com.syderix.callback.ResponseCallback;
import cn.com.syderix.fragments.BaseFragment;
import cn.com.syderix.utils.ToastUtils;

import compat.http.InvocationError;
import compat.http.Listener;
import compat.json.Response;

import dorrenex.http.retrofit.AutoLoginCall;

import java.util.ArrayList;
import java.util.List;

import zenvavik.bean.Page;

/**
 * 他人店铺的分页列表：滑到底加载下一页，列表在顶部时才允许页面下拉刷新
 */
abstract class ShopListFragment<T> extends BaseFragment {

    protected static final String ARG_SHOP_ID = "argumentShopID";
    /**
     * Page size sent to the server; a page holding fewer items than this marks the end of the
     * list.
     */
    private static final int PAGE_SIZE = 10;

    /**
     * Subclass adapters are built over this same list, so notifyDataSetChanged picks up changes
     * made to it in place.
     */
    protected final List<T> items = new ArrayList<>();
    private RecyclerView.Adapter adapter;
    /**
     * Last page loaded successfully; the next scroll load asks for the page after it.
     */
    private int pageNo = 1;
    /**
     * True between sending a request and handling its reply, so the scroll listener cannot start a
     * second load.
     */
    private boolean loading;
    /**
     * Starts true so that the first scroll to the bottom may load page 2.
     */
    private boolean hasMore = true;

    protected static Bundle shopArgs(String shopId) {
        Bundle args = new Bundle();
        args.putString(ARG_SHOP_ID, shopId);
        return args;
    }

    protected abstract RecyclerView.Adapter createAdapter();

    protected abstract AutoLoginCall<Response<Page<T>>> request(String shopId, int pageNo, int pageSize);

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        final RecyclerView recyclerView = new RecyclerView(getContext());
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        adapter = createAdapter();
        recyclerView.setAdapter(adapter);
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView rv, int dx, int dy) {
                // The host may refresh only when the list cannot scroll up any further, that is,
                // when it is at its top.
                if (getActivity() instanceof OthersShopActivity) {
                    ((OthersShopActivity) getActivity()).setCanRefresh(!rv.canScrollVertically(-1));
                }
                // dy > 0 limits this to downward scrolls, and canScrollVertically(1) being false
                // means the bottom has been reached.
                if (dy > 0 && !rv.canScrollVertically(1) && hasMore && !loading) {
                    loadData(pageNo + 1);
                }
            }
        });
        return recyclerView;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        loadData(1);
    }

    /**
     * 加载第 page 页，第 1 页替换列表
     */
    public void loadData(final int page) {
        // Set before the request is sent, so a scroll during the request cannot queue a duplicate.
        loading = true;
        request(getArguments().getString(ARG_SHOP_ID), page, PAGE_SIZE).enqueue(new ResponseCallback<>(new Listener<Response<Page<T>>>() {
            @Override
            public void onResponse(Response<Page<T>> response) {
                // When the fragment is no longer added, the reply is dropped and items stay as
                // they were.
                if (!finishLoading()) {
                    return;
                }
                List<T> list = response.getData() == null ? null : response.getData().getList();
                // Page 1 replaces the list, so a refresh does not append to the old items.
                if (page == 1) {
                    items.clear();
                }
                if (list != null) {
                    items.addAll(list);
                }
                // pageNo moves only on success, so a failed page is asked for again with the same
                // number on the next scroll.
                pageNo = page;
                // Example with PAGE_SIZE 10: a page of 10 keeps hasMore true, while a page of 7,
                // or an empty or missing list, sets it false and stops further scroll loads.
                hasMore = list != null && list.size() >= PAGE_SIZE;
                adapter.notifyDataSetChanged();
            }

            @Override
            public void onErrorResponse(InvocationError error) {
                // A failure only shows a toast; items, pageNo and hasMore are left unchanged.
                if (finishLoading()) {
                    ToastUtils.show(error.getMessage());
                }
            }
        }));
    }

    private boolean finishLoading() {
        loading = false;
        // loading is cleared before this check, so a detached fragment never stays stuck in the
        // loading state.
        if (!isAdded()) {
            return false;
        }
        if (getActivity() instanceof OthersShopActivity) {
            ((OthersShopActivity) getActivity()).finishRefresh();
        }
        return true;
    }
}
