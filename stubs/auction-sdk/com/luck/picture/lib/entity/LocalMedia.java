// Stand-in for PictureSelector 2.x's LocalMedia: only the members this app calls.
package com.luck.picture.lib.entity;

import java.io.Serializable;

/**
 * One picked file: its local copy, the cropped copy (when cropping was on), the compressed copy
 * (when compression was on) and its MIME type (e.g. "image/jpeg").
 */
public class LocalMedia implements Serializable {

    private final String path;
    private final String cutPath;
    private final String compressPath;
    private final String pictureType;

    public LocalMedia(String path, String cutPath, String compressPath, String pictureType) {
        this.path = path;
        this.cutPath = cutPath;
        this.compressPath = compressPath;
        this.pictureType = pictureType;
    }

    public String getPath() {
        return path;
    }

    public String getCutPath() {
        return cutPath;
    }

    public String getCompressPath() {
        return compressPath;
    }

    public String getPictureType() {
        return pictureType;
    }
}
