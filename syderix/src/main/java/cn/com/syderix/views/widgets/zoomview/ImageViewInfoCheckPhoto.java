/*
 * Parcelable record of the pivot point, image rectangle, clip rectangle and scale type of an image
 * view. It uses the same field order and scale-type codes as ImageViewInfo, though each creator
 * builds only its own type. writeToParcel writes three parcelables and an int, and the creator
 * reads them back in that order, so any new field must go at the same position in both.
 */
package cn.com.syderix.views.widgets.zoomview;

import android.graphics.PointF;
import android.graphics.RectF;
import android.os.Parcel;
import android.os.Parcelable;
import android.widget.ImageView.ScaleType;

public class ImageViewInfoCheckPhoto implements Parcelable {

    /**
     * The creator's readFromParcel and newArrayOf are plain methods of the anonymous class, and
     * the interface methods call them.
     */
    public static final Parcelable.Creator<ImageViewInfoCheckPhoto> CREATOR = new Parcelable.Creator() {
        @Override
        public ImageViewInfoCheckPhoto createFromParcel(Parcel in) {
            return readFromParcel(in);
        }

        @Override
        public ImageViewInfoCheckPhoto[] newArray(int len) {
            return newArrayOf(len);
        }

        public ImageViewInfoCheckPhoto readFromParcel(Parcel in) {
            PointF pivotPoint = in.readParcelable(PointF.class.getClassLoader());
            RectF imageRect = in.readParcelable(RectF.class.getClassLoader());
            RectF clipRect = in.readParcelable(RectF.class.getClassLoader());
            // The int read last is the code written by scaleTypeToInt; reading it any earlier
            // would misalign every value.
            ScaleType scaleType = ImageViewInfoCheckPhoto.intToScaleType(in.readInt());

            return new ImageViewInfoCheckPhoto(pivotPoint, imageRect, clipRect, scaleType);
        }

        public ImageViewInfoCheckPhoto[] newArrayOf(int size) {
            return new ImageViewInfoCheckPhoto[size];
        }
    };
    private PointF pivotPoint = null;
    private RectF imageRect = null;
    private RectF clipRect = null;
    private ScaleType scaleType = null;

    /**
     * Stores the references it is given; any of them may be null, and writeToParcel accepts nulls.
     */
    public ImageViewInfoCheckPhoto(PointF pivotPoint, RectF imageRect, RectF clipRect,
                                   ScaleType scaleType) {
        super();
        this.pivotPoint = pivotPoint;
        this.imageRect = imageRect;
        this.clipRect = clipRect;
        this.scaleType = scaleType;
    }

    public static ScaleType intToScaleType(int value) {
        // Decoding mirrors scaleTypeToInt except that 3 is left to the default, so 3 and -1 both
        // yield FIT_CENTER.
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
        // Zero because no file descriptors are written.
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
     * Unmatched input, null included, is written as 3, so a null scale type comes back as
     * FIT_CENTER after a round trip.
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
