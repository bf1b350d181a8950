package cn.com.syderix.managers.upload;

/**
 * 上传项（UploadBean / ImageUploadBean）附带的额外数据。界面需要随图片带上别的信息时继承本类。
 */
public class UploadExtra {
}
