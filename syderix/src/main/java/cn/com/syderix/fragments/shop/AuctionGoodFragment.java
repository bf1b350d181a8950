/*
 * Lists one shop's lots through ShopListFragment<AuctionGoodInfo>, differing from the
 * auction-session list only in its row adapter and in calling getAuctionGoodList.
 */
package cn.com.syderix.fragments.shop;

import android.support.v7.widget.RecyclerView;

import cn.com.syderix.views.adapters.auction.AuctionGoodAdapter;

import compat.json.Response;

import dorrenex.http.retrofit.AutoLoginCall;

import zenvavik.bean.AuctionGoodInfo;
import zenvavik.bean.Page;
import zenvavik.service.Services;

/**
 * 他人店铺的拍品
 */
public class AuctionGoodFragment extends ShopListFragment<AuctionGoodInfo> {

    public static AuctionGoodFragment newInstance(String shopId) {
        AuctionGoodFragment fragment = new AuctionGoodFragment();
        fragment.setArguments(shopArgs(shopId));
        return fragment;
    }

    @Override
    protected RecyclerView.Adapter createAdapter() {
        // The adapter gets the inherited items list itself, not a copy.
        return new AuctionGoodAdapter(items);
    }

    @Override
    protected AutoLoginCall<Response<Page<AuctionGoodInfo>>> request(String shopId, int pageNo, int pageSize) {
        // Paging values pass through unchanged; shopId is the only other value given.
        return Services.auctionService.getAuctionGoodList(pageNo, pageSize, null, null, shopId);
    }
}
