/*
 * Gets image paths for a host Activity from a gallery page or a camera page. pickImage and
 * showPicker show a two-item dialog. openGallery and takePhoto build the intent and give it to
 * callback.launchIntent with a private request code; the host starts it and passes every result to
 * onActivityResult. That method turns the gallery or camera reply into a path list and hands it to
 * onImagesSelected with the code that pickImage stored. selectMode, maxCount and requestCode are
 * instance state; onSaveInstanceState and onRestoreInstanceState carry them over when the Activity
 * is recreated, so a result arriving in a new instance still gets the right code.
 */
package cn.com.syderix.utils;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;

import cn.com.syderix.activitys.CameraActivity;
import cn.com.syderix.activitys.ChooseImageActivity;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * 选图：从相册（ChooseImageActivity）或相机（CameraActivity）取得图片路径，交给 ImagePickerCallback。
 * 选择页由回调的 launchIntent 打开，宿主再把收到的结果交给 onActivityResult。
 */
public class ImagePicker {

    /**
     * onActivityResult tells picker results apart only by these two codes, so the host must not
     * use the same values for its own requests.
     */
    private static final int REQUEST_GALLERY = 0x3A1;
    private static final int REQUEST_CAMERA = 0x3A2;
    /**
     * The class name prefix keeps these keys apart from the host's own entries in the same Bundle.
     */
    private static final String STATE_REQUEST_CODE = ImagePicker.class.getName() + ".requestCode";
    private static final String STATE_SELECT_MODE = ImagePicker.class.getName() + ".selectMode";
    private static final String STATE_MAX_COUNT = ImagePicker.class.getName() + ".maxCount";

    /**
     * 宿主实现两件事，各按自己的写法实现其中一个方法：收结果（onImagesSelected / onPhotoSelected /
     * onImagesPicked / onImageSelected），打开选择页（launchIntent / startPickerIntent /
     * launchIntentForResult / startPickerActivity / startIntentForResult / launchForResult）。
     */
    public interface ImagePickerCallback {

        /**
         * @param requestCode pickImage 传入的请求码，没有时为 0
         */
        default void onImagesSelected(List<String> paths, int requestCode) {
            // Each result method forwards to the next one down the chain, ending at
            // onImageSelected, which does nothing. A host overrides whichever link it likes, and
            // the chain stops there.
            onPhotoSelected(paths, requestCode);
        }

        default void onPhotoSelected(List<String> paths, int requestCode) {
            onImagesPicked(paths, requestCode);
        }

        default void onImagesPicked(List<String> paths, int requestCode) {
            // onActivityResult calls the chain only with a non-empty list, so on that path get(0)
            // always has an element; only the first path reaches onImageSelected.
            onImageSelected(paths.get(0));
        }

        default void onImageSelected(String path) {
        }

        /**
         * 以 startActivityForResult 打开选择页，结果要回到 ImagePicker.onActivityResult
         */
        default void launchIntent(Intent intent, int requestCode) {
            // The launch methods also forward down a chain, to launchForResult, which does
            // nothing; if the host overrides none of them, no page is opened.
            startPickerIntent(intent, requestCode);
        }

        default void startPickerIntent(Intent intent, int requestCode) {
            launchIntentForResult(intent, requestCode);
        }

        default void launchIntentForResult(Intent intent, int requestCode) {
            startPickerActivity(intent, requestCode);
        }

        default void startPickerActivity(Intent intent, int requestCode) {
            startIntentForResult(intent, requestCode);
        }

        default void startIntentForResult(Intent intent, int requestCode) {
            launchForResult(intent, requestCode);
        }

        default void launchForResult(Intent intent, int requestCode) {
        }
    }

    private final Activity activity;
    private final ImagePickerCallback callback;
    private ChooseImageActivity.SelectMode selectMode = ChooseImageActivity.SelectMode.SINGLE;
    /**
     * Sent to the gallery page as EXTRA_MAX_SELECTED_NUM; only openGallery reads it.
     */
    private int maxCount = 9;
    /**
     * Stays 0 until pickImage sets it. showPicker and pickImages do not reset it, so their results
     * carry the last code that was set.
     */
    private int requestCode;

    public ImagePicker(Activity activity, ImagePickerCallback callback) {
        this.activity = activity;
        this.callback = callback;
    }

    public void setSelectMode(ChooseImageActivity.SelectMode selectMode) {
        this.selectMode = selectMode;
    }

    /**
     * 多选时最多可选的张数
     */
    public void setMaxCount(int maxCount) {
        this.maxCount = maxCount;
    }

    /**
     * 让用户选拍照或相册；结果带着 requestCode 回来
     */
    public void pickImage(int requestCode) {
        // Stored now because the result comes back later through onActivityResult, which only sees
        // the private codes.
        this.requestCode = requestCode;
        showPicker();
    }

    public void showPicker() {
        new AlertDialog.Builder(activity)
                .setItems(new String[]{"拍照", "从相册选择"}, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Index 0 is the first item (take photo); any other index opens the
                        // gallery.
                        if (which == 0) {
                            takePhoto();
                        } else {
                            openGallery();
                        }
                    }
                })
                .show();
    }

    public void pickImages(ChooseImageActivity.SelectMode selectMode) {
        setSelectMode(selectMode);
        openGallery();
    }

    public void openGallery() {
        Intent intent = new Intent(activity, ChooseImageActivity.class);
        // Mode and count are read when the intent is built, so setSelectMode and setMaxCount must
        // be called before openGallery.
        intent.putExtra(ChooseImageActivity.EXTRA_MODE, selectMode.getValue());
        intent.putExtra(ChooseImageActivity.EXTRA_MAX_SELECTED_NUM, maxCount);
        callback.launchIntent(intent, REQUEST_GALLERY);
    }

    public void takePhoto() {
        callback.launchIntent(CameraActivity.newIntent(activity, CameraActivity.MODE_CAPTURE, null), REQUEST_CAMERA);
    }

    /**
     * 宿主收到的每个结果都可以交进来，与选图无关的会被忽略。
     */
    @SuppressWarnings("unchecked")
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Results with no Intent are dropped before the request code is checked.
        if (data == null) return;
        List<String> paths = null;
        // The gallery reply must be RESULT_OK, but the camera reply is matched against
        // CameraActivity.RESULT_CODE_CAPTURED instead.
        if (requestCode == REQUEST_GALLERY && resultCode == Activity.RESULT_OK && data.getExtras() != null) {
            // 单选返回一个路径，多选返回路径列表
            Object selected = data.getExtras().get(ChooseImageActivity.EXTRA_SELECTED_IMAGE);
            if (selected instanceof String) {
                paths = Collections.singletonList((String) selected);
            } else if (selected instanceof ArrayList) {
                paths = (ArrayList<String>) selected;
            }
        } else if (requestCode == REQUEST_CAMERA && resultCode == CameraActivity.RESULT_CODE_CAPTURED) {
            String path = data.getStringExtra(CameraActivity.EXTRA_PATH);
            if (path != null) paths = Collections.singletonList(path);
        }
        if (paths != null && !paths.isEmpty()) {
            // Copied into a new ArrayList, so the callback gets its own list rather than the
            // extras' list or the immutable singleton. It carries the stored pickImage code, not
            // the requestCode parameter.
            callback.onImagesSelected(new ArrayList<>(paths), this.requestCode);
        }
    }

    /**
     * Another name for onActivityResult, as is handleResult.
     */
    public void handleActivityResult(int requestCode, int resultCode, Intent data) {
        onActivityResult(requestCode, resultCode, data);
    }

    public void handleResult(int requestCode, int resultCode, Intent data) {
        onActivityResult(requestCode, resultCode, data);
    }

    public void onSaveInstanceState(Bundle outState) {
        outState.putInt(STATE_REQUEST_CODE, requestCode);
        outState.putSerializable(STATE_SELECT_MODE, selectMode);
        outState.putInt(STATE_MAX_COUNT, maxCount);
    }

    public void onRestoreInstanceState(Bundle savedInstanceState) {
        // A Bundle lacking the request-code key leaves the current values in place, so a first
        // start keeps SINGLE mode and 9.
        if (savedInstanceState == null || !savedInstanceState.containsKey(STATE_REQUEST_CODE)) return;
        requestCode = savedInstanceState.getInt(STATE_REQUEST_CODE);
        // Reads back the enum that onSaveInstanceState stored with putSerializable.
        selectMode = (ChooseImageActivity.SelectMode) savedInstanceState.getSerializable(STATE_SELECT_MODE);
        maxCount = savedInstanceState.getInt(STATE_MAX_COUNT);
    }
}
