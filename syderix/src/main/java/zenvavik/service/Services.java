/*
 * Holds the shared HTTP clients and one instance of each Retrofit service interface. The static
 * block builds two OkHttp clients, one that retries on connection failure and one that does not,
 * then calls resetRetrofit. resetRetrofit builds Retrofit on defaultClient against the current
 * base URL and recreates every service. Read the static fields at each use, because a later reset
 * replaces them.
 */
package zenvavik.service;

import com.squareup.okhttp.OkHttpClient;

import retrofit.Retrofit;

import zenvavik.network.BusinessConstants;

import dorrenex.http.RobuHttp;

public class Services {
    public static final OkHttpClient defaultClient;
    /**
     * Built next to defaultClient, but this class does not pass it to Retrofit.
     */
    public static final OkHttpClient clientWithNoRetry;
    public static Retrofit retrofit;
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
        defaultClient.setRetryOnConnectionFailure(true);

        clientWithNoRetry = RobuHttp.okHttpClient();
        clientWithNoRetry.setRetryOnConnectionFailure(false);

        resetRetrofit();
    }

    public static void resetRetrofit() {
        // The trailing slash makes relative paths such as account/myAccount resolve under /api/v2
        // instead of replacing its last segment.
        retrofit = RobuHttp.retrofit(BusinessConstants.getBaseUrl() + "/", defaultClient).build();
        userService = retrofit.create(UserService.class);
        addressService = retrofit.create(AddressService.class);
        uploadService = retrofit.create(UploadService.class);
        appService = retrofit.create(AppService.class);
        auctionService = retrofit.create(AuctionService.class);
        orderService = retrofit.create(OrderService.class);
        myAccountService = retrofit.create(MyAccountService.class);
        systemService = retrofit.create(SystemService.class);
    }

}
