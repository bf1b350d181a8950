package zenvavik.service;

import com.c.a.y;

import compat.json.Response;

import e.a.k;
import e.a.m;
import e.a.p;

import java.util.List;
import java.util.Map;

import zenvavik.bean.UploadResult;

import dorrenex.http.retrofit.AutoLoginCall;

/**
 * 上传文件
 */
public interface UploadService {
    //上传图片
    @k
    @m(a = "upload/image")
    AutoLoginCall<Response<List<UploadResult>>> uploadImageFile(@p Map<String, y> imageFile);
}
