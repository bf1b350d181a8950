package zenvavik.service;

import compat.json.Response;

import e.a.a_2;
import e.a.f_2;
import e.a.m;
import e.a.q;
import e.a.r;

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
    @f_2(a = "order/order/{id}")
    AutoLoginCall<Response<OrderInfo>> getOrder(@q(a = "id") String orderId);

    //根据用户id获取订单数
    //buyerOrseller 买家/卖家
    @f_2(a = "order/orderCount/{buyerOrseller}/{userId}")
    AutoLoginCall<Response<OrderCountInfo>> getOrderCount(@q(a = "buyerOrseller") String buyerOrseller , @q(a = "userId") String userId);

    //获取订单列表
    //buyerOrSeller 买家/卖家
    @f_2(a = "order/{buyerOrSeller}")
    AutoLoginCall<Response<Page<OrderInfo>>> getOrderList(@q(a = "buyerOrSeller") String buyerOrSeller, @r(a = "pageNo") int pageNo, @r(a = "pageSize") int pageSize, @r(a = "status") String... status);

    //退货
    @m(a = "order/reback/{orderId}")
    AutoLoginCall<Response<Object>> refund(@q(a = "orderId") String orderId);

    //同意退货
    @m(a = "order/agreeReback/{orderId}")
    AutoLoginCall<Response<Object>> agreeReback(@q(a = "orderId") String orderId);

    @m(a = "order/reConfirmReceive/{orderId}")
    AutoLoginCall<Response<Object>> reConfirmReceive(@q(a = "orderId") String orderId);

    @m(a = "order/updateAddressInfo")
    AutoLoginCall<Response<Object>> updateAddressForOrder(@a_2 UpdateAddressInfo updateAddressInfo);

    @m(a = "order/sellerAddressInfo")
    AutoLoginCall<Response<Object>> sellerAddressInfo(@a_2 UpdateAddressInfo updateAddressInfo);

    @m(a = "order/trackingInfo/{buyerOrSeller}")
    AutoLoginCall<Response<Object>> uploadOrderNo(@a_2 OrderInfo orderInfo , @q(a = "buyerOrSeller") String buyerOrSeller);

    @m(a = "order/confirmReceive/{orderId}")
    AutoLoginCall<Response<Object>> confirmReceive(@q(a = "orderId") String orderId);

}
