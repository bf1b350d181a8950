/*
 * Retrofit endpoints for orders from the buyer's or seller's side: detail, counts, status-filtered
 * paged lists, and the return, receipt, address and tracking steps. The buyerOrSeller strings
 * become path segments, so their exact values pick the server route. Each status value is sent as
 * its own repeated status query parameter, and passing none leaves the filter out.
 */
package zenvavik.service;

import compat.json.Response;

import retrofit.http.Body;
import retrofit.http.GET;
import retrofit.http.POST;
import retrofit.http.Path;
import retrofit.http.Query;

import zenvavik.bean.OrderCountInfo;
import zenvavik.bean.OrderInfo;
import zenvavik.bean.Page;
import zenvavik.bean.UpdateAddressInfo;

import dorrenex.http.retrofit.AutoLoginCall;

/**
 * 订单接口
 */
public interface OrderService {

    //根据订单id获取订单详情
    @GET(value = "order/order/{id}")
    AutoLoginCall<Response<OrderInfo>> getOrder(@Path(value = "id") String orderId);

    //根据用户id获取订单数
    //buyerOrseller 买家/卖家
    @GET(value = "order/orderCount/{buyerOrseller}/{userId}")
    AutoLoginCall<Response<OrderCountInfo>> getOrderCount(@Path(value = "buyerOrseller") String buyerOrseller , @Path(value = "userId") String userId);

    //获取订单列表
    //buyerOrSeller 买家/卖家
    @GET(value = "order/{buyerOrSeller}")
    AutoLoginCall<Response<Page<OrderInfo>>> getOrderList(@Path(value = "buyerOrSeller") String buyerOrSeller, @Query(value = "pageNo") int pageNo, @Query(value = "pageSize") int pageSize, @Query(value = "status") String... status);

    //退货
    @POST(value = "order/reback/{orderId}")
    AutoLoginCall<Response<Object>> refund(@Path(value = "orderId") String orderId);

    //同意退货
    @POST(value = "order/agreeReback/{orderId}")
    AutoLoginCall<Response<Object>> agreeReback(@Path(value = "orderId") String orderId);

    /**
     * Takes only the order id in the path; it sends no body.
     */
    @POST(value = "order/reConfirmReceive/{orderId}")
    AutoLoginCall<Response<Object>> reConfirmReceive(@Path(value = "orderId") String orderId);

    /**
     * This and sellerAddressInfo post the same UpdateAddressInfo body type to different paths.
     */
    @POST(value = "order/updateAddressInfo")
    AutoLoginCall<Response<Object>> updateAddressForOrder(@Body UpdateAddressInfo updateAddressInfo);

    @POST(value = "order/sellerAddressInfo")
    AutoLoginCall<Response<Object>> sellerAddressInfo(@Body UpdateAddressInfo updateAddressInfo);

    /**
     * Posts the whole OrderInfo as the body, with the role in the path, for example
     * order/trackingInfo/X.
     */
    @POST(value = "order/trackingInfo/{buyerOrSeller}")
    AutoLoginCall<Response<Object>> uploadOrderNo(@Body OrderInfo orderInfo , @Path(value = "buyerOrSeller") String buyerOrSeller);

    /**
     * A path-only POST with the order id, like reConfirmReceive above.
     */
    @POST(value = "order/confirmReceive/{orderId}")
    AutoLoginCall<Response<Object>> confirmReceive(@Path(value = "orderId") String orderId);

}
