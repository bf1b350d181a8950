// Stand-in for PictureSelector 2.x's PictureSelectionModel: only the members this app calls.
package com.luck.picture.lib;

import android.app.Activity;
import android.content.Intent;
import android.support.annotation.StyleRes;

import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.entity.LocalMedia;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * Picker settings. The picking itself is done by the system's own gallery and camera screens
 * (see PictureSelectorActivity); settings that only styled the original library's own gallery
 * and crop screens (span count, theme, preview, crop frame and grid, circle overlay, bottom
 * controls, free-style crop) are accepted and have nothing to style here.
 */
public class PictureSelectionModel {

    /** What the picker activity needs, carried in its Intent. */
    static class Config implements Serializable {
        int mimeType;
        int selectionMode = PictureConfig.MULTIPLE;
        int maxSelectNum = 9;
        boolean isCamera = true;
        boolean isGif = false;
        boolean enableCrop = false;
        int aspectRatioX = 0;
        int aspectRatioY = 0;
        boolean compress = false;
        int minimumCompressSizeKb = 100;
        int videoMaxSecond = 0;
        int recordVideoSecond = 60;
        ArrayList<LocalMedia> selected = new ArrayList<>();
    }

    static final String EXTRA_CONFIG = "picture_selection_config";

    private final Activity mActivity;
    private final Config mConfig = new Config();

    PictureSelectionModel(Activity activity, int mimeType) {
        mActivity = activity;
        mConfig.mimeType = mimeType;
    }

    public PictureSelectionModel imageSpanCount(int imageSpanCount) {
        return this;
    }

    public PictureSelectionModel theme(@StyleRes int themeStyleId) {
        return this;
    }

    public PictureSelectionModel previewImage(boolean enablePreview) {
        return this;
    }

    public PictureSelectionModel previewVideo(boolean enablePreviewVideo) {
        return this;
    }

    public PictureSelectionModel hideBottomControls(boolean hideBottomControls) {
        return this;
    }

    public PictureSelectionModel freeStyleCropEnabled(boolean freeStyleCropEnabled) {
        return this;
    }

    public PictureSelectionModel circleDimmedLayer(boolean circleDimmedLayer) {
        return this;
    }

    public PictureSelectionModel showCropFrame(boolean showCropFrame) {
        return this;
    }

    public PictureSelectionModel showCropGrid(boolean showCropGrid) {
        return this;
    }

    /** Offers the camera next to the gallery. */
    public PictureSelectionModel isCamera(boolean isCamera) {
        mConfig.isCamera = isCamera;
        return this;
    }

    /** Lets GIF images through (they are left out otherwise). */
    public PictureSelectionModel isGif(boolean isGif) {
        mConfig.isGif = isGif;
        return this;
    }

    /** PictureConfig.SINGLE or MULTIPLE. */
    public PictureSelectionModel selectionMode(int selectionMode) {
        mConfig.selectionMode = selectionMode;
        return this;
    }

    /** Most items in a multiple selection, counting those passed to selectionMedia. */
    public PictureSelectionModel maxSelectNum(int maxSelectNum) {
        mConfig.maxSelectNum = maxSelectNum;
        return this;
    }

    /** Items already chosen; a multiple selection returns them first, then the new picks. */
    public PictureSelectionModel selectionMedia(List<LocalMedia> selectionMedia) {
        mConfig.selected = selectionMedia == null ? new ArrayList<LocalMedia>() : new ArrayList<>(selectionMedia);
        return this;
    }

    /** Crops each picked image to the middle part of aspect x:y (LocalMedia.getCutPath). */
    public PictureSelectionModel enableCrop(boolean enableCrop) {
        mConfig.enableCrop = enableCrop;
        return this;
    }

    public PictureSelectionModel withAspectRatio(int aspectRatioX, int aspectRatioY) {
        mConfig.aspectRatioX = aspectRatioX;
        mConfig.aspectRatioY = aspectRatioY;
        return this;
    }

    /** Writes a smaller JPEG of each picked (or cropped) image (LocalMedia.getCompressPath). */
    public PictureSelectionModel compress(boolean isCompress) {
        mConfig.compress = isCompress;
        return this;
    }

    /** Images up to this many KB are not compressed; their compress path is the source. */
    public PictureSelectionModel minimumCompressSize(int size) {
        mConfig.minimumCompressSizeKb = size;
        return this;
    }

    /** Picked videos longer than this are left out (0: no limit). */
    public PictureSelectionModel videoMaxSecond(int videoMaxSecond) {
        mConfig.videoMaxSecond = videoMaxSecond;
        return this;
    }

    /** Longest video the camera records. */
    public PictureSelectionModel recordVideoSecond(int recordVideoSecond) {
        mConfig.recordVideoSecond = recordVideoSecond;
        return this;
    }

    /** Opens the picker; the result arrives in the activity's onActivityResult with requestCode. */
    public void forResult(int requestCode) {
        Intent intent = new Intent(mActivity, PictureSelectorActivity.class);
        intent.putExtra(EXTRA_CONFIG, mConfig);
        mActivity.startActivityForResult(intent, requestCode);
    }
}
