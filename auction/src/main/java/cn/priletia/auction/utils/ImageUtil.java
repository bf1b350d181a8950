package cn.priletia.auction.utils;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.media.ExifInterface;
import android.support.annotation.NonNull;
import android.widget.ImageView;

import cn.priletia.auction.R;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.RequestOptions;

import java.io.IOException;
import java.nio.charset.Charset;
import java.security.MessageDigest;

/**
 * Picture loading through Glide, plus bitmap helpers. Loads are skipped for a context that is an
 * already destroyed activity. No cross-fade is used, so round image views (CircleImageView) work.
 */
public class ImageUtil {

    private static boolean canLoad(Context context) {
        if (context == null) {
            return false;
        }
        if (context instanceof Activity) {
            Activity activity = (Activity) context;
            return !activity.isFinishing() && !activity.isDestroyed();
        }
        return true;
    }

    private static RequestBuilder<Drawable> request(Context context, Object model, RequestOptions options) {
        return Glide.with(context).load(model).apply(options.dontAnimate());
    }

    /**
     * A picture with the default picture as placeholder and on error.
     */
    public static void loadImage(Context context, String url, ImageView imageView) {
        loadImage(context, url, imageView, R.mipmap.ic_picture_default);
    }

    /**
     * A drawable or mipmap resource.
     */
    public static void loadImage(Context context, int resId, ImageView imageView) {
        if (canLoad(context)) {
            request(context, resId, new RequestOptions()).into(imageView);
        }
    }

    /**
     * A picture with the given resource as placeholder and on error.
     */
    public static void loadImage(Context context, String url, ImageView imageView, int defaultRes) {
        if (canLoad(context)) {
            request(context, url, new RequestOptions().placeholder(defaultRes).error(defaultRes)).into(imageView);
        }
    }

    /**
     * A picture decoded at width x height pixels, centre-cropped.
     */
    public static void loadImage(Context context, String url, ImageView imageView, int width, int height) {
        if (canLoad(context)) {
            request(context, url, new RequestOptions().override(width, height).centerCrop()
                    .placeholder(R.mipmap.ic_picture_default).error(R.mipmap.ic_picture_default)).into(imageView);
        }
    }

    /**
     * An avatar or logo: the default user icon when it fails to load.
     */
    public static void loadImageForError(Context context, String url, ImageView imageView) {
        if (canLoad(context)) {
            request(context, url, new RequestOptions().error(R.mipmap.ic_default_user)).into(imageView);
        }
    }

    /**
     * A picture with errorRes shown only when it fails to load.
     */
    public static void loadImageError(Context context, String url, ImageView imageView, int errorRes) {
        if (canLoad(context)) {
            request(context, url, new RequestOptions().error(errorRes)).into(imageView);
        }
    }

    /**
     * An avatar with the default user icon while loading and on error.
     */
    public static void loadImageWithHolder(Context context, String url, ImageView imageView) {
        loadImage(context, url, imageView, R.mipmap.ic_default_user);
    }

    /**
     * A lot picture, centre-cropped, with the default picture while loading and on error.
     */
    public static void loadAuctionImage(Context context, String url, ImageView imageView) {
        if (canLoad(context)) {
            request(context, url, new RequestOptions().centerCrop()
                    .placeholder(R.mipmap.ic_picture_default).error(R.mipmap.ic_picture_default)).into(imageView);
        }
    }

    /**
     * A picture whose progress the listener follows (it hears success and failure).
     */
    public static void loadImageWithProgress(Context context, String url, RequestListener<Drawable> listener, ImageView imageView) {
        if (canLoad(context)) {
            request(context, url, new RequestOptions()).listener(listener).into(imageView);
        }
    }

    /**
     * A blurred, centre-cropped copy of the picture, used as a header background.
     */
    public static void loadImageBluri(Context context, String url, ImageView imageView) {
        if (canLoad(context)) {
            request(context, url, new RequestOptions().transform(new BlurTransformation())).into(imageView);
        }
    }

    /**
     * The drawable drawn into a new ARGB bitmap of its intrinsic size (1 x 1 when it has none).
     */
    public static Bitmap drawableToBitmap(Drawable drawable) {
        if (drawable instanceof BitmapDrawable && ((BitmapDrawable) drawable).getBitmap() != null) {
            return ((BitmapDrawable) drawable).getBitmap();
        }
        int width = Math.max(drawable.getIntrinsicWidth(), 1);
        int height = Math.max(drawable.getIntrinsicHeight(), 1);
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        drawable.setBounds(0, 0, width, height);
        drawable.draw(canvas);
        return bitmap;
    }

    /**
     * The rotation a photo's EXIF orientation asks for: 0, 90, 180 or 270.
     */
    public static int getBitmapDegree(String path) {
        try {
            int orientation = new ExifInterface(path).getAttributeInt(ExifInterface.TAG_ORIENTATION,
                    ExifInterface.ORIENTATION_NORMAL);
            switch (orientation) {
                case ExifInterface.ORIENTATION_ROTATE_90:
                    return 90;
                case ExifInterface.ORIENTATION_ROTATE_180:
                    return 180;
                case ExifInterface.ORIENTATION_ROTATE_270:
                    return 270;
                default:
                    return 0;
            }
        } catch (IOException e) {
            return 0;
        }
    }

    /**
     * A copy turned by degree clockwise; the bitmap itself when degree is 0. The source is recycled
     * when a new bitmap was made.
     */
    public static Bitmap rotateBitmapByDegree(Bitmap bitmap, int degree) {
        if (bitmap == null || degree % 360 == 0) {
            return bitmap;
        }
        Matrix matrix = new Matrix();
        matrix.postRotate(degree);
        Bitmap rotated = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
        if (rotated != bitmap) {
            bitmap.recycle();
        }
        return rotated;
    }

    /**
     * Centre-crops to the target, scales down by 8 and box-blurs the small copy; the view scales it
     * back up, which smooths it further.
     */
    private static class BlurTransformation extends BitmapTransformation {

        private static final String ID = "cn.priletia.auction.utils.ImageUtil.BlurTransformation";
        private static final int SAMPLING = 8;
        private static final int RADIUS = 4;

        @Override
        protected Bitmap transform(@NonNull BitmapPool pool, @NonNull Bitmap toTransform, int outWidth, int outHeight) {
            int width = Math.max(outWidth / SAMPLING, 1);
            int height = Math.max(outHeight / SAMPLING, 1);
            Bitmap small = pool.get(width, height, Bitmap.Config.ARGB_8888);
            Canvas canvas = new Canvas(small);
            float scale = Math.max((float) width / toTransform.getWidth(), (float) height / toTransform.getHeight());
            canvas.translate((width - toTransform.getWidth() * scale) / 2f, (height - toTransform.getHeight() * scale) / 2f);
            canvas.scale(scale, scale);
            canvas.drawBitmap(toTransform, 0, 0, null);
            int[] pixels = new int[width * height];
            small.getPixels(pixels, 0, width, 0, 0, width, height);
            boxBlur(pixels, width, height);
            small.setPixels(pixels, 0, width, 0, 0, width, height);
            return small;
        }

        /**
         * Two passes (rows, then columns) of a box average over 2 * RADIUS + 1 pixels.
         */
        private static void boxBlur(int[] pixels, int width, int height) {
            int[] copy = new int[pixels.length];
            for (int pass = 0; pass < 2; pass++) {
                boolean rows = pass == 0;
                System.arraycopy(pixels, 0, copy, 0, pixels.length);
                for (int y = 0; y < height; y++) {
                    for (int x = 0; x < width; x++) {
                        int a = 0, r = 0, g = 0, b = 0, n = 0;
                        for (int k = -RADIUS; k <= RADIUS; k++) {
                            int sx = rows ? x + k : x;
                            int sy = rows ? y : y + k;
                            if (sx < 0 || sy < 0 || sx >= width || sy >= height) {
                                continue;
                            }
                            int c = copy[sy * width + sx];
                            a += c >>> 24;
                            r += (c >> 16) & 0xff;
                            g += (c >> 8) & 0xff;
                            b += c & 0xff;
                            n++;
                        }
                        pixels[y * width + x] = (a / n) << 24 | (r / n) << 16 | (g / n) << 8 | (b / n);
                    }
                }
            }
        }

        @Override
        public boolean equals(Object o) {
            return o instanceof BlurTransformation;
        }

        @Override
        public int hashCode() {
            return ID.hashCode();
        }

        @Override
        public void updateDiskCacheKey(@NonNull MessageDigest messageDigest) {
            messageDigest.update(ID.getBytes(Charset.forName("UTF-8")));
        }
    }
}
