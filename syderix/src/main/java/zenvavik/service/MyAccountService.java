/*
 * Retrofit endpoints for the user's own account: reading balances, paging cash flow by subject,
 * paying and withdrawing deposits, withdrawing balance, and paying for orders. The deposit,
 * deposit-draw and balance-draw calls each return a MyAccount in the Response envelope.
 */
package zenvavik.service;

import compat.json.Response;

import retrofit.http.Body;
import retrofit.http.GET;
import retrofit.http.POST;
import retrofit.http.Path;
import retrofit.http.Query;

import zenvavik.bean.BalanceDrawInfo;
import zenvavik.bean.CashFlowInfo;
import zenvavik.bean.CheckPayStatusInfo;
import zenvavik.bean.DepositInfo;
import zenvavik.bean.Page;
import zenvavik.bean.PayInfo;
import zenvavik.bean.TradeResponseInfo;
import zenvavik.network.MyAccount;

import dorrenex.http.retrofit.AutoLoginCall;

public interface MyAccountService {
    //获取我的账户
    @GET(value = "account/myAccount")
    AutoLoginCall<Response<MyAccount>> getMyAccount();

    //流水查询
    @GET(value = "account/cashFlow")
    AutoLoginCall<Response<Page<CashFlowInfo>>> getCashFlowList(@Query(value = "pageNo") int pageNo, @Query(value = "pageSize") int pageSize, @Query(value = "subject") String subject);

    /**
     * Posts a DepositInfo body. depositDraw below takes the same body type on a different path.
     */
    @POST(value = "account/deposit")
    AutoLoginCall<Response<MyAccount>> deposit(@Body DepositInfo depositInfo);

    @POST(value = "account/depositDraw")
    AutoLoginCall<Response<MyAccount>> depositDraw(@Body DepositInfo depositInfo);

    /**
     * Returns a TradeResponseInfo. checkPaySucess then looks up payment status by an order number
     * placed in the path, for example account/checkSuccess/123.
     */
    @POST(value = "account/pay")
    AutoLoginCall<Response<TradeResponseInfo>> pay(@Body PayInfo payInfo);

    @GET(value = "account/checkSuccess/{orderNumber}")
    AutoLoginCall<Response<CheckPayStatusInfo>> checkPaySucess(@Path(value = "orderNumber") String orderNumber);

    @POST(value = "account/balanceDraw")
    AutoLoginCall<Response<MyAccount>> balanceDraw(@Body BalanceDrawInfo drawInfo);



}
