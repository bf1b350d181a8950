package zenvavik.service;

import compat.json.Response;

import e.a.a_2;
import e.a.f_2;
import e.a.m;
import e.a.q;
import e.a.r;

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
    @f_2(a = "account/myAccount")
    AutoLoginCall<Response<MyAccount>> getMyAccount();

    //流水查询
    @f_2(a = "account/cashFlow")
    AutoLoginCall<Response<Page<CashFlowInfo>>> getCashFlowList(@r(a = "pageNo") int pageNo, @r(a = "pageSize") int pageSize, @r(a = "subject") String subject);

    @m(a = "account/deposit")
    AutoLoginCall<Response<MyAccount>> deposit(@a_2 DepositInfo depositInfo);

    @m(a = "account/depositDraw")
    AutoLoginCall<Response<MyAccount>> depositDraw(@a_2 DepositInfo depositInfo);

    @m(a = "account/pay")
    AutoLoginCall<Response<TradeResponseInfo>> pay(@a_2 PayInfo payInfo);

    @f_2(a = "account/checkSuccess/{orderNumber}")
    AutoLoginCall<Response<CheckPayStatusInfo>> checkPaySucess(@q(a = "orderNumber") String orderNumber);

    @m(a = "account/balanceDraw")
    AutoLoginCall<Response<MyAccount>> balanceDraw(@a_2 BalanceDrawInfo drawInfo);



}
