package zenvavik.service;

import compat.json.Response;

import e.a.f_2;
import e.a.r;

import java.util.List;

import zenvavik.bean.Region;

import dorrenex.http.retrofit.AutoLoginCall;

/**
 * 地址管理
 */
public interface AddressService {

    //获取所有省
    @f_2(a = "v1/province")
    AutoLoginCall<Response<List<Region>>> getAllProvinceList();

    //根据省获取所有市
    @f_2(a = "v1/city")
    AutoLoginCall<Response<List<Region>>> getAddressList(@r(a = "provinceId") Long provinceId);

}
