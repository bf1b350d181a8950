/*
 * Shows a paged list of promotion performance users with pull-to-refresh and load-more, fetched
 * through the presenter. onRefresh and onLoadMoreRequested set mIsRefresh and mPage and then ask
 * the presenter for a page. The presenter answers through getPromotionAchieveSuc or
 * getPromotionAchieveFailed, which read mIsRefresh to decide whether to replace or append rows and
 * how to end the load-more state. Tapping a row opens a chat with that user's IM account.
 */
package cn.priletia.auction.ui.activity.seller;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.priletia.auction.R;
import cn.priletia.auction.adapter.PromotionAchieveAdapter;
import cn.priletia.auction.contact.PromotionAchieveContact;
import cn.priletia.auction.factory.bean.PromotionAchieveUser;
import cn.priletia.auction.nim.session.SessionHelper;
import cn.priletia.auction.presenter.PromotionAchievePresenter;

import com.quamelia.core.mvp.MvpActivity;
import com.chad.library.adapter.base.BaseQuickAdapter;

import java.util.List;

/**
 * 推广业绩页
 */
public class PromotionAchieveActivity extends MvpActivity<PromotionAchievePresenter>
        implements PromotionAchieveContact.view, SwipeRefreshLayout.OnRefreshListener, BaseQuickAdapter.RequestLoadMoreListener {

    private static final String MC_ERROR_SHOP_NOT_FOUND = "mc_error_shop_not_found"; // 店铺不存在
    @BindView(R.id.tv_title)
    TextView mTvTitle;
    @BindView(R.id.tv_title_right)
    TextView mTvTitleRight;
    @BindView(R.id.rv_promotion_achieve)
    RecyclerView mRvPromotionAchieve;
    @BindView(R.id.swipe_content)
    SwipeRefreshLayout mSwipeRefreshLayout;
    /**
     * True while the pending request came from a refresh; the result callbacks use it to choose
     * replacing over appending and to decide whether mPage must be rolled back.
     */
    private boolean mIsRefresh;
    private int mPage = 1;
    /**
     * Page size sent to the presenter and compared with the returned row count to detect the last
     * page.
     */
    private final int PAGE_ROWS = 10;
    private PromotionAchieveAdapter mAdapter;

    @Override
    public PromotionAchievePresenter initPresenter() {
        return new PromotionAchievePresenter(this);
    }

    @Override
    public void initView() {
        ButterKnife.bind(this);
        setTitle(getString(R.string.spread_performance));
        mSwipeRefreshLayout.setOnRefreshListener(this);
        initAdapter();
        initData();
    }

    private void initData() {
        // Setting refreshing by code only shows the spinner and does not fire the listener, so
        // onRefresh is called directly to start the first load.
        mSwipeRefreshLayout.setRefreshing(true);
        onRefresh();
    }

    private void initAdapter() {
        mAdapter = new PromotionAchieveAdapter();
        LinearLayoutManager mLayoutManager = new LinearLayoutManager(this);
        mRvPromotionAchieve.setLayoutManager(mLayoutManager);
        mRvPromotionAchieve.setAdapter(mAdapter);
        mAdapter.setOnLoadMoreListener(this, mRvPromotionAchieve);
        mAdapter.disableLoadMoreIfNotFullPage(mRvPromotionAchieve);
        mAdapter.disableLoadMoreIfNotFullPage();

        mAdapter.setOnItemClickListener((adapter, view, position) -> {
            // Starts a peer-to-peer session only when the tapped user has a non-empty IM username.
            if (!TextUtils.isEmpty(((PromotionAchieveUser) adapter.getData().get(position)).getImUser().getUsername())) {
                SessionHelper.startP2PSession(mContext, ((PromotionAchieveUser) adapter.getData().get(position)).getImUser().getUsername());
            }
        });
    }

    @Override
    public int setLayout() {
        return R.layout.activity_promotion_achieve;
    }

    @OnClick(R.id.iv_back)
    public void onViewClicked() {
        finish();
    }

    @Override
    public void onRefresh() {
        mIsRefresh = true;
        // A refresh always restarts from page 1, so the next load-more asks for page 2.
        mPage = 1;
        presenter.getPromotionAchieveData(mPage, PAGE_ROWS);
    }

    @Override
    public void onLoadMoreRequested() {
        mIsRefresh = false;
        mPage++;
        presenter.getPromotionAchieveData(mPage, PAGE_ROWS);
    }

    @Override
    public void getPromotionAchieveSuc(int rows, List<PromotionAchieveUser> datas) {
        if (mIsRefresh) {
            mSwipeRefreshLayout.setRefreshing(false);
            mAdapter.setNewData(datas);
        } else {
            mAdapter.addData(datas);
        }
        // A short page ends paging: with PAGE_ROWS at 10, rows of 7 calls loadMoreEnd and disables
        // load-more, while rows of 10 keeps it enabled for the next page.
        if (rows < PAGE_ROWS) {
            mAdapter.loadMoreEnd();
            mAdapter.setEnableLoadMore(false);
        } else {
            mAdapter.loadMoreComplete();
            mAdapter.setEnableLoadMore(true);
        }
    }

    @Override
    public void getPromotionAchieveFailed(String errCode, String errMsg) {
        mSwipeRefreshLayout.setRefreshing(false);
        // Only a failed load-more rolls back the page: if page 3 failed, mPage returns to 2, so
        // the retry asks for page 3 again.
        if (!mIsRefresh) {
            mPage--;
            mAdapter.loadMoreFail();
        }
        // The shop-not-found code shows the empty state instead of a toast with the message.
        if (errCode.equals(MC_ERROR_SHOP_NOT_FOUND)) {
            // 店铺不存在
            showEmpty();
        } else {
            showShortToastMsg(errMsg);
        }
    }
}
