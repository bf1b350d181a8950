/*
 * Helpers for the image-viewing animation: one reads a view's on-screen origin, and the other
 * tells whether a drawable can still be drawn.
 */
package cn.com.syderix.utils;

import android.graphics.Bitmap;
import android.graphics.PointF;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.view.View;

/**
 * 看图动画用到的 View 工具
 */
public class ViewUtils {

    /**
     * View 左上角在屏幕上的位置，两个 View 之间的动画以它换算坐标
     */
    public static PointF getPivotPoint(View view) {
        int[] location = new int[2];
        // Fills location with x then y in screen pixels; both are truncated to whole pixels in the
        // PointF.
        view.getLocationOnScreen(location);
        return new PointF(location[0], location[1]);
    }

    /**
     * 图片可以绘制：非空，位图未被回收
     */
    public static boolean isDrawableValid(Drawable drawable) {
        if (drawable == null) {
            return false;
        }
        if (drawable instanceof BitmapDrawable) {
            Bitmap bitmap = ((BitmapDrawable) drawable).getBitmap();
            return bitmap != null && !bitmap.isRecycled();
        }
        // Drawables that are not BitmapDrawable are taken as drawable without any further check.
        return true;
    }
}
