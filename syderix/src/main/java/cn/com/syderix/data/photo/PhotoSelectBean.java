/*
 * Holds the image paths chosen on the preview page so the picker page can read them after
 * returning; the setter keeps the given list itself, not a copy.
 */
package cn.com.syderix.data.photo;

import java.util.List;

/**
 * 预览页（ShowPhotosActivity）选定的图片路径，选图页从预览返回后读取
 */
public class PhotoSelectBean {

    private List<String> selectedImagePaths;

    public List<String> getSelectedImagePaths() {
        return selectedImagePaths;
    }

    public void setSelectedImagePaths(List<String> selectedImagePaths) {
        this.selectedImagePaths = selectedImagePaths;
    }
}
