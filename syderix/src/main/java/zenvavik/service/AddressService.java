package zenvavik.service;

import compat.json.Response;

import retrofit.http.GET;
import retrofit.http.Query;

import java.util.List;

import zenvavik.bean.Region;

import dorrenex.http.retrofit.AutoLoginCall;

/**
 * 地址管理
 */
public interface AddressService {

    //获取所有省
    @GET(value = "v1/province")
    AutoLoginCall<Response<List<Region>>> getAllProvinceList();

    //根据省获取所有市
    @GET(value = "v1/city")
    AutoLoginCall<Response<List<Region>>> getAddressList(@Query(value = "provinceId") Long provinceId);

}
