/*
 * Carries an image view's pivot point, image rectangle, clip rectangle and scale type through a
 * Parcel. writeToParcel writes the three parcelables and then one int for the scale type, and the
 * creator's readFromParcel reads them back in that same order, so the two must change together.
 * Scale types travel as codes 0 to 7 through scaleTypeToInt and intToScaleType.
 */
package cn.com.syderix.views.widgets.zoomview;

import android.graphics.PointF;
import android.graphics.RectF;
import android.os.Parcel;
import android.os.Parcelable;
import android.widget.ImageView.ScaleType;

public class ImageViewInfo implements Parcelable {

    /**
     * Raw Creator whose two interface methods delegate to readFromParcel and newArrayOf, which are
     * defined on the same anonymous class.
     */
    public static final Parcelable.Creator<ImageViewInfo> CREATOR = new Parcelable.Creator() {
        @Override
        public ImageViewInfo createFromParcel(Parcel in) {
            return readFromParcel(in);
        }

        @Override
        public ImageViewInfo[] newArray(int len) {
            return newArrayOf(len);
        }

        public ImageViewInfo readFromParcel(Parcel in) {
            // A null written by writeParcelable reads back as null here, so absent points or
            // rectangles survive the round trip.
            PointF pivotPoint = in.readParcelable(PointF.class.getClassLoader());
            RectF imageRect = in.readParcelable(RectF.class.getClassLoader());
            RectF clipRect = in.readParcelable(RectF.class.getClassLoader());
            ScaleType scaleType = ImageViewInfo.intToScaleType(in.readInt());

            return new ImageViewInfo(pivotPoint, imageRect, clipRect, scaleType);
        }

        public ImageViewInfo[] newArrayOf(int size) {
            return new ImageViewInfo[size];
        }
    };
    private PointF pivotPoint = null;
    private RectF imageRect = null;
    private RectF clipRect = null;
    private ScaleType scaleType = null;

    /**
     * Keeps the given objects themselves, so later changes made by the caller show through the
     * getters.
     */
    public ImageViewInfo(PointF pivotPoint, RectF imageRect, RectF clipRect,
                         ScaleType scaleType) {
        super();
        this.pivotPoint = pivotPoint;
        this.imageRect = imageRect;
        this.clipRect = clipRect;
        this.scaleType = scaleType;
    }

    public static ScaleType intToScaleType(int value) {
        // Code 3 has no case and falls to the default, so it and any unknown code such as 9 both
        // give FIT_CENTER.
        switch (value) {
            case 0:
                return ScaleType.MATRIX;
            case 1:
                return ScaleType.FIT_XY;
            case 2:
                return ScaleType.FIT_START;
            case 4:
                return ScaleType.FIT_END;
            case 5:
                return ScaleType.CENTER;
            case 6:
                return ScaleType.CENTER_CROP;
            case 7:
                return ScaleType.CENTER_INSIDE;
            default:
                return ScaleType.FIT_CENTER;
        }
    }

    public PointF getPivotPoint() {
        return pivotPoint;
    }

    public RectF getImageRect() {
        return imageRect;
    }

    public RectF getClipRect() {
        return clipRect;
    }

    public ScaleType getScaleType() {
        return scaleType;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeParcelable(pivotPoint, flags);
        dest.writeParcelable(imageRect, flags);
        dest.writeParcelable(clipRect, flags);
        dest.writeInt(scaleTypeToInt(scaleType));
    }

    /**
     * A null or unlisted scale type is written as 3, so a null field reads back as FIT_CENTER
     * rather than null.
     */
    private int scaleTypeToInt(ScaleType scaleType) {
        if (scaleType == ScaleType.MATRIX) {
            return 0;
        }
        if (scaleType == ScaleType.FIT_XY) {
            return 1;
        }
        if (scaleType == ScaleType.FIT_START) {
            return 2;
        }
        if (scaleType == ScaleType.FIT_CENTER) {
            return 3;
        }
        if (scaleType == ScaleType.FIT_END) {
            return 4;
        }
        if (scaleType == ScaleType.CENTER) {
            return 5;
        }
        if (scaleType == ScaleType.CENTER_CROP) {
            return 6;
        }
        if (scaleType == ScaleType.CENTER_INSIDE) {
            return 7;
        }
        return 3;
    }
}
