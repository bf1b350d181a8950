/*
 * Retrofit declarations for auction rooms, auction goods, bid records, live stream info, shops,
 * the home page and uploading or editing goods. The paths are relative to the base URL that
 * Services passes to Retrofit. Each call returns an AutoLoginCall wrapping the server's Response
 * envelope, so the body's result code matters as well as the HTTP status. List calls take pageNo
 * and pageSize and return a Page. A trailing varargs query such as storeId is sent as one repeated
 * parameter per element, and passing none leaves it out.
 */
package zenvavik.service;

import compat.json.Response;

import retrofit.http.Body;
import retrofit.http.GET;
import retrofit.http.POST;
import retrofit.http.Path;
import retrofit.http.Query;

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
    @GET(value = "entity/salesroom/{id}")
    AutoLoginCall<Response<AuctionInfo>> getAuction(@Path(value = "id") String salesroomID);


    /**
     * The id goes into the path, so id 42 requests entity/goods/42.
     */
    @GET(value = "entity/goods/{id}")
    AutoLoginCall<Response<AuctionGoodInfo>> getAuctionGood(@Path(value = "id") String goodId);

    //获取拍卖商品列表信息
    @GET(value = "entity/goodslist")
    AutoLoginCall<Response<Page<AuctionGoodInfo>>> getAuctionGoodList(@Query(value = "pageNo") int pageNo, @Query(value = "pageSize") int pageSize, @Query(value = "status") String status, @Query(value = "idsNotIn") String idsNotIn, @Query(value = "storeId") String... storeId);

    //获取拍卖专场列表信息
    @GET(value = "entity/salesroomlist")
    AutoLoginCall<Response<Page<AuctionInfo>>> getAuctionList(@Query(value = "status") String status, @Query(value = "pageNo") int pageNo, @Query(value = "pageSize") int pageSize, @Query(value = "types") String types, @Query(value = "storeId") String... storeId);

    //获取全部拍卖专场列表信息
    @GET(value = "entity/allSalesroomList")
    AutoLoginCall<Response<Page<AuctionInfo>>> getAllAuctionList(@Query(value = "status") String status, @Query(value = "pageNo") int pageNo, @Query(value = "pageSize") int pageSize, @Query(value = "saleroomTypes") String types, @Query(value = "storeId") String... storeId);

    //获取竞拍记录
    @GET(value = "order/bidList/{salesroomId}/{goodsId}")
    AutoLoginCall<Response<Page<TimingBidInfo>>> getBidList(@Path(value = "salesroomId") String salesroomId, @Path(value = "goodsId") String goodsId, @Query(value = "pageNo") int pageNo, @Query(value = "pageSize") int pageSize);

    //申请拍卖专场/重新申请//是否草稿
    @POST(value = "entity/newsalesroom/{isDraft}")
    AutoLoginCall<Response<AuctionInfo>> applyAuction(@Body ApplyAuctionInfo applyAuctionInfo, @Path(value = "isDraft") boolean isDraft);

    /**
     * Takes the same body and draft flag as applyAuction but posts to the edit path. The boolean
     * is written into the path as text, for example entity/editsalesroom/true.
     */
    @POST(value = "entity/editsalesroom/{isDraft}")
    AutoLoginCall<Response<AuctionInfo>> editAuction(@Body ApplyAuctionInfo applyAuctionInfo, @Path(value = "isDraft") boolean isDraft);

    //填写资料接口
    @POST(value = "entity/salesroom/submit")
    AutoLoginCall<Response<AuctionInfo>> updateAuction(@Body AuctionInfo applyAuctionInfo);

    //直播竞拍
    @POST(value = "order/bid")
    AutoLoginCall<Response<Object>> liveBid(@Body LiveBidInfo liveBidInfo);

    //获取直播相关地址
    @GET(value = "entity/liveInfo/{salesroomId}")
    AutoLoginCall<Response<GetLiveUrlInfo>> getLiveUrl(@Path(value = "salesroomId") String salesroomId);

    //获取店铺信息
    @GET(value = "entity/mystore")
    AutoLoginCall<Response<ShopInfo>> getMyShop();

    //根据id获取店铺信息
    @GET(value = "entity/store/{id}")
    AutoLoginCall<Response<ShopInfo>> getStore(@Path(value = "id") String id);

    //获取首页信息
    @GET(value = "entity/firstpage")
    AutoLoginCall<Response<HomeShowInfo>> getHomeData();

    //上传拍品
    @POST(value = "entity/newgoods")
    AutoLoginCall<Response<AuctionGoodInfo>> uploadAuctionGood(@Body AddAuctionGoodInfo addAuctionGoodInfo);

    //编辑拍品
    @POST(value = "entity/editGoods")
    AutoLoginCall<Response<Object>> editGoods(@Body AddAuctionGoodInfo addAuctionGoodInfo);


}
