package cn.com.syderix.utils;

import android.graphics.Color;

public class ColorUtil {

    /**
     * Same colour with its alpha multiplied by factor (0..1).
     */
    public static int adjustAlpha(int color, float factor) {
        int alpha = Math.round(Color.alpha(color) * factor);
        return Color.argb(Math.max(0, Math.min(255, alpha)), Color.red(color), Color.green(color), Color.blue(color));
    }
}
