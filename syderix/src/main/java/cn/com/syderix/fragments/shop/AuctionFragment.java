/*
 * Gives ShopListFragment<AuctionInfo> what it needs to list one shop's auction sessions: an
 * adapter over the inherited items list and a service call for one page.
 */
package cn.com.syderix.fragments.shop;

import android.support.v7.widget.RecyclerView;

import cn.com.syderix.views.adapters.OtherShopAuctionAdapter;

import compat.json.Response;

import dorrenex.http.retrofit.AutoLoginCall;

import zenvavik.bean.AuctionInfo;
import zenvavik.bean.Page;
import zenvavik.service.Services;

/**
 * 他人店铺的拍卖专场（实时和限时）
 */
public class AuctionFragment extends ShopListFragment<AuctionInfo> {

    public static AuctionFragment newInstance(String shopId) {
        AuctionFragment fragment = new AuctionFragment();
        // The shop id is kept in the fragment arguments that shopArgs builds, so it survives
        // recreation.
        fragment.setArguments(shopArgs(shopId));
        return fragment;
    }

    @Override
    protected RecyclerView.Adapter createAdapter() {
        return new OtherShopAuctionAdapter(items);
    }

    @Override
    protected AutoLoginCall<Response<Page<AuctionInfo>>> request(String shopId, int pageNo, int pageSize) {
        // Only shopId narrows the query.
        return Services.auctionService.getAllAuctionList(null, pageNo, pageSize, null, shopId);
    }
}
