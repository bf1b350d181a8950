package zenvavik.service;

import compat.json.Response;

import e.a.f_2;
import e.a.q;

import zenvavik.bean.ApkVersion;

import dorrenex.http.retrofit.AutoLoginCall;

public interface AppService {

    //获取最新版本
    @f_2(a = "systemApi/appVersion/{androidORios}")
    AutoLoginCall<Response<ApkVersion>> getApkVersion(@q(a = "androidORios") String type);

}
