/*
 * Shared base for paged lists: the view is a FrameLayout holding a SwipeRefreshLayout around a
 * RecyclerView plus a centered empty text, and every load goes through loadPage. loadPage moves to
 * the main thread, cancels the request in flight, fetches the store id first through loadMyStore
 * when needsMyStore asks for it, then requests the page and replaces or appends items. The field
 * call is the one request in flight: callbacks from a replaced call are ignored, and finishLoading
 * clears it, stops the spinner and updates the empty text.
 */
package cn.com.syderix.fragments;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.support.annotation.Nullable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import cn.com.syderix.callback.ResponseCallback;
import cn.com.syderix.utils.ToastUtils;

import com.zhenbaoshijie.R;

import compat.http.InvocationError;
import compat.http.Listener;
import compat.json.Response;

import java.util.ArrayList;
import java.util.List;

import retrofit.Call;

import zenvavik.bean.Page;
import zenvavik.bean.ShopInfo;
import zenvavik.network.RequestConstants;
import zenvavik.service.Services;

/**
 * 分页列表页（订单、退货、评价、流水、我的专场、我的拍品）的共同部分：下拉刷新，滑到底加载下一页，
 * 没有数据时显示提示。子类给出适配器和每一页的请求。
 */
public abstract class PagedListFragment<T> extends BaseFragment {

    /** 适配器显示的就是这个列表，加载时原地改动 */
    protected final List<T> items = new ArrayList<>();
    /**
     * Created once in onCreateView and reused when the view is rebuilt, so the list keeps its
     * items after returning from the back stack.
     */
    protected RecyclerView.Adapter adapter;
    /** needsMyStore 时第一次加载前向服务器取得的本人店铺 id */
    protected String myStoreId;

    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private SwipeRefreshLayout refreshLayout;
    private TextView emptyView;
    /**
     * The single request in flight, either shop or page, and null when idle; stale callbacks
     * compare against it.
     */
    private Call<?> call;
    /**
     * Last page loaded successfully; 0 means nothing loaded yet, which onActivityCreated uses to
     * decide whether to load.
     */
    private int loadedPage;
    private boolean hasMore;

    protected abstract RecyclerView.Adapter createAdapter(List<T> items);

    protected abstract Call<Response<Page<T>>> requestPage(int pageNo, int pageSize);

    /**
     * 请求要按本人店铺查询时返回 true，requestPage 里就可以用 myStoreId
     */
    protected boolean needsMyStore() {
        return false;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        Context context = inflater.getContext();
        if (adapter == null) {
            adapter = createAdapter(items);
        }
        RecyclerView recyclerView = new RecyclerView(context);
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        recyclerView.setAdapter(adapter);
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView view, int dx, int dy) {
                // Loads the next page only on a downward scroll that reaches the bottom while more
                // is expected and no request runs, so repeated scroll events do not stack
                // requests.
                if (dy > 0 && hasMore && call == null && !view.canScrollVertically(1)) {
                    loadPage(loadedPage + 1);
                }
            }
        });
        refreshLayout = new SwipeRefreshLayout(context);
        refreshLayout.addView(recyclerView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        refreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                loadPage(1);
            }
        });
        emptyView = new TextView(context);
        emptyView.setText(R.string.list_empty);
        emptyView.setVisibility(View.GONE);
        FrameLayout root = new FrameLayout(context);
        root.addView(refreshLayout);
        root.addView(emptyView, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        return root;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // When the view is rebuilt with data already loaded, only the empty text is restored and
        // nothing reloads.
        if (loadedPage == 0) {
            loadPage(1);
        } else {
            emptyView.setVisibility(items.isEmpty() ? View.VISIBLE : View.GONE);
        }
    }

    /**
     * 重新加载第一页，可在任何线程调用
     */
    public void refresh() {
        loadPage(1);
    }

    /**
     * 加载第 pageNo 页（1 起），第一页替换已有数据。可在任何线程调用；视图还没建好时不加载，建好后会自己加载第一页。
     */
    public void loadPage(final int pageNo) {
        if (Looper.myLooper() != Looper.getMainLooper()) {
            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    loadPage(pageNo);
                }
            });
            return;
        }
        if (refreshLayout == null) return;
        // A new load replaces the running one: a pull-to-refresh during a page-3 load cancels that
        // load.
        if (call != null) call.cancel();
        // Only page 1 shows the spinner; for later pages this also turns off a spinner left on by
        // a cancelled refresh.
        refreshLayout.setRefreshing(pageNo == 1);
        // The store id is fetched once; loadMyStore calls loadPage again with the same page once
        // it arrives.
        if (needsMyStore() && myStoreId == null) {
            loadMyStore(pageNo);
            return;
        }
        final Call<Response<Page<T>>> pageCall = requestPage(pageNo, RequestConstants.DEFAULT_PAGE_SIZE);
        call = pageCall;
        pageCall.enqueue(new ResponseCallback<>(new Listener<Response<Page<T>>>() {
            @Override
            public void onResponse(Response<Page<T>> response) {
                // A callback from a call that was replaced or cancelled is dropped, so a late page
                // cannot overwrite newer data.
                if (call != pageCall) return;
                List<T> list = response.getData() == null ? null : response.getData().getList();
                if (pageNo == 1) items.clear();
                if (list != null) items.addAll(list);
                loadedPage = pageNo;
                // A full page means more may follow: with a page size of 20, 20 items sets hasMore
                // and 7 clears it; an exact multiple costs one extra empty request at the end.
                hasMore = list != null && list.size() >= RequestConstants.DEFAULT_PAGE_SIZE;
                adapter.notifyDataSetChanged();
                finishLoading();
            }

            @Override
            public void onErrorResponse(InvocationError error) {
                if (call != pageCall) return;
                ToastUtils.show(error.getMessage());
                finishLoading();
            }
        }));
    }

    private void loadMyStore(final int pageNo) {
        final Call<Response<ShopInfo>> shopCall = Services.auctionService.getMyShop();
        call = shopCall;
        shopCall.enqueue(new ResponseCallback<>(new Listener<Response<ShopInfo>>() {
            @Override
            public void onResponse(Response<ShopInfo> response) {
                if (call != shopCall) return;
                call = null;
                // Without a store id the list is left unchanged and the spinner stops; nothing
                // retries until the next load.
                if (response.getData() != null && response.getData().getId() != null) {
                    myStoreId = response.getData().getId();
                    loadPage(pageNo);
                } else {
                    finishLoading();
                }
            }

            @Override
            public void onErrorResponse(InvocationError error) {
                if (call != shopCall) return;
                ToastUtils.show(error.getMessage());
                finishLoading();
            }
        }));
    }

    private void finishLoading() {
        call = null;
        if (refreshLayout != null) {
            refreshLayout.setRefreshing(false);
            emptyView.setVisibility(items.isEmpty() ? View.VISIBLE : View.GONE);
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The running request is cancelled with the view, and the view references are dropped so
        // later loadPage calls return early.
        if (call != null) {
            call.cancel();
            call = null;
        }
        refreshLayout = null;
        emptyView = null;
    }
}
