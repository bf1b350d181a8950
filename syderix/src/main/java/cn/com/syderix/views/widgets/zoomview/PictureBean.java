/*
 * Parcelable record of one picture: its title, full-size and thumbnail URLs, an ImageViewInfo and
 * a recognition mode. Every field starts null and is filled through setters, which readFromParcel
 * also uses after building an empty bean. The write order is three strings, then the ImageViewInfo
 * as a parcelable, then the mode as a Serializable, and the read side must follow it exactly.
 */
package cn.com.syderix.views.widgets.zoomview;

import android.os.Parcel;
import android.os.Parcelable;

public class PictureBean implements Parcelable {

    public static final Parcelable.Creator<PictureBean> CREATOR = new Parcelable.Creator() {
        @Override
        public PictureBean createFromParcel(Parcel in) {
            return readFromParcel(in);
        }

        @Override
        public PictureBean[] newArray(int len) {
            return newArrayOf(len);
        }

        public PictureBean readFromParcel(Parcel in) {
            // Relies on the implicit no-argument constructor, then restores the fields in the
            // order writeToParcel wrote them.
            PictureBean info = new PictureBean();
            info.setTitle(in.readString());
            info.setUrl(in.readString());
            info.setThumbnailUrl(in.readString());
            info.setViewInfo(
                    (ImageViewInfo) in.readParcelable(ImageViewInfo.class.getClassLoader()));
            // The enum comes back through Java serialization, matched by constant name; a null
            // mode stays null.
            info.setRecognitionMode((PictureRecognitionMode) in.readSerializable());
            return info;
        }

        public PictureBean[] newArrayOf(int size) {
            return new PictureBean[size];
        }
    };
    /**
     * 标题
     */
    private String title = null;
    /**
     * 原图地址
     */
    private String url = null;
    /**
     * 缩略图地址
     */
    private String thumbnailUrl = null;
    /**
     * 当前图片的性质
     */
    private ImageViewInfo viewInfo = null;
    /**
     * 图像识别模式
     */
    private PictureRecognitionMode recognitionMode = null;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getThumbnailUrl() {
        return thumbnailUrl;
    }

    public void setThumbnailUrl(String thumbnailUrl) {
        this.thumbnailUrl = thumbnailUrl;
    }

    public ImageViewInfo getViewInfo() {
        return viewInfo;
    }

    public void setViewInfo(ImageViewInfo viewInfo) {
        this.viewInfo = viewInfo;
    }

    public PictureRecognitionMode getRecognitionMode() {
        return recognitionMode;
    }

    public void setRecognitionMode(PictureRecognitionMode recognitionMode) {
        this.recognitionMode = recognitionMode;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(title);
        dest.writeString(url);
        dest.writeString(thumbnailUrl);
        dest.writeParcelable(viewInfo, flags);
        // Enums are serializable, so writeSerializable handles the mode without a custom encoding.
        dest.writeSerializable(recognitionMode);
    }

    /**
     * 图像识别模式
     */
    public enum PictureRecognitionMode {
        ALL,
        NO_PICTURE_RECOGNITION
    }

}
