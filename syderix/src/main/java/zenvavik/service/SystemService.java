package zenvavik.service;

import compat.json.Response;

import e.a.a_2;
import e.a.f_2;
import e.a.m;
import e.a.r;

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
    @m(a = "systemApi/comment")
    AutoLoginCall<Response<Object>> comment();

    //添加取消收藏
    @m(a = "systemApi/collection")
    AutoLoginCall<Response<Boolean>> collection(@a_2 CollectionInfo collectionInfo);

    //点赞
    @m(a = "systemApi/agree")
    AutoLoginCall<Response<Object>> agree(@a_2 AgreeInfo agreeInfo);

    //获取收藏列表
    @f_2(a = "entity/collectionSalesroomlist")
    AutoLoginCall<Response<Page<AuctionInfo>>> getCollectionAuctionList(@r(a = "pageNo") int pageNo, @r(a = "pageSize") int pageSize);

    //获取点赞拍品列表
    @f_2(a = "entity/agreeGoodslist")
    AutoLoginCall<Response<Page<AuctionGoodInfo>>> getAgreeGoodsList(@r(a = "pageNo") int pageNo, @r(a = "pageSize") int pageSize);


}
