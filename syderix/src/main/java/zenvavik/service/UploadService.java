package zenvavik.service;

import com.squareup.okhttp.RequestBody;

import compat.json.Response;

import retrofit.http.Multipart;
import retrofit.http.POST;
import retrofit.http.PartMap;

import java.util.List;
import java.util.Map;

import zenvavik.bean.UploadResult;

import dorrenex.http.retrofit.AutoLoginCall;

/**
 * 上传文件
 */
public interface UploadService {
    //上传图片
    @Multipart
    @POST(value = "upload/image")
    AutoLoginCall<Response<List<UploadResult>>> uploadImageFile(@PartMap Map<String, RequestBody> imageFile);
}
