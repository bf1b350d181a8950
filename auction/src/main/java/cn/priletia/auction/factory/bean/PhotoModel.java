/*
 * Mutable state of one picture cell. All three fields have setters, so the list can change upload
 * progress and the placeholder in place.
 */
package cn.priletia.auction.factory.bean;

/**
 * PhotoListView 里的一张图片。isDefault 为 true 的是“添加图片”占位项，没有 filePath。
 */
public class PhotoModel {

    private String filePath;
    /**
     * False until setUploading(true); nothing in this class resets it, so setUploading(false) must
     * be called when the upload ends.
     */
    private boolean isUploading;
    private boolean isDefault;

    public String getFilePath() {
        return filePath;
    }

    public void setFilePath(String filePath) {
        this.filePath = filePath;
    }

    public boolean isUploading() {
        return isUploading;
    }

    public void setUploading(boolean uploading) {
        isUploading = uploading;
    }

    public boolean isDefault() {
        return isDefault;
    }

    public void setDefault(boolean aDefault) {
        isDefault = aDefault;
    }
}
