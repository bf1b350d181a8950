/*
 * Adds nothing but a constructor that passes both arguments to ImagePicker, so it behaves exactly
 * like ImagePicker.
 */
package cn.com.syderix.utils;

import android.app.Activity;

/**
 * ImagePicker 的另一个名字（UploadOrdernoActivity）；ImagePickerHelper.ImagePickerCallback 即 ImagePicker.ImagePickerCallback。
 */
public class ImagePickerHelper extends ImagePicker {

    public ImagePickerHelper(Activity activity, ImagePickerCallback callback) {
        super(activity, callback);
    }
}
