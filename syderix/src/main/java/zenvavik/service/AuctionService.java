package zenvavik.service;

import compat.json.Response;

import e.a.a_2;
import e.a.f_2;
import e.a.m;
import e.a.q;
import e.a.r;

import zenvavik.bean.AddAuctionGoodInfo;
import zenvavik.bean.ApplyAuctionInfo;
import zenvavik.bean.AuctionGoodInfo;
import zenvavik.bean.AuctionInfo;
import zenvavik.bean.HomeShowInfo;
import zenvavik.bean.LiveBidInfo;
import zenvavik.bean.Page;
import zenvavik.bean.ShopInfo;
import zenvavik.bean.TimingBidInfo;

import dorrenex.http.retrofit.AutoLoginCall;

/**
 * 拍卖类服务
 */
public interface AuctionService {

    //获取拍卖专场信息
    @f_2(a = "entity/salesroom/{id}")
    AutoLoginCall<Response<AuctionInfo>> getAuction(@q(a = "id") String salesroomID);


    @f_2(a = "entity/goods/{id}")
    AutoLoginCall<Response<AuctionGoodInfo>> getAuctionGood(@q(a = "id") String goodId);

    //获取拍卖商品列表信息
    @f_2(a = "entity/goodslist")
    AutoLoginCall<Response<Page<AuctionGoodInfo>>> getAuctionGoodList(@r(a = "pageNo") int pageNo, @r(a = "pageSize") int pageSize, @r(a = "status") String status, @r(a = "idsNotIn") String idsNotIn, @r(a = "storeId") String... storeId);

    //获取拍卖专场列表信息
    @f_2(a = "entity/salesroomlist")
    AutoLoginCall<Response<Page<AuctionInfo>>> getAuctionList(@r(a = "status") String status, @r(a = "pageNo") int pageNo, @r(a = "pageSize") int pageSize, @r(a = "types") String types, @r(a = "storeId") String... storeId);

    //获取全部拍卖专场列表信息
    @f_2(a = "entity/allSalesroomList")
    AutoLoginCall<Response<Page<AuctionInfo>>> getAllAuctionList(@r(a = "status") String status, @r(a = "pageNo") int pageNo, @r(a = "pageSize") int pageSize, @r(a = "saleroomTypes") String types, @r(a = "storeId") String... storeId);

    //获取竞拍记录
    @f_2(a = "order/bidList/{salesroomId}/{goodsId}")
    AutoLoginCall<Response<Page<TimingBidInfo>>> getBidList(@q(a = "salesroomId") String salesroomId, @q(a = "goodsId") String goodsId, @r(a = "pageNo") int pageNo, @r(a = "pageSize") int pageSize);

    //申请拍卖专场/重新申请//是否草稿
    @m(a = "entity/newsalesroom/{isDraft}")
    AutoLoginCall<Response<AuctionInfo>> applyAuction(@a_2 ApplyAuctionInfo applyAuctionInfo, @q(a = "isDraft") boolean isDraft);

    @m(a = "entity/editsalesroom/{isDraft}")
    AutoLoginCall<Response<AuctionInfo>> editAuction(@a_2 ApplyAuctionInfo applyAuctionInfo, @q(a = "isDraft") boolean isDraft);

    //填写资料接口
    @m(a = "entity/salesroom/submit")
    AutoLoginCall<Response<AuctionInfo>> updateAuction(@a_2 AuctionInfo applyAuctionInfo);

    //直播竞拍
    @m(a = "order/bid")
    AutoLoginCall<Response<Object>> liveBid(@a_2 LiveBidInfo liveBidInfo);

    //获取直播相关地址
    @f_2(a = "entity/liveInfo/{salesroomId}")
    AutoLoginCall<Response<GetLiveUrlInfo>> getLiveUrl(@q(a = "salesroomId") String salesroomId);

    //获取店铺信息
    @f_2(a = "entity/mystore")
    AutoLoginCall<Response<ShopInfo>> getMyShop();

    //根据id获取店铺信息
    @f_2(a = "entity/store/{id}")
    AutoLoginCall<Response<ShopInfo>> getStore(@q(a = "id") String id);

    //获取首页信息
    @f_2(a = "entity/firstpage")
    AutoLoginCall<Response<HomeShowInfo>> getHomeData();

    //上传拍品
    @m(a = "entity/newgoods")
    AutoLoginCall<Response<AuctionGoodInfo>> uploadAuctionGood(@a_2 AddAuctionGoodInfo addAuctionGoodInfo);

    //编辑拍品
    @m(a = "entity/editGoods")
    AutoLoginCall<Response<Object>> editGoods(@a_2 AddAuctionGoodInfo addAuctionGoodInfo);


}
