/*
 * A chat list built from a RecyclerView laid out in reverse, so position 0 sits at the bottom,
 * plus a standalone LoadMoreView taken from the inflated layout. Scrolling up into the top edge
 * shows a ChatLoadMoreView footer item and calls the listener once. canLoadMore then blocks
 * further calls until finishLoadMore re-arms it. startLoadMore drives the standalone LoadMoreView
 * instead. The caller's adapter sits inside a WrapperAdapter, which holds the footer.
 */
package ptr.ptrview;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RelativeLayout;

import res.AppResources;

import ptr.ptrview.recyclerview.WrapperAdapter;
import ptr.ptrview.recyclerview.loadmore.BaseLoadMoreView;
import ptr.ptrview.recyclerview.loadmore.ChatLoadMoreView;
import ptr.ptrview.recyclerview.loadmore.LoadMoreListener;
import ptr.ptrview.recyclerview.loadmore.LoadMoreView;

/**
 * 聊天列表，滑动到顶部时加载更多。
 */
public class ChatListView extends RelativeLayout {

    private View rootView;
    private LoadMoreView loadMoreView;
    /**
     * This is the spinner item placed in the list while a scroll-triggered load is pending; it is
     * created once and reused.
     */
    private ChatLoadMoreView chatLoadMoreView;
    private RecyclerView recyclerView;
    private WrapperAdapter wrapperAdapter;
    private LoadMoreListener loadMoreListener;
    private boolean loadMoreEnable = true;
    private boolean canLoadMore = true;

    public ChatListView(Context context) {
        super(context);
        initView();
    }

    public ChatListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public ChatListView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    private void initView() {
        // inflate attaches the layout to this view and returns this view, so the lookups below
        // search this view's own children.
        rootView = inflate(getContext(), AppResources.layout.view_chat_list, this);
        loadMoreView = (LoadMoreView)rootView.findViewById(AppResources.id.chat_list_loadMoreView);
        chatLoadMoreView = new ChatLoadMoreView(getContext());
        recyclerView = (RecyclerView)rootView.findViewById(AppResources.id.chat_list_recyclerView);
        wrapperAdapter = new WrapperAdapter();
        recyclerView.setAdapter(wrapperAdapter);
        recyclerView.setHasFixedSize(true);
        LinearLayoutManager linearLayoutManager =  new LinearLayoutManager(getContext());
        // Reverse layout places position 0 at the bottom and fills upward, so the top edge is the
        // far end of the data.
        linearLayoutManager.setReverseLayout(true);
        recyclerView.setLayoutManager(linearLayoutManager);
        //关闭边缘的滑动效果
        recyclerView.setOverScrollMode(RecyclerView.OVER_SCROLL_NEVER);
        // The check runs on every scroll step rather than when scrolling goes idle, so the load
        // fires as soon as the top edge is hit while moving up.
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                if (recyclerView.getLayoutManager() != null) {
                    // canScrollVertically(int direction): 负数表示顶部，正数表示底部
                    //滑动到顶部后，加载数据
                    if (dy < 0 && !recyclerView.canScrollVertically(-1)) {
                        // canLoadMore is cleared while a load is pending and after finishLoadMore reports
                        // a successful load with no more data; a listener and loadMoreEnable are also required.
                        if(getLoadMoreEnable() && loadMoreListener != null && canLoadMore) {
                            // The flag is cleared before the listener is called, so later scroll
                            // events in the same gesture or fling cannot start a second load.
                            canLoadMore = false;
                            showLoadMoreItem();
                            loadMoreListener.onLoadMore();
                        }
                    }
                }
            }
        });
    }

    public void setLoadMoreEnable(boolean enable) {
        loadMoreEnable = enable;
    }

    public boolean getLoadMoreEnable() {
        return loadMoreEnable;
    }

    public void setOnLoadMoreListener(LoadMoreListener loadMoreListener){
        this.loadMoreListener = loadMoreListener;
    }

    /**
     * Only the inner adapter is replaced; the wrapper stays on the RecyclerView, so the footer
     * slot keeps working.
     */
    public void setAdapter(RecyclerView.Adapter adapter) {
        if(wrapperAdapter != null) {
            wrapperAdapter.setInnerAdapter(adapter);
        }
    }

    /**
     * This uses the standalone LoadMoreView rather than the in-list footer: it shows that view in
     * LOADING, removes any footer item and calls the listener at once. canLoadMore is left as it
     * is.
     */
    public void startLoadMore() {
        loadMoreView.setVisibility(VISIBLE);
        loadMoreView.setLoadMoreState(BaseLoadMoreView.LoadMoreState.LOADING);
        removeLoadMoreItem();
        if(loadMoreListener != null) {
            loadMoreListener.onLoadMore();
            loadMoreView.setOnLoadMoreListener(loadMoreListener);
        }
    }

    /**
     * Under reverse layout, position 0 is at the bottom, so this jumps to the bottom edge.
     */
    public void scrollToTop(){
        if(recyclerView != null) {
            recyclerView.scrollToPosition(0);
        }
    }

    /**
     * 加载完成。
     *
     * @param loadSuccess 是否加载成功
     * @param hasMore 是否还有更多数据
     * @param update 是否更新加载更多视图
     */
    public void finishLoadMore(boolean loadSuccess, boolean hasMore,boolean update) {
        // The flag is re-armed first so that every outcome allows a new scroll-triggered load;
        // only a success with no more data disarms it again. For example, (false, any, true) shows
        // LOAD_FAIL on the standalone view, removes the footer and leaves loading armed.
        canLoadMore = true;
        if (loadSuccess) {
            // When update is false, the standalone LoadMoreView is left untouched.
            if(update) {
                loadMoreView.setVisibility(GONE);
            }
            if (hasMore) {
                removeLoadMoreItem();
            } else {
                // This removes the footer just as removeLoadMoreItem does, and then also stops
                // further scroll-triggered loads.
                wrapperAdapter.setFooterView(null);
                canLoadMore = false;
            }
        } else {
            if(update) {
                loadMoreView.setLoadMoreState(BaseLoadMoreView.LoadMoreState.LOAD_FAIL);
            }
            removeLoadMoreItem();
        }
    }

    /**
     * The footer is the ChatLoadMoreView item, which appears inside the scrolling list.
     */
    private void showLoadMoreItem() {
        if(wrapperAdapter != null && chatLoadMoreView != null){
            wrapperAdapter.setFooterView(chatLoadMoreView);
        }
    }

    private void removeLoadMoreItem() {
        if(wrapperAdapter != null){
            wrapperAdapter.setFooterView(null);
        }
    }
}
