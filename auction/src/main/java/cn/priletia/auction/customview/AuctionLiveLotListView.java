/*
 * Inflates a small lot list into a given parent and shows the auction lots in a vertical
 * RecyclerView through LiveSpinnerAdapter. The list starts hidden, and a caller shows it through
 * getmLiveLotList. update replaces the adapter data and scrolls to a position when it is in range.
 * Tapping an item reports that lot's id to an optional listener.
 */
package cn.priletia.auction.customview;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindColor;
import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.priletia.auction.R;
import cn.priletia.auction.adapter.LiveSpinnerAdapter;
import cn.priletia.auction.factory.bean.LotItemInLiveAuctionBean;

import com.chad.library.adapter.base.BaseQuickAdapter;

import java.util.List;

/**
 * 功能描述：拍卖底部 直播拍品展示列表
 */

public class AuctionLiveLotListView {

    private View mRootView;
    /**
     * Passed to the adapter at construction. The shown code never assigns it, so real rows only
     * arrive through update.
     */
    private List<LotItemInLiveAuctionBean> imageList;//拍品列表数据源
    private LiveSpinnerAdapter mAdapter;
    private Context mContent;
    @BindView(R.id.live_auction_lot_small_list)
    RecyclerView mLiveLotList;
    private View liveHeaderView;
    //直播透明色
    @BindColor(R.color.ph_translation)
    int mColorTranslation;

    public AuctionLiveLotListView(Context context, View rootView) {
        this.mContent = context;
        this.mRootView = rootView;
        // With a non-null parent, inflate attaches the layout to mRootView and returns the parent
        // itself. So liveHeaderView is the parent, binding searches the whole parent, and the
        // background color is applied to the parent.
        liveHeaderView = LayoutInflater.from(mContent).inflate(R.layout.live_lot_list_view, (ViewGroup) mRootView);
        // Must come before setBackgroundColor, because binding is what fills mColorTranslation.
        // Before binding, the int is still 0.
        ButterKnife.bind(this, liveHeaderView);
        liveHeaderView.setBackgroundColor(mColorTranslation);
        initSpinnerAdapter();
    }

    private void initSpinnerAdapter() {
        mAdapter = new LiveSpinnerAdapter(mContent, imageList);
        // Nothing in this class makes the list visible again. Callers do that through
        // getmLiveLotList.
        mLiveLotList.setVisibility(View.GONE);
        mLiveLotList.setLayoutManager(new LinearLayoutManager(mContent));
        mLiveLotList.setAdapter(mAdapter);
        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                if (onLotItemClickListener != null) {
                    // Passes the clicked lot's id.
                    onLotItemClickListener.onClick(((LotItemInLiveAuctionBean) adapter.getData().get(position)).getId());
                }
            }
        });
    }

    /**
     * 更新拍品列表
     *
     * @param liveLotListBean
     */
    public void update(List<LotItemInLiveAuctionBean> liveLotListBean, int position) {
        // The bound is checked against the new list, which is set before scrolling.
        mAdapter.setNewData(liveLotListBean);
        // The size check uses the data that was just set. With 3 items, position 2 scrolls and
        // position 3 does not.
        if (mLiveLotList != null && mAdapter != null && mAdapter.getData().size() > position) {
            mLiveLotList.scrollToPosition(position);
        }
    }

    /**
     * Bound to the RecyclerView itself with an empty body. Item taps go through the adapter
     * listener instead.
     */
    @OnClick(R.id.live_auction_lot_small_list)
    public void onViewClicked() {
    }

    public RecyclerView getmLiveLotList() {
        return mLiveLotList;
    }

    public interface OnLotItemClickListener {
        void onClick(long lotId);

    }

    /**
     * Optional. When it is null, item taps are ignored.
     */
    private OnLotItemClickListener onLotItemClickListener;

    public OnLotItemClickListener getOnLotItemClickListener() {
        return onLotItemClickListener;
    }

    public void setOnLotItemClickListener(OnLotItemClickListener onLotItemClickListener) {
        this.onLotItemClickListener = onLotItemClickListener;
    }
}
