package cn.priletia.auction.helper;

import android.Manifest;
import android.app.Activity;
import android.widget.Toast;

import cn.priletia.auction.R;

import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.tools.PictureFileUtils;
import com.tbruyelle.rxpermissions2.RxPermissions;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.List;

/**
 * Static presets for the picture selector. Results arrive in the Activity's onActivityResult under
 * the request code each method uses.
 */
public class ImagePickHelper {

    /**
     * 图片provider路径
     */
    public static final String PATH_FILE = "com.zhenbaoshijie.fileprovider";

    /**
     * A single holder shared by all callers; unDisposable() disposes of it and nulls it.
     */
    public static Disposable mDisposable;

    /**
     * 1:1裁剪
     */
    public static void pickImage(Activity activity, boolean isCrop) {
        // Square crop with a circular overlay, single selection, request code 188. Cropping and
        // compression are both switched by isCrop.
        PictureSelector.create(activity)
                .openGallery(PictureMimeType.ofImage())// 全部.PictureMimeType.ofAll()、图片.ofImage()、视频.ofVideo()、音频.ofAudio()
                .imageSpanCount(4)// 每行显示个数
                .theme(R.style.pictureStyle)// 自定义主题
                .isCamera(true)// 是否显示拍照按钮
                .previewImage(true)// 是否可预览图片
                .selectionMode(PictureConfig.SINGLE)// 多选 or 单选
                .enableCrop(isCrop)// 是否裁剪
                .compress(isCrop)// 是否压缩
                .withAspectRatio(1, 1)// 裁剪比例
                .hideBottomControls(isCrop)// 是否隐藏uCrop工具栏
                .freeStyleCropEnabled(true)// 裁剪框是否可拖拽
                .circleDimmedLayer(true)// 是否圆形裁剪
                .showCropFrame(false)// 是否显示裁剪矩形边框 圆形裁剪时建议设为false
                .showCropGrid(false)// 是否显示裁剪矩形网格 圆形裁剪时建议设为false
                .minimumCompressSize(100)// 小于多少kb的图片不压缩
                .forResult(188);//结果回调onActivityResult code
    }

    /**
     * 不裁剪
     */
    public static void pickImageChatOrLive(Activity activity, boolean isCamera) {
        // No cropping or compression, and GIFs are allowed. The crop settings below are carried,
        // but crop is off. Read results with parsePathListNoCrop.
        PictureSelector.create(activity)
                .openGallery(PictureMimeType.ofImage())// 全部.PictureMimeType.ofAll()、图片.ofImage()、视频.ofVideo()、音频.ofAudio()
                .imageSpanCount(4)// 每行显示个数
                .isGif(true)//是否GIF格式
                .theme(R.style.pictureStyle)// 自定义主题
                .isCamera(isCamera)// 是否显示拍照按钮
                .previewImage(true)// 是否可预览图片
                .selectionMode(PictureConfig.SINGLE)// 多选 or 单选
                .enableCrop(false)// 是否裁剪
                .compress(false)// 是否压缩
                .withAspectRatio(1, 1)// 裁剪比例
                .hideBottomControls(false)// 是否隐藏uCrop工具栏
                .freeStyleCropEnabled(true)// 裁剪框是否可拖拽
                .circleDimmedLayer(true)// 是否圆形裁剪
                .showCropFrame(false)// 是否显示裁剪矩形边框 圆形裁剪时建议设为false
                .showCropGrid(false)// 是否显示裁剪矩形网格 圆形裁剪时建议设为false
                .minimumCompressSize(100)// 小于多少kb的图片不压缩
                .forResult(188);//结果回调onActivityResult code
    }

    /**
     * 选择图片/视频
     *
     * @param activity
     * @param isCamera
     */
    public static void pickImageChatOrLiveVideo(Activity activity, boolean isCamera, int requestCode) {
        // Images and videos, GIFs allowed, with a 45 s limit for both picked and recorded videos.
        // Crop and compression are not enabled here, so read original paths with
        // parsePathListNoCrop.
        PictureSelector.create(activity)
                .openGallery(PictureMimeType.ofAll())// 全部.PictureMimeType.ofAll()、图片.ofImage()、视频.ofVideo()、音频.ofAudio()
                .imageSpanCount(4)// 每行显示个数
                .isGif(true)//是否GIF格式
                .videoMaxSecond(45)
                .recordVideoSecond(45)
                .previewVideo(true)
                .theme(R.style.pictureStyle)// 自定义主题
                .isCamera(isCamera)// 是否显示拍照按钮
                .previewImage(true)// 是否可预览图片
                .selectionMode(PictureConfig.SINGLE)// 多选 or 单选
                .forResult(requestCode);//结果回调onActivityResult code
    }

    /**
     * 圆形裁剪
     * 16:9裁剪
     */
    public static void pickImage(Activity activity, boolean isCrop, boolean isCircleDimmed) {
        // 16:9 crop. isCircleDimmed switches both the circular overlay and the rectangular frame,
        // so the frame is shown exactly when the overlay is off.
        PictureSelector.create(activity)
                .openGallery(PictureMimeType.ofImage())// 全部.PictureMimeType.ofAll()、图片.ofImage()、视频.ofVideo()、音频.ofAudio()
                .imageSpanCount(4)// 每行显示个数
                .theme(R.style.pictureStyle)// 自定义主题
                .isCamera(true)// 是否显示拍照按钮
                .previewImage(true)// 是否可预览图片
                .selectionMode(PictureConfig.SINGLE)// 多选 or 单选
                .enableCrop(isCrop)// 是否裁剪
                .compress(isCrop)// 是否压缩
                .withAspectRatio(16, 9)// 裁剪比例
                .hideBottomControls(isCrop)// 是否隐藏uCrop工具栏
                .freeStyleCropEnabled(true)// 裁剪框是否可拖拽
                .circleDimmedLayer(isCircleDimmed)// 是否圆形裁剪
                .showCropFrame(!isCircleDimmed)// 是否显示裁剪矩形边框 圆形裁剪时建议设为false
                .showCropGrid(false)// 是否显示裁剪矩形网格 圆形裁剪时建议设为false
                .minimumCompressSize(100)// 小于多少kb的图片不压缩
                .forResult(188);//结果回调onActivityResult code
    }


    /**
     * 圆形裁剪
     * 1:1裁剪
     */
    public static void pickImage(Activity activity, boolean isCrop, int requestCode) {
        // The same 1:1 circular preset as pickImage(activity, isCrop), except that the caller
        // picks the request code.
        PictureSelector.create(activity)
                .openGallery(PictureMimeType.ofImage())// 全部.PictureMimeType.ofAll()、图片.ofImage()、视频.ofVideo()、音频.ofAudio()
                .theme(R.style.pictureStyle)
                .imageSpanCount(4)// 每行显示个数
                .isCamera(true)// 是否显示拍照按钮
                .previewImage(true)// 是否可预览图片
                .selectionMode(PictureConfig.SINGLE)// 多选 or 单选
                .enableCrop(isCrop)// 是否裁剪
                .compress(isCrop)// 是否压缩
                .withAspectRatio(1, 1)// 裁剪比例
                .hideBottomControls(isCrop)// 是否隐藏uCrop工具栏
                .freeStyleCropEnabled(true)// 裁剪框是否可拖拽
                .circleDimmedLayer(true)// 是否圆形裁剪
                .showCropFrame(false)// 是否显示裁剪矩形边框 圆形裁剪时建议设为false
                .showCropGrid(false)// 是否显示裁剪矩形网格 圆形裁剪时建议设为false
                .minimumCompressSize(100)// 小于多少kb的图片不压缩
                .forResult(requestCode);//结果回调onActivityResult code
    }


    /**
     * 多选
     *
     * @param activity    activity
     * @param isCrop      是否裁剪
     * @param requestCode requestCode
     * @param count       数量
     */
    public static void pickImage(Activity activity, boolean isCrop, int requestCode, int count) {
        // Multiple selection of up to count images, with a 1:1 circular crop and compression only
        // when isCrop is true.
        PictureSelector.create(activity)
                .openGallery(PictureMimeType.ofImage())// 全部.PictureMimeType.ofAll()、图片.ofImage()、视频.ofVideo()、音频.ofAudio()
                .imageSpanCount(4)// 每行显示个数
                .theme(R.style.pictureStyle)// 自定义主题
                .isCamera(true)// 是否显示拍照按钮
                .previewImage(true)// 是否可预览图片
                .selectionMode(PictureConfig.MULTIPLE)// 多选 or 单选
                .maxSelectNum(count)// 设置图片选择的最大数量
                .enableCrop(isCrop)// 是否裁剪
                .compress(isCrop)// 是否压缩
                .withAspectRatio(1, 1)// 裁剪比例
                .hideBottomControls(isCrop)// 是否隐藏uCrop工具栏
                .freeStyleCropEnabled(true)// 裁剪框是否可拖拽
                .circleDimmedLayer(true)// 是否圆形裁剪
                .showCropFrame(false)// 是否显示裁剪矩形边框 圆形裁剪时建议设为false
                .showCropGrid(false)// 是否显示裁剪矩形网格 圆形裁剪时建议设为false
                .minimumCompressSize(100)// 小于多少kb的图片不压缩
                .forResult(requestCode);//结果回调onActivityResult code
    }

    public static void pickOrderImage(Activity activity) {
        // Up to 3 images with no crop or compression, under request code 188. The single-image
        // pickers use the same code, so onActivityResult cannot tell these apart by code alone.
        pickImage(activity, false, 188, 3);
    }

    /**
     * 清除缓存
     *
     * @param activity
     */
    public static void clearCache(final Activity activity) {
        // Deletes the selector's cache directory only once storage write permission is granted; a
        // refusal shows a toast instead. Errors are ignored, and this subscription is not stored
        // in mDisposable.
        new RxPermissions(activity)
                .request(Manifest.permission.WRITE_EXTERNAL_STORAGE)
                .subscribe(new Observer<Boolean>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                    }

                    @Override
                    public void onNext(Boolean granted) {
                        if (granted) {
                            PictureFileUtils.deleteCacheDirFile(activity);
                        } else {
                            Toast.makeText(activity, activity.getString(R.string.picture_jurisdiction), Toast.LENGTH_SHORT).show();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                    }

                    @Override
                    public void onComplete() {
                    }
                });
    }

    /**
     * 解析paths
     *
     * @param selectList
     */
    public static List<String> parsePathList(List<LocalMedia> selectList) {
        // Collects compressed paths, so it suits pickers that ran with compression (isCrop true).
        // There is one entry per item, in order, and an empty list gives an empty list.
        List<String> paths = new ArrayList<>();
        for (LocalMedia media : selectList) {
            paths.add(media.getCompressPath());
        }
        return paths;
    }

    /**
     * 解析paths
     *
     * @param selectList
     */
    public static List<String> parsePathListNoCrop(List<LocalMedia> selectList) {
        // Collects original paths, for pickers run without cropping or compression.
        List<String> paths = new ArrayList<>();
        for (LocalMedia media : selectList) {
            paths.add(media.getPath());
        }
        return paths;
    }


    /**
     * 释放
     */
    public static void unDisposable() {
        // Calling this again is a no-op, because the field is nulled.
        if (mDisposable != null) {
            mDisposable.dispose();
        }
        mDisposable = null;
    }
}
