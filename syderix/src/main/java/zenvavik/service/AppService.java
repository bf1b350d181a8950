/*
 * Retrofit endpoint for the latest app version. The type argument fills the {androidORios} path
 * placeholder.
 */
package zenvavik.service;

import compat.json.Response;

import retrofit.http.GET;
import retrofit.http.Path;

import zenvavik.bean.ApkVersion;

import dorrenex.http.retrofit.AutoLoginCall;

public interface AppService {

    //获取最新版本
    @GET(value = "systemApi/appVersion/{androidORios}")
    AutoLoginCall<Response<ApkVersion>> getApkVersion(@Path(value = "androidORios") String type);

}
