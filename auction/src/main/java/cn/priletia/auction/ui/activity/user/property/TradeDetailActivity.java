/*
 * Shows the user's trade records as a paged list, with pull-to-refresh and scroll-to-load-more. A
 * refresh asks the presenter for the first page of TRADE_PAGE_ROWS rows, and a load-more raises
 * mTradePage and asks for that page. The presenter answers through the four Suc/Fail callbacks.
 * These rebuild or extend the shared mData list that the adapter shows, and use the row count to
 * decide whether more pages may exist. The flags mIsRefresh and isLoadMore keep a refresh and a
 * load-more from overlapping.
 */
package cn.priletia.auction.ui.activity.user.property;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.priletia.auction.R;
import cn.priletia.auction.adapter.TradeDetailAdapter;
import cn.priletia.auction.contact.TradeDetailContact;
import cn.priletia.auction.factory.bean.BillBriefInfoBean;
import cn.priletia.auction.factory.bean.ResponseDataPage;
import cn.priletia.auction.presenter.TradeDetailPresenter;

import com.quamelia.core.mvp.MvpActivity;
import com.chad.library.adapter.base.BaseQuickAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * 交易明细
 */
public class TradeDetailActivity extends MvpActivity<TradeDetailPresenter> implements TradeDetailContact.view, BaseQuickAdapter.RequestLoadMoreListener {

    @BindView(R.id.recycler_detail)
    RecyclerView mRecyclerDetail;
    @BindView(R.id.swipe_content)
    SwipeRefreshLayout mSwipeRefreshLayout;

    private TradeDetailAdapter mAdapter;
    private List<BillBriefInfoBean> mData;
    /**
     * Page size for every request; any page that returns fewer rows than this is treated as the
     * last one.
     */
    private final int TRADE_PAGE_ROWS=10;
    /**
     * One-based number of the page last requested: a pull refresh resets it to 1, load-more raises
     * it before the request, and a failed load-more lowers it again.
     */
    private int mTradePage=1;
    /**
     * True while a refresh request is in flight; it is set before each refresh request and cleared
     * in both refresh callbacks.
     */
    private boolean mIsRefresh=false;

    @Override
    public int setLayout() {
        return R.layout.trade_detail_activity;
    }

    public void initView() {
        ButterKnife.bind(this);
        setTitle("交易明细");

        initAdapter();
        initData();
    }

    private void initData() {
        // Sets the spinner and the flag before the first request, so a pull gesture during the
        // initial load is ignored by onRefresh.
        mSwipeRefreshLayout.setRefreshing(true);
        mIsRefresh=true;
        presenter.refreshTradeList(TRADE_PAGE_ROWS);
    }

    private void initAdapter(){
        mData=new ArrayList<>();
        mAdapter = new TradeDetailAdapter(this,mData);
        mRecyclerDetail.setLayoutManager(new LinearLayoutManager(this));
        mAdapter.bindToRecyclerView(mRecyclerDetail);
        mAdapter.disableLoadMoreIfNotFullPage();
        mAdapter.setOnLoadMoreListener(this,mRecyclerDetail);
        mSwipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // A second pull while a refresh is running is dropped rather than sending a
                // duplicate request.
                if(mIsRefresh){
                    return;
                }
                // A pull during load-more only stops the spinner, so mTradePage is not reset to 1
                // while the next page is still in flight.
                if(isLoadMore){
                    mSwipeRefreshLayout.setRefreshing(false);
                    return;
                }
                mIsRefresh=true;
                mTradePage=1;
                presenter.refreshTradeList(TRADE_PAGE_ROWS);
            }
        });
        mRecyclerDetail.setAdapter(mAdapter);
    }
    @Override
    public TradeDetailPresenter initPresenter() {
        return new TradeDetailPresenter(this);
    }

    @Override
    public void refreshTradeListSuc(ResponseDataPage<BillBriefInfoBean> data) {
        // The list is cleared before the null check, so a response with null rows leaves the
        // screen empty.
        mData.clear();
        mSwipeRefreshLayout.setRefreshing(false);
        if(data.getRows()==null){
            mAdapter.notifyDataSetChanged();
            mAdapter.loadMoreEnd();
            mAdapter.setEnableLoadMore(false);
            mIsRefresh=false;
            return;
        }
        // With 10 rows per page, a reply of 10 rows keeps load-more enabled, while a reply of 7
        // marks the end and turns it off.
        if (data.getRows().size()<TRADE_PAGE_ROWS){
            mAdapter.loadMoreEnd();
            mAdapter.setEnableLoadMore(false);
        }else {
            mAdapter.loadMoreComplete();
            mAdapter.setEnableLoadMore(true);
        }
        mData.addAll(data.getRows());
        mAdapter.notifyDataSetChanged();
        mIsRefresh=false;
    }

    @Override
    public void refreshTradeListFail(String msg) {
        mSwipeRefreshLayout.setRefreshing(false);
        showShortToastMsg(msg);
        mIsRefresh=false;
    }

    @Override
    public void loadTradeListSuc(ResponseDataPage<BillBriefInfoBean> data) {
        mSwipeRefreshLayout.setRefreshing(false);
        // Null rows on a later page keep the rows already shown and only end load-more.
        if(data.getRows()==null){
            mAdapter.loadMoreEnd();
            mAdapter.setEnableLoadMore(false);
            isLoadMore=false;
            return;
        }
        if (data.getRows().size()<TRADE_PAGE_ROWS){
            mAdapter.loadMoreEnd();
            mAdapter.setEnableLoadMore(false);
        }else {
            mAdapter.loadMoreComplete();
            mAdapter.setEnableLoadMore(true);
        }
        mData.addAll(data.getRows());
        mAdapter.notifyDataSetChanged();
        isLoadMore=false;
    }

    @Override
    public void loadTradeListFail(String msg) {
        // Rolls the page back so a retry asks for the same page: if page 2 fails, the counter
        // returns to 1 and the next load-more requests 2 again.
        mTradePage--;
        isLoadMore=false;
        mSwipeRefreshLayout.setRefreshing(false);
        showShortToastMsg(msg);
    }
    /**
     * True while a load-more request is in flight; it blocks repeated load-more triggers and makes
     * onRefresh ignore pulls.
     */
    private boolean isLoadMore;
    @Override
    public void onLoadMoreRequested() {
        if(isLoadMore){
            return;
        }
        isLoadMore=true;
        // Increment before the request: after the first refresh (page 1), the first load-more asks
        // for page 2.
        mTradePage++;
        presenter.loadTradeList(mTradePage,TRADE_PAGE_ROWS);
    }
}
