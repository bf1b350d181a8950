package cn.priletia.auction.utils;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Rect;
import android.text.TextUtils;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.EncodeHintType;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;
import com.google.zxing.qrcode.decoder.ErrorCorrectionLevel;

import java.util.EnumMap;
import java.util.Map;

/**
 * 二维码生成 (ZXing).
 */
public class QRCodeUtils {

    /**
     * The logo covers at most this share of the code's width; with error correction H up to 30% of
     * the code may be hidden and it still reads.
     */
    private static final float LOGO_SCALE = 0.2f;

    private QRCodeUtils() {
    }

    /**
     * A square QR code of widthPix pixels for content, black on white with a one-module margin,
     * with logo (when not null) drawn in its centre at a fifth of its width. Returns null when
     * content is empty, widthPix is not positive or the content does not fit in a QR code.
     */
    public static Bitmap createQRCodeWithLogo(String content, int widthPix, Bitmap logo) {
        if (TextUtils.isEmpty(content) || widthPix <= 0) {
            return null;
        }
        Map<EncodeHintType, Object> hints = new EnumMap<>(EncodeHintType.class);
        hints.put(EncodeHintType.CHARACTER_SET, "utf-8");
        hints.put(EncodeHintType.ERROR_CORRECTION, ErrorCorrectionLevel.H);
        hints.put(EncodeHintType.MARGIN, 1);
        BitMatrix matrix;
        try {
            matrix = new QRCodeWriter().encode(content, BarcodeFormat.QR_CODE, widthPix, widthPix, hints);
        } catch (WriterException e) {
            e.printStackTrace();
            return null;
        }
        int width = matrix.getWidth();
        int height = matrix.getHeight();
        int[] pixels = new int[width * height];
        for (int y = 0; y < height; y++) {
            for (int x = 0; x < width; x++) {
                pixels[y * width + x] = matrix.get(x, y) ? Color.BLACK : Color.WHITE;
            }
        }
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        bitmap.setPixels(pixels, 0, width, 0, 0, width, height);
        if (logo != null && logo.getWidth() > 0 && logo.getHeight() > 0) {
            addLogo(bitmap, logo);
        }
        return bitmap;
    }

    private static void addLogo(Bitmap qr, Bitmap logo) {
        int side = (int) (qr.getWidth() * LOGO_SCALE);
        // Keep the logo's proportions inside a side x side square.
        float scale = Math.min(side / (float) logo.getWidth(), side / (float) logo.getHeight());
        int w = Math.max(1, Math.round(logo.getWidth() * scale));
        int h = Math.max(1, Math.round(logo.getHeight() * scale));
        int left = (qr.getWidth() - w) / 2;
        int top = (qr.getHeight() - h) / 2;
        Canvas canvas = new Canvas(qr);
        canvas.drawBitmap(logo, null, new Rect(left, top, left + w, top + h), null);
    }
}
