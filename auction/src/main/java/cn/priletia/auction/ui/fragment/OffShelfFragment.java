/*
 * Lists the user's draft auctions in a paged, pull-to-refresh RecyclerView. Pages of ROWS items
 * are requested from OffShelfPresenter by mPageIndex. isRefresh and isLoadMore record which kind
 * of request is in flight. Success uses them to decide whether to replace the list, and failure
 * uses them to roll the page back. Tapping an item opens the preview or editor according to its
 * status. Deleting asks for confirmation first and removes the item locally on success. Becoming
 * visible triggers a full refresh.
 */
package cn.priletia.auction.ui.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.priletia.auction.R;
import cn.priletia.auction.adapter.MyLiveAuctionAdapter;
import cn.priletia.auction.contact.OffShelfContact;
import cn.priletia.auction.factory.bean.HomeAuctionItemBean;
import cn.priletia.auction.presenter.OffShelfPresenter;
import cn.priletia.auction.ui.activity.auction.livehouse.AddAuctionSpaceActivity;
import cn.priletia.auction.ui.activity.auction.livehouse.AuctionPreviewActivity;
import cn.priletia.auction.utils.DialogUtil;

import com.quamelia.core.mvp.MvpFragment;
import com.chad.library.adapter.base.BaseQuickAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * 我的拍场 - 草稿（下架中）
 */
public class OffShelfFragment extends MvpFragment<OffShelfPresenter> implements OffShelfContact.view, SwipeRefreshLayout.OnRefreshListener, BaseQuickAdapter.RequestLoadMoreListener {

    @BindView(R.id.recycler_view)
    RecyclerView mRecyclerView;
    @BindView(R.id.swipe_layout)
    SwipeRefreshLayout mSwipeLayout;

    /**
     * One-based page number sent with each request.
     */
    private int mPageIndex = 1;
    /**
     * Page size. A page returning fewer rows than this marks the end of the list.
     */
    private final int ROWS = 10;

    private MyLiveAuctionAdapter mAdapter;
    /**
     * Backing list handed to the adapter; the callbacks change it and then notify the adapter.
     */
    private List<HomeAuctionItemBean> mDataList = new ArrayList<>();
    /**
     * Remembered at confirm time so onDeleteSuc knows which row to remove.
     */
    private HomeAuctionItemBean mCurrentDelete;
    private Handler mHandlr;
    private boolean isRefresh = false;
    private boolean isLoadMore = false;

    public static OffShelfFragment newInstance() {
        OffShelfFragment fragment = new OffShelfFragment();
        Bundle bundle = new Bundle();
        fragment.setArguments(bundle);
        return fragment;
    }

    private void initUI() {
        // Shows the loading state and requests the current page, then sets up the list and
        // listeners.
        showLoading();
        loadData();
        initAdapter();
    }

    @Override
    public void initView() {
        ButterKnife.bind(this, getRootView());
        mHandlr = new Handler();
        initUI();
    }

    private void initAdapter() {
        mSwipeLayout.setOnRefreshListener(this);
        mAdapter = new MyLiveAuctionAdapter(_mActivity, mDataList);
        mAdapter.setAction("auction_lot");
        mAdapter.setOnLoadMoreListener(this);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(_mActivity));
        mRecyclerView.setAdapter(mAdapter);
        mAdapter.setOnItemClickListener((adapter, view, position) -> {
            HomeAuctionItemBean bean = (HomeAuctionItemBean) adapter.getData().get(position);
            // Status W opens the preview and D opens the editor; any other status ignores the tap.
            switch (bean.getStatus()) {
                case W:
                    navigationPreview(bean.getId());
                    break;
                case D:
                    navigationEdit(bean.getId());
                    break;
                default:
                    break;
            }
        });
        mAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            if (view.getId() == R.id.tv_delete_auction) {
                // The presenter call is made only from the dialog's confirm button; cancel has no
                // listener.
                DialogUtil.showDialogTwoButton(_mActivity, getString(R.string.notice), getString(R.string.delete_auction_notice),
                        getString(R.string.cancel), null, getString(R.string.sure), (dialog, which) -> {
                            // The row is read by position when the user confirms, not when the
                            // dialog opens.
                            mCurrentDelete = mAdapter.getData().get(position);
                            presenter.deleteAuction(mCurrentDelete.getId());
                        });
            }
        });
    }

    /**
     * 跳转到预览页
     */
    private void navigationPreview(long auctionId) {
        Intent intent = new Intent(_mActivity, AuctionPreviewActivity.class);
        intent.putExtra("auction_id", auctionId);
        startActivity(intent);
    }

    /**
     * 跳转到编辑页
     */
    private void navigationEdit(long auctionId) {
        Intent intent = new Intent(_mActivity, AddAuctionSpaceActivity.class);
        intent.putExtra("auction_id", auctionId);
        startActivity(intent);
    }

    @Override
    public void getDraftAuctionSuc(List<HomeAuctionItemBean> dataList) {
        // A refresh replaces the list; a load-more appends to it.
        if (isRefresh) {
            mDataList.clear();
        }
        mSwipeLayout.setRefreshing(false);
        mDataList.addAll(dataList);
        // Example: a full page of 10 calls loadMoreComplete, so another page may follow. Seven
        // rows, or zero, calls loadMoreEnd. With exactly 20 drafts, page 3 returns zero rows and
        // ends the list.
        if (dataList.size() == ROWS) {
            //可能还有下一页
            mAdapter.loadMoreComplete();
        } else {
            //完成，没有下一页了
            mAdapter.loadMoreEnd();
        }
        mAdapter.notifyDataSetChanged();
        // Both flags reset so the next response is classified by whichever action starts it.
        isRefresh = false;
        isLoadMore = false;
        showContent();
    }

    @Override
    public void getDraftAuctionFailed(String err) {
        mSwipeLayout.setRefreshing(false);
        if (isLoadMore) {
            // Undoes the increment from onLoadMoreRequested so a retry asks for the same page. A
            // failed page 3 falls back to 2, and the next load-more asks for 3 again.
            mPageIndex--;
            mAdapter.loadMoreFail();
        } else {
            // A failed first load or refresh shows the full error state rather than a footer
            // failure.
            showError();
        }
        showShortToastMsg(err);
        isRefresh = false;
        isLoadMore = false;
    }

    @Override
    public void onDeleteSuc() {
        //本地移除，然后刷新列表
        if (mCurrentDelete != null) {
            // Removes the remembered bean from the adapter's data and redraws the list.
            mAdapter.getData().remove(mCurrentDelete);
            mAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onError(String msg) {
        showShortToastMsg(msg);
    }

    @Override
    public OffShelfPresenter initPresenter() {
        return new OffShelfPresenter(this);
    }

    private void loadData() {
        presenter.getDraftAuctionList(mPageIndex, ROWS);
    }

    @Override
    public void onRefresh() {
        // Page 1 plus the refresh flag makes the next success replace the whole list.
        isRefresh = true;
        mPageIndex = 1;
        loadData();
    }

    @Override
    public void onLoadMoreRequested() {
        isLoadMore = true;
        // Advances before requesting; getDraftAuctionFailed decrements it if the page fails.
        mPageIndex++;
        loadData();
    }

    @Override
    public void showEmpty() {
        super.showEmpty();
        // Stops the pull-to-refresh spinner when the empty state appears.
        mSwipeLayout.setRefreshing(false);
    }

    @Override
    protected void reload() {
        showLoading();
        // Marks the request as a refresh so the rows already shown are cleared when data arrives.
        isRefresh = true;
        loadData();
    }

    @Override
    public int setLayout() {
        return R.layout.on_shelf_fragment;
    }

    /**
     * Latest visibility hint, used by hintRefresh.
     */
    private boolean isVisible;

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // The flag is stored before hintRefresh runs, since that method reads it.
        isVisible = isVisibleToUser;
        hintRefresh();
    }

    /**
     * Refreshes from page 1 only while the fragment is marked visible.
     */
    public void hintRefresh(){
        if (isVisible) {
            onRefresh();
        }
    }
}
