/*
 * Lists the auctions the user has saved as a paged list. Pages are fetched from the system service
 * and shown with the same adapter the other-shop auction tab uses.
 */
package cn.com.syderix.fragments.partin;

import android.support.v7.widget.RecyclerView;

import cn.com.syderix.fragments.PageListFragment;
import cn.com.syderix.views.adapters.OtherShopAuctionAdapter;

import compat.json.Response;

import java.util.List;

import zenvavik.bean.AuctionInfo;
import zenvavik.bean.Page;
import zenvavik.service.Services;

import dorrenex.http.retrofit.AutoLoginCall;

/**
 * 我参与的：我收藏的拍卖专场（限时和实时两种样式）。
 */
public class CollectFragment extends PageListFragment<AuctionInfo> {

    public static CollectFragment newInstance() {
        return new CollectFragment();
    }

    @Override
    protected RecyclerView.Adapter createAdapter(List<AuctionInfo> data) {
        return new OtherShopAuctionAdapter(data);
    }

    @Override
    protected AutoLoginCall<Response<Page<AuctionInfo>>> createCall(int pageNo, int pageSize) {
        // Unlike the auction tabs, this call sends no status or type filter, only the page number
        // and size.
        return Services.systemService.getCollectionAuctionList(pageNo, pageSize);
    }
}
