/*
 * Pull-to-refresh paged list on HFRecyclerView: onActivityCreated and pull-down load page 1, the
 * load-more listener loads mNextPage, and each response updates mData, which the adapter from
 * createAdapter shows directly. Subclasses supply the adapter and an AutoLoginCall per page; each
 * call is registered with BaseFragment under one tag so it is cancelled when the fragment is
 * destroyed.
 */
package cn.com.syderix.fragments;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import cn.com.syderix.callback.ResponseCallback;
import cn.com.syderix.utils.ToastUtils;
import cn.com.syderix.views.widgets.SpaceItemDecoration;

import compat.http.InvocationError;
import compat.http.Listener;
import compat.json.Response;

import java.util.ArrayList;
import java.util.List;

import ptr.header.OnPullDownRefreshListener;
import ptr.ptrview.HFRecyclerView;
import ptr.ptrview.recyclerview.loadmore.LoadMoreListener;

import zenvavik.bean.Page;
import zenvavik.network.RequestConstants;

import dorrenex.http.retrofit.AutoLoginCall;

/**
 * 分页列表：打开时和下拉刷新时取第 1 页，滑到底部加载下一页，已取满服务器给的总数后不再加载。
 * 子类给出列表的 adapter 和取某一页的请求。列表带下拉头部，所以 adapter 位置比数据位置大 1。
 */
public abstract class PageListFragment<T> extends BaseFragment {

    /** 拍卖专场类型：限时 */
    protected static final String TYPE_TIMING = "1";
    /** 拍卖专场类型：实时（直播） */
    protected static final String TYPE_LIVE = "2";
    /** 未开始和进行中的专场 */
    protected static final String STATUS_COMING = "3,10";
    /** 已结束的专场 */
    protected static final String STATUS_FINISHED = "100";

    private static final String CALL_LOAD_PAGE = "callLoadPage";

    /**
     * The same list instance is handed to the adapter; it is cleared and appended in place, never
     * replaced, so the adapter keeps seeing it.
     */
    protected final List<T> mData = new ArrayList<>();
    private HFRecyclerView mRecyclerView;
    private RecyclerView.Adapter mAdapter;
    /** 下一次加载更多要取的页码 */
    private int mNextPage = 1;

    protected abstract RecyclerView.Adapter createAdapter(List<T> data);

    protected abstract AutoLoginCall<Response<Page<T>>> createCall(int pageNo, int pageSize);

    protected RecyclerView.LayoutManager createLayoutManager(Context context) {
        return new LinearLayoutManager(context);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        Context context = inflater.getContext();
        mRecyclerView = new HFRecyclerView(context);
        mRecyclerView.setLayoutManager(createLayoutManager(context));
        mRecyclerView.addItemDecoration(new SpaceItemDecoration(12));
        // The adapter is kept in mAdapter so responses can notify it.
        mRecyclerView.setAdapter(mAdapter = createAdapter(mData));
        mRecyclerView.setOnPullDownRefreshListener(new OnPullDownRefreshListener() {
            @Override
            public void onRefresh() {
                loadPage(1);
            }
        });
        mRecyclerView.setOnLoadMoreListener(new LoadMoreListener() {
            @Override
            public void onLoadMore() {
                loadPage(mNextPage);
            }
        });
        return mRecyclerView;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        loadPage(1);
    }

    private void loadPage(final int pageNo) {
        AutoLoginCall<Response<Page<T>>> call = createCall(pageNo, RequestConstants.DEFAULT_PAGE_SIZE);
        call.enqueue(new ResponseCallback<>(new Listener<Response<Page<T>>>() {
            @Override
            public void onResponse(Response<Page<T>> response) {
                Page<T> page = response.getData();
                List<T> list = page == null ? null : page.getList();
                // Page 1, from the first load or a refresh, replaces the list; any later page
                // appends to it.
                if (pageNo == 1) {
                    mData.clear();
                }
                if (list != null) {
                    mData.addAll(list);
                }
                // The next page follows the page just loaded: after page 3, load-more asks for
                // page 4, even if page 3 came back empty.
                mNextPage = pageNo + 1;
                mAdapter.notifyDataSetChanged();
                // More remains only while the last page was non-empty and the loaded total is
                // below the server count: 20 loaded of 45 means more, 45 of 45 means none. A null
                // page gives a null list, so the short circuit never calls getCount on it.
                boolean hasMore = list != null && !list.isEmpty() && mData.size() < page.getCount();
                mRecyclerView.finishLoading(true, hasMore);
            }

            @Override
            public void onErrorResponse(InvocationError error) {
                ToastUtils.show(error.getMessage());
                // On failure load-more stays enabled, and since mNextPage was not advanced the
                // retry asks for the same page.
                mRecyclerView.finishLoading(false, true);
            }
        }));
        // Registered so BaseFragment.onDestroy cancels it if it is still pending.
        addCall(CALL_LOAD_PAGE, call);
    }
}
