package zenvavik.service;

import compat.json.Response;

import retrofit.http.Body;
import retrofit.http.GET;
import retrofit.http.POST;
import retrofit.http.Query;

import zenvavik.bean.AgreeInfo;
import zenvavik.bean.AuctionGoodInfo;
import zenvavik.bean.AuctionInfo;
import zenvavik.bean.CollectionInfo;
import zenvavik.bean.Page;

import dorrenex.http.retrofit.AutoLoginCall;

/**
 * 系统服务
 */
public interface SystemService {

    //评论
    @POST(value = "systemApi/comment")
    AutoLoginCall<Response<Object>> comment();

    //添加取消收藏
    @POST(value = "systemApi/collection")
    AutoLoginCall<Response<Boolean>> collection(@Body CollectionInfo collectionInfo);

    //点赞
    @POST(value = "systemApi/agree")
    AutoLoginCall<Response<Object>> agree(@Body AgreeInfo agreeInfo);

    //获取收藏列表
    @GET(value = "entity/collectionSalesroomlist")
    AutoLoginCall<Response<Page<AuctionInfo>>> getCollectionAuctionList(@Query(value = "pageNo") int pageNo, @Query(value = "pageSize") int pageSize);

    //获取点赞拍品列表
    @GET(value = "entity/agreeGoodslist")
    AutoLoginCall<Response<Page<AuctionGoodInfo>>> getAgreeGoodsList(@Query(value = "pageNo") int pageNo, @Query(value = "pageSize") int pageSize);


}
