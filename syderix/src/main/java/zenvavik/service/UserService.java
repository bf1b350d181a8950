package zenvavik.service;

import compat.json.Response;

import e.c_2;

import e.a.a_2;
import e.a.f_2;
import e.a.m;
import e.a.q;
import e.a.r;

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
     * Login, registration, password reminder, captcha check and verify-code requests return c_2;
     * every other method here returns AutoLoginCall, so moving a method between the groups changes
     * what its callers get back.
     */
    @m(a = "user/login")
    c_2<Response<UserDetailInfo>> loginByPassword(@a_2 LoginInfo loginInfo);

    @m(a = "users/qq")
    c_2<Response<UserDetailInfo>> loginByQQ(@a_2 LoginQQ loginQQ);

    @m(a = "user/wxLongin/{code}")
    c_2<Response<UserDetailInfo>> loginByWX(@q(a = "code") String code);

    @m(a = "user/wxPhone/{phone}/{captcha}")
    c_2<Response<UserDetailInfo>> phoneBind(@q(a = "phone") String phone,@q(a = "captcha") String captcha);

    /**
     * Registration reuses LoginInfo, as do loginByPassword, findPassword and editPassword, so one
     * bean type has to hold the fields for all four requests.
     */
    @m(a = "user/reg")
    c_2<Response<UserDetailInfo>> logon(@a_2 LoginInfo loginInfo);

    @m(a = "user/passwordReminder")
    c_2<Response<UserDetailInfo>> findPassword(@a_2 LoginInfo loginInfo);

    @f_2(a = "user/checkcaptcha/{phone}/{code}")
    c_2<Response<Object>> checkCaptcha(@q(a = "phone") String phone,@q(a = "code") String code);

    @m(a = "user/updatepassword")
    AutoLoginCall<Response<Object>> editPassword(@a_2 LoginInfo loginInfo);

    @f_2(a = "user/captcha/{isRegister}/{phone}")
    c_2<Response<String>> getVerifyCode(@q(a = "isRegister") boolean isRegister,@q(a = "phone") String phone);

    @f_2(a = "user/checkUserName/{nickName}")
    AutoLoginCall<Response<Boolean>> checkNickname(@q(a = "nickName") String nickName);

    @m(a = "user/authentication/ident")
    AutoLoginCall<Response<Object>> ident(@a_2 IdentInfo identInfo);

    @f_2(a = "user/info")
    AutoLoginCall<Response<UserDetailInfo>> getUserDetailInfo();

    @f_2(a = "user/address/myAddressList")
    AutoLoginCall<Response<Page<AddressInfo>>> getMyAddressList(@r(a = "pageNo") int pageNo, @r(a = "pageSize") int pageSize);

    @m(a = "user/address/deleteAddress/{id}")
    AutoLoginCall<Response<Object>> deleteAddress(@q(a = "id") String id);

    @m(a = "user/address/setDefaultAddress/{id}")
    AutoLoginCall<Response<Object>> setDefaultAddress(@q(a = "id") String id);

    @m(a = "user/address/addAddress")
    AutoLoginCall<Response<Object>> addAddress(@a_2 AddressInfo addAddressInfo);

    @m(a = "user/address/editAddress")
    AutoLoginCall<Response<Object>> editAddress(@a_2 AddressInfo addAddressInfo);

    @m(a = "systemApi/feedback")
    AutoLoginCall<Response<Object>> feedback(@a_2 FeedbackInfo feedbackInfo);

    @m(a = "user/completeInfo")
    AutoLoginCall<Response<Object>> updateUser(@a_2 UpdateUserInfo updateUserInfo);

    /**
     * Unlike the other account updates, this one answers with a UserDetailInfo body instead of
     * Object.
     */
    @m(a = "user/paypassword")
    AutoLoginCall<Response<UserDetailInfo>> updatePayPwd(@a_2 UpdatePayPwdInfo updatePayPwdInfo);
}
