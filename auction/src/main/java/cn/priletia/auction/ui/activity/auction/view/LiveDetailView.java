/*
 * Lot list panel: the base class inflates and binds it, intUI gives the list a vertical layout
 * manager and an adapter, and update rebuilds the adapter from a new lot list.
 */
package cn.priletia.auction.ui.activity.auction.view;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;

import cn.priletia.auction.R;
import cn.priletia.auction.adapter.LiveDetailLotAdapter;
import cn.priletia.auction.factory.bean.LotInAuctionItemBean;

import java.util.List;

public class LiveDetailView extends BaseInflaterView {

    @BindView(R.id.recycler_goods_list)
    RecyclerView mRecyclerGoodsList;
    private LiveDetailLotAdapter mAdapter;
    private Context mContext;
    private List<LotInAuctionItemBean> lotList;

    public LiveDetailView(Context context, View rootView) {
        super(context, rootView);
        mContext =context;
    }

    @Override
    public int setLayout() {
        return 0;
    }
    /**
     * Runs from the base constructor, so it sees mContext and lotList before this class assigns
     * them.
     */
    @Override
    public void intUI(Context context) {
        mAdapter = new LiveDetailLotAdapter(mContext, lotList);
        mRecyclerGoodsList.setLayoutManager(new LinearLayoutManager(mContext));
        mRecyclerGoodsList.setAdapter(mAdapter);
    }

    /**
     * Builds a fresh adapter for the given list and sets it, rather than notifying the old one, so
     * the list rebinds every row.
     */
    public void update(List<LotInAuctionItemBean> mList){
        lotList = mList;
        mAdapter = new LiveDetailLotAdapter(mContext, lotList);
        mRecyclerGoodsList.setAdapter(mAdapter);
    }
}
