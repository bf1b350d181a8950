package zenvavik.service;

import com.c.a.v;

import e.t;

import zenvavik.network.BusinessConstants;

import dorrenex.http.RobuHttp;

public class Services {
    public static final v defaultClient;
    public static final v clientWithNoRetry;
    public static t retrofit;
    //    账户登录
    public static UserService userService;
    //    获取地址
    public static AddressService addressService;
    //    上传接口
    public static UploadService uploadService;
    //    获取版本信息
    public static AppService appService;
    //    拍卖
    public static AuctionService auctionService;
    //    订单
    public static OrderService orderService;
    //    我的账户
    public static MyAccountService myAccountService;
    public static SystemService systemService;

    static {
        defaultClient = RobuHttp.okHttpClient();
        defaultClient.c(true);

        clientWithNoRetry = RobuHttp.okHttpClient();
        clientWithNoRetry.c(false);

        retrofit = RobuHttp.retrofit(BusinessConstants.getBaseUrl() + "/", defaultClient).b();
        userService = retrofit.a(UserService.class);
        addressService = retrofit.a(AddressService.class);
        uploadService = retrofit.a(UploadService.class);
        appService = retrofit.a(AppService.class);
        auctionService = retrofit.a(AuctionService.class);
        orderService = retrofit.a(OrderService.class);
        myAccountService = retrofit.a(MyAccountService.class);
        systemService = retrofit.a(SystemService.class);

    }

    public static void resetRetrofit() {
        retrofit = RobuHttp.retrofit(BusinessConstants.getBaseUrl() + "/", defaultClient).b();
        userService = retrofit.a(UserService.class);
        addressService = retrofit.a(AddressService.class);
        uploadService = retrofit.a(UploadService.class);
        appService = retrofit.a(AppService.class);
        auctionService = retrofit.a(AuctionService.class);
        orderService = retrofit.a(OrderService.class);
        myAccountService = retrofit.a(MyAccountService.class);
        systemService = retrofit.a(SystemService.class);
    }

}
