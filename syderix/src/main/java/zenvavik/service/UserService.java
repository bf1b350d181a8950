/*
 * Declares the account endpoints of the HTTP API as a Retrofit service interface, from which
 * Retrofit builds the client at runtime. Each method's annotation fixes the HTTP verb and relative
 * path. @Path arguments fill the braced URL segments, @Query arguments are appended as parameters,
 * and @Body beans are serialized as the request body. Every reply is typed as compat.json.Response
 * around the payload class named in the return type.
 */
package zenvavik.service;

import compat.json.Response;

import retrofit.Call;

import retrofit.http.Body;
import retrofit.http.GET;
import retrofit.http.POST;
import retrofit.http.Path;
import retrofit.http.Query;

import zenvavik.bean.AddressInfo;
import zenvavik.bean.FeedbackInfo;
import zenvavik.bean.IdentInfo;
import zenvavik.bean.LoginInfo;
import zenvavik.bean.LoginQQ;
import zenvavik.bean.Page;
import zenvavik.bean.UpdatePayPwdInfo;
import zenvavik.bean.UpdateUserInfo;
import zenvavik.bean.UserDetailInfo;

import dorrenex.http.retrofit.AutoLoginCall;

/**
 * 用户/网络请求
 */
public interface UserService {

    /**
     * Login, registration, password reminder, captcha check and verify-code requests return Call;
     * every other method here returns AutoLoginCall, so moving a method between the groups changes
     * what its callers get back.
     */
    @POST(value = "user/login")
    Call<Response<UserDetailInfo>> loginByPassword(@Body LoginInfo loginInfo);

    @POST(value = "users/qq")
    Call<Response<UserDetailInfo>> loginByQQ(@Body LoginQQ loginQQ);

    /**
     * The WeChat code is sent as a URL path segment, not in a body, so the POST carries no request
     * body.
     */
    @POST(value = "user/wxLongin/{code}")
    Call<Response<UserDetailInfo>> loginByWX(@Path(value = "code") String code);

    /**
     * Phone and captcha fill the two path segments in declaration order; swapping the arguments
     * swaps them in the URL.
     */
    @POST(value = "user/wxPhone/{phone}/{captcha}")
    Call<Response<UserDetailInfo>> phoneBind(@Path(value = "phone") String phone,@Path(value = "captcha") String captcha);

    /**
     * Registration reuses LoginInfo, as do loginByPassword, findPassword and editPassword, so one
     * bean type has to hold the fields for all four requests.
     */
    @POST(value = "user/reg")
    Call<Response<UserDetailInfo>> logon(@Body LoginInfo loginInfo);

    @POST(value = "user/passwordReminder")
    Call<Response<UserDetailInfo>> findPassword(@Body LoginInfo loginInfo);

    /**
     * The payload is typed as Object, so callers get no typed data from this check.
     */
    @GET(value = "user/checkcaptcha/{phone}/{code}")
    Call<Response<Object>> checkCaptcha(@Path(value = "phone") String phone,@Path(value = "code") String code);

    @POST(value = "user/updatepassword")
    AutoLoginCall<Response<Object>> editPassword(@Body LoginInfo loginInfo);

    /**
     * The boolean becomes the literal segment "true" or "false", giving for example
     * user/captcha/true/{phone}.
     */
    @GET(value = "user/captcha/{isRegister}/{phone}")
    Call<Response<String>> getVerifyCode(@Path(value = "isRegister") boolean isRegister,@Path(value = "phone") String phone);

    @GET(value = "user/checkUserName/{nickName}")
    AutoLoginCall<Response<Boolean>> checkNickname(@Path(value = "nickName") String nickName);

    @POST(value = "user/authentication/ident")
    AutoLoginCall<Response<Object>> ident(@Body IdentInfo identInfo);

    @GET(value = "user/info")
    AutoLoginCall<Response<UserDetailInfo>> getUserDetailInfo();

    /**
     * Paging is sent as query parameters; pageNo 2 and pageSize 10 produce
     * user/address/myAddressList?pageNo=2&pageSize=10.
     */
    @GET(value = "user/address/myAddressList")
    AutoLoginCall<Response<Page<AddressInfo>>> getMyAddressList(@Query(value = "pageNo") int pageNo, @Query(value = "pageSize") int pageSize);

    /**
     * The address id is the only input and goes in the path; the POST sends no body.
     */
    @POST(value = "user/address/deleteAddress/{id}")
    AutoLoginCall<Response<Object>> deleteAddress(@Path(value = "id") String id);

    @POST(value = "user/address/setDefaultAddress/{id}")
    AutoLoginCall<Response<Object>> setDefaultAddress(@Path(value = "id") String id);

    /**
     * Adding and editing post the same AddressInfo bean, so one class carries the fields for both
     * requests.
     */
    @POST(value = "user/address/addAddress")
    AutoLoginCall<Response<Object>> addAddress(@Body AddressInfo addAddressInfo);

    @POST(value = "user/address/editAddress")
    AutoLoginCall<Response<Object>> editAddress(@Body AddressInfo addAddressInfo);

    /**
     * This endpoint lives under systemApi/ rather than the user/ prefix shared by most of the
     * others.
     */
    @POST(value = "systemApi/feedback")
    AutoLoginCall<Response<Object>> feedback(@Body FeedbackInfo feedbackInfo);

    @POST(value = "user/completeInfo")
    AutoLoginCall<Response<Object>> updateUser(@Body UpdateUserInfo updateUserInfo);

    /**
     * Unlike the other account updates, this one answers with a UserDetailInfo body instead of
     * Object.
     */
    @POST(value = "user/paypassword")
    AutoLoginCall<Response<UserDetailInfo>> updatePayPwd(@Body UpdatePayPwdInfo updatePayPwdInfo);
}
