/*
 * Shrinks the bitmap, runs a separable box blur over its pixels three times, and returns the small
 * blurred copy. blur() and blurFallback() shrink by 4 and fastBlur() by 8. The radius is divided
 * by the same factor, so the blur stays about the same size on screen.
 */
package cn.com.syderix.utils;

import android.graphics.Bitmap;

/**
 * 图片模糊（店铺头部背景）：先缩小再做三遍水平+垂直的盒式模糊，近似高斯模糊。失败返回 null。
 */
public class BlurHelper {

    private static final BlurHelper INSTANCE = new BlurHelper();

    public static BlurHelper getInstance() {
        return INSTANCE;
    }

    public Bitmap blur(Bitmap source, float radius) {
        return blur(source, radius, 4);
    }

    public Bitmap blurFallback(Bitmap source, float radius) {
        return blur(source, radius);
    }

    /**
     * 缩得更小，更快也更糊
     */
    public Bitmap fastBlur(Bitmap source, float radius) {
        return blur(source, radius, 8);
    }

    private Bitmap blur(Bitmap source, float radius, int scale) {
        if (source == null || source.isRecycled()) {
            return null;
        }
        try {
            // The result keeps the reduced size: a 400x200 source at scale 4 gives a 100x50
            // bitmap, and each side is at least 1 pixel.
            int w = Math.max(1, source.getWidth() / scale);
            int h = Math.max(1, source.getHeight() / scale);
            Bitmap small = Bitmap.createScaledBitmap(source, w, h, true);
            Bitmap out = small.copy(Bitmap.Config.ARGB_8888, true);
            int[] pixels = new int[w * h];
            int[] temp = new int[w * h];
            out.getPixels(pixels, 0, w, 0, 0, w, h);
            // The radius is given in source pixels: radius 20 at scale 4 gives r = 5, an 11-pixel
            // window; anything that rounds below 1 becomes 1.
            int r = Math.max(1, Math.round(radius / scale));
            for (int pass = 0; pass < 3; pass++) {
                // Each pass blurs rows from pixels into temp, then columns from temp back into
                // pixels, so the result always ends up in pixels.
                boxBlur(pixels, temp, w, h, r, true);
                boxBlur(temp, pixels, w, h, r, false);
            }
            out.setPixels(pixels, 0, w, 0, 0, w, h);
            return out;
        } catch (Throwable e) {
            return null;
        }
    }

    /**
     * 对每行（horizontal）或每列做窗口为 2r+1 的平均，边缘取边界像素
     */
    private static void boxBlur(int[] in, int[] out, int w, int h, int r, boolean horizontal) {
        int lines = horizontal ? h : w;
        int len = horizontal ? w : h;
        int step = horizontal ? 1 : w;
        int div = 2 * r + 1;
        for (int line = 0; line < lines; line++) {
            int start = horizontal ? line * w : line;
            int a = 0, red = 0, g = 0, b = 0;
            // Seeds the window sum for position 0; indexes outside the line repeat the edge pixel.
            for (int i = -r; i <= r; i++) {
                int p = in[start + clamp(i, len) * step];
                a += p >>> 24;
                red += (p >> 16) & 0xff;
                g += (p >> 8) & 0xff;
                b += p & 0xff;
            }
            for (int i = 0; i < len; i++) {
                out[start + i * step] = ((a / div) << 24) | ((red / div) << 16) | ((g / div) << 8) | (b / div);
                // Slides the window one step, adding the pixel entering at i+r+1 and removing the
                // one leaving at i-r, so each output pixel costs constant time.
                int add = in[start + clamp(i + r + 1, len) * step];
                int sub = in[start + clamp(i - r, len) * step];
                a += (add >>> 24) - (sub >>> 24);
                red += ((add >> 16) & 0xff) - ((sub >> 16) & 0xff);
                g += ((add >> 8) & 0xff) - ((sub >> 8) & 0xff);
                b += (add & 0xff) - (sub & 0xff);
            }
        }
    }

    private static int clamp(int i, int len) {
        return i < 0 ? 0 : (i >= len ? len - 1 : i);
    }
}
