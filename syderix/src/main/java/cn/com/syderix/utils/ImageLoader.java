/*
 * Wraps Glide so pages load images in one chained call. with(context) wraps the RequestManager
 * Glide returns for that context. Each load method turns a URL, resource id or file path into a
 * Request around Glide's DrawableRequestBuilder; centerCrop or applyDefaults adds options, and
 * into() starts the load. The avatar, image, photo, cover and logo loaders differ only in the
 * resource they give loadWithPlaceholder. clear is static and needs no loader, so a recycled
 * view's pending load can be cancelled from anywhere.
 */
package cn.com.syderix.utils;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.DrawableRequestBuilder;
import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.zhenbaoshijie.R;

import java.io.File;

/**
 * 图片加载（Glide）：ImageLoader.with(context).loadXxx(url)[.centerCrop()].into(imageView)。
 */
public class ImageLoader {

    private final RequestManager mRequestManager;

    private ImageLoader(RequestManager requestManager) {
        mRequestManager = requestManager;
    }

    public static ImageLoader with(Context context) {
        return new ImageLoader(Glide.with(context));
    }

    /**
     * Cancels a pending load into the view, so a recycled cell does not get an older image.
     */
    public static void clear(View view) {
        Glide.clear(view);
    }

    public Request load(String url) {
        return new Request(mRequestManager.load(url));
    }

    public Request load(Integer resId) {
        return new Request(mRequestManager.load(resId));
    }

    public Request loadWithPlaceholder(String url, int placeholderResId) {
        // The same resource serves as placeholder and error image, so a failed load looks the same
        // as one still in progress.
        return new Request(mRequestManager.load(url).placeholder(placeholderResId).error(placeholderResId));
    }

    public Request loadAvatar(String url) {
        return loadWithPlaceholder(url, R.mipmap.img_default_head);
    }

    public Request loadImage(String url) {
        return loadWithPlaceholder(url, R.color.bg_color);
    }

    public Request loadPhoto(String url) {
        return loadImage(url);
    }

    public Request loadCover(String url) {
        return loadImage(url);
    }

    public Request loadLogo(String url) {
        return loadImage(url);
    }

    /** Loads a local file path. */
    public Request loadFile(String path) {
        return new Request(mRequestManager.load(new File(path)));
    }

    /**
     * One image request; ends with into(imageView).
     */
    public static class Request {

        /**
         * Not final: each option replaces the builder with the one Glide returns, and into() uses
         * whichever builder was stored last.
         */
        private DrawableRequestBuilder<?> mBuilder;

        private Request(DrawableRequestBuilder<?> builder) {
            mBuilder = builder;
        }

        public Request centerCrop() {
            mBuilder = mBuilder.centerCrop();
            return this;
        }

        /** Center-cropped, kept in the disk cache in both sizes. */
        public Request applyDefaults() {
            mBuilder = mBuilder.centerCrop().diskCacheStrategy(DiskCacheStrategy.ALL);
            return this;
        }

        public Request build() {
            // Adds the same options as applyDefaults and returns the same Request; the load still
            // starts only at into().
            return applyDefaults();
        }

        public void into(ImageView imageView) {
            mBuilder.into(imageView);
        }
    }
}
