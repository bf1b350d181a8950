/*
 * Shows a two-column, paged list of warehouse lots for one auction and lets the user tick lots,
 * then returns the newly ticked ones to the caller. The intent carries the auction id and the lots
 * already chosen. Those are removed from every loaded page and count toward a shared cap of 32.
 * Requests go through the presenter, 300 rows at a time. isRefresh and isLoadMore are set before
 * each request so the success and failure callbacks know whether to replace the list, append to it
 * or roll back the page number.
 */
package cn.priletia.auction.ui.activity.auction.livehouse;

import android.content.Intent;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.priletia.auction.R;
import cn.priletia.auction.adapter.LotWareHouseAdapter;
import cn.priletia.auction.contact.AuctionWareContact;
import cn.priletia.auction.factory.bean.ShopLotItemBean;
import cn.priletia.auction.presenter.AuctionWareLotPresenter;
import cn.priletia.auction.ui.activity.warehouse.BabyAddActivity;

import com.quamelia.core.mvp.MvpActivity;
import com.chad.library.adapter.base.BaseQuickAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * 选择拍品
 */
public class AuctionWareActivity extends MvpActivity<AuctionWareLotPresenter>
        implements AuctionWareContact.view, BaseQuickAdapter.RequestLoadMoreListener, SwipeRefreshLayout.OnRefreshListener {
    /**
     * Caps lots passed in through KEY_SELECT plus lots ticked on this screen, taken together.
     */
    private static final int MAX = 32;
    public static final String KEY_AUCTION_ID = "key_id";
    public static final String KEY_SELECT = "key_select";
    @BindView(R.id.swipe_layout)
    SwipeRefreshLayout mSwipeLayout;
    @BindView(R.id.recycler_lot)
    RecyclerView mRecyclerLot;
    @BindView(R.id.tv_btn_commit)
    TextView mTvBtnCommit;
    private long mAuctionId;
    private int pageIndex = 1;
    private boolean isRefresh = false;
    private boolean isLoadMore = false;
    /**
     * Page size. A reply of exactly this many items is read as a sign that another page may
     * follow.
     */
    private final int ROWS = 300;
    private LotWareHouseAdapter mAdapter;
    private List<ShopLotItemBean> mDataList = new ArrayList<>();
    /**
     * Lots chosen before this screen opened. They are never shown and never returned, but they use
     * up part of MAX.
     */
    private List<ShopLotItemBean> mSelectList;
    /**
     * Lots ticked on this screen. This list, not mDataList, is what the commit button sends back.
     */
    private ArrayList<ShopLotItemBean> mSelectListEnable;

    @Override
    public void initView() {
        // The loading view stays up until getLotDataSuc calls showContent or getLotDataFailed
        // calls showError.
        showLoading();
        ButterKnife.bind(this);
        initEvent();
        loadData();
        initTitle();
        initAdapter();
        initBtn();
    }

    private void initEvent() {
        if (getIntent() != null) {
            // When the extra is absent the auction id falls back to 0.
            this.mAuctionId = getIntent().getLongExtra(KEY_AUCTION_ID, 0);
            this.mSelectList = (List<ShopLotItemBean>) getIntent().getSerializableExtra(KEY_SELECT);
            mSelectListEnable = new ArrayList<>();
        }
    }

    @Override
    protected void reload() {
        // Re-requests the current pageIndex and, on success, replaces the list rather than
        // appending to it.
        isRefresh = true;
        loadData();
    }

    @Override
    public void showEmpty() {
        super.showEmpty();
    }

    private void initTitle() {
        setTitle("拍品仓库", "添加拍品", view -> startActivityForResult(BabyAddActivity.class, 0));
    }


    private void initAdapter() {
        mAdapter = new LotWareHouseAdapter(mContext, mDataList);
        GridLayoutManager manager = new GridLayoutManager(this, 2);
        mAdapter.setOnLoadMoreListener(this, mRecyclerLot);
        mSwipeLayout.setOnRefreshListener(this);
        mRecyclerLot.setLayoutManager(manager);
        mRecyclerLot.setAdapter(mAdapter);
        mAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            switch (view.getId()) {
                case R.id.layout_parent:
                    // Only taps on layout_parent toggle a lot. The button label is redrawn
                    // afterwards so the count stays current.
                    switchChooseStatus((ShopLotItemBean) adapter.getData().get(position));
                    initBtn();
                    break;
            }
        });
    }


    private void initBtn() {

        // With three lots ticked, the label is the dialog_sure string followed by two spaces and
        // "(3)". With none ticked, the count is left off.
        if (mSelectListEnable != null && mSelectListEnable.size() > 0) {
            mTvBtnCommit.setText(getString(R.string.dialog_sure) + "  (" + mSelectListEnable.size() + ")");
        } else {
            mTvBtnCommit.setText(getString(R.string.dialog_sure));
        }
    }

    private void switchChooseStatus(ShopLotItemBean bean) {
        // The flag is flipped first and undone if the cap is hit. For example, with 30 lots passed
        // in, the room left is 32 - 30 = 2. A third tick finds a size of 2, which is not below 2,
        // so the flag is cleared again and the max toast is shown.
        bean.setSelect(!bean.isSelect());
        if (bean.isSelect()) {
            if (mSelectListEnable.size() < MAX - mSelectList.size()) {
                mSelectListEnable.add(bean);
            } else {
                bean.setSelect(false);
                showShortToastMsg(R.string.auction_add_lot_max);
            }
        } else {
            // Removal matches by ShopLotItemBean.equals, the same test syncSelectList relies on.
            mSelectListEnable.remove(bean);
        }
        mAdapter.notifyDataSetChanged();
    }


    @OnClick(R.id.tv_btn_commit)
    public void onViewClicked() {
        Intent intent = new Intent();
        // Only this screen's picks go back. mSelectListEnable is declared as an ArrayList so it
        // can be passed as a Serializable extra.
        intent.putExtra(KEY_SELECT, mSelectListEnable);
        setResult(RESULT_OK, intent);
        finish();
    }

    @Override
    public void getLotDataSuc(List<ShopLotItemBean> list) {
        if (isRefresh) {
            // A refresh starts from an empty list, while a load-more appends to what is already
            // there.
            mDataList.clear();
        }
        mSwipeLayout.setRefreshing(false);
        mDataList.addAll(list);
        // Lots already chosen are filtered out by equals, so they drop out even when the reply
        // holds new instances of them.
        mDataList.removeAll(mSelectList);
        // The picked objects are put back into the list so their selected state survives a refresh
        // or a new page.
        syncSelectList(mDataList,mSelectListEnable);
        // A full page of 300 keeps load-more active. A page of, say, 120 ends paging.
        if (list.size() == ROWS)
            mAdapter.loadMoreComplete();
        else
            mAdapter.loadMoreEnd();
        mAdapter.notifyDataSetChanged();
        isRefresh = false;
        isLoadMore = false;
        showContent();

    }

    @Override
    public void getLotDataFailed(String msg) {
        mSwipeLayout.setRefreshing(false);
        // Only a failed load-more steps pageIndex back, so the next scroll asks for the same page
        // again. A failed first load or refresh shows the error view instead.
        if (isLoadMore) {
            pageIndex--;
            mAdapter.loadMoreFail();
        } else showError();
        showShortToastMsg(msg);
        isRefresh = false;
        isLoadMore = false;
    }

    private void syncSelectList(List<ShopLotItemBean> datalist, List<ShopLotItemBean> selelist) {
        if (selelist != null && selelist.size() > 0) {
            // Each loaded lot that equals a picked lot is replaced by the picked instance. The
            // adapter then draws its selected flag, and later toggles act on the same object held
            // in mSelectListEnable.
            for (int i = 0; i < datalist.size(); i++) {
                for (int j = 0; j < selelist.size(); j++) {
                    if (datalist.get(i).equals(selelist.get(j))) {
                        datalist.set(i, selelist.get(j));
                    }
                }
            }
        }
    }

    @Override
    public AuctionWareLotPresenter initPresenter() {
        return new AuctionWareLotPresenter(this);
    }

    @Override
    public void onRefresh() {
        isRefresh = true;
        pageIndex = 1;
        loadData();
    }

    @Override
    public int setLayout() {
        return R.layout.auction_ware_activity;
    }

    @Override
    public void onLoadMoreRequested() {
        isLoadMore = true;
        pageIndex++;
        loadData();
    }

    private void loadData() {
        presenter.getLotDatas(mAuctionId, pageIndex, ROWS);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any return from the add screen, whatever its result code, reloads from page 1 so a newly
        // added lot can appear.
        onRefresh();
    }
}
