/*
 * Lists the auction goods the user has liked as a paged list, two per row. Pages are fetched from
 * the system service.
 */
package cn.com.syderix.fragments.partin;

import android.content.Context;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;

import cn.com.syderix.fragments.PageListFragment;
import cn.com.syderix.views.adapters.LimitAucionGoodAdapter;

import compat.json.Response;

import java.util.List;

import zenvavik.bean.AuctionGoodInfo;
import zenvavik.bean.Page;
import zenvavik.service.Services;

import dorrenex.http.retrofit.AutoLoginCall;

/**
 * 我参与的：我点过赞的拍品，两列网格。
 */
public class PraiseFragment extends PageListFragment<AuctionGoodInfo> {

    public static PraiseFragment newInstance() {
        return new PraiseFragment();
    }

    @Override
    protected RecyclerView.Adapter createAdapter(List<AuctionGoodInfo> data) {
        return new LimitAucionGoodAdapter(data);
    }

    @Override
    protected RecyclerView.LayoutManager createLayoutManager(Context context) {
        // Replaces the superclass's layout manager with a two-column grid; the adapter is
        // unchanged, so each item fills one grid cell.
        return new GridLayoutManager(context, 2);
    }

    @Override
    protected AutoLoginCall<Response<Page<AuctionGoodInfo>>> createCall(int pageNo, int pageSize) {
        // Only the page number and size are sent; no status or type filter applies.
        return Services.systemService.getAgreeGoodsList(pageNo, pageSize);
    }
}
