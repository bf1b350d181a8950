package cn.priletia.auction.utils;

import android.text.TextUtils;

import cn.priletia.auction.factory.network.oss.OssImageUpload;

import com.quamelia.core.util.SystemUtil;

/**
 * Turns a stored picture into the address to load. Uploads store only the OSS object key
 * ("<md5>.jpg", see OssImageUpload), so a key is put under the image host; the size variants ask
 * OSS to scale the picture to a width fitted to the screen ("?x-oss-process=image/resize,w_N").
 * Full http(s) addresses keep their host, local paths and content/file URIs are returned as they are.
 */
public class ALiPicturePathUtil {

    /**
     * Public address of the picture bucket. The code names no bucket (uploads take it from the OSS
     * token), so the bucket name here is a guess; the endpoint and its scheme are the uploader's
     * (the OSS SDK puts "http://" before an endpoint named without one).
     */
    private static final String IMAGE_HOST = "http://priletia." + OssImageUpload.OSS_BUCKET_HOST_ID + "/";

    private static final String RESIZE = "?x-oss-process=image/resize,w_";

    /** Thumbnail width for WeChat shares, whose thumbnails must stay small. */
    private static final int SHARE_WIDTH = 150;

    private static int sNormalWidth;
    private static int sLittleWidth;
    private static int sSmallWidth;
    private static int sIconWidth;

    static {
        initialize();
    }

    /**
     * Fits the widths to the screen: normal the full width, little a third, small a quarter, icon an
     * eighth. The main screen calls it again once the screen size is known.
     */
    public static void initialize() {
        int screenWidth = SystemUtil.getScreenWidth();
        sNormalWidth = screenWidth;
        sLittleWidth = screenWidth / 3;
        sSmallWidth = screenWidth / 4;
        sIconWidth = screenWidth / 8;
    }

    public static String getNormalPicPath(String path) {
        return sized(path, sNormalWidth);
    }

    public static String getLittlePicPath(String path) {
        return sized(path, sLittleWidth);
    }

    public static String getSmallPicPath(String path) {
        return sized(path, sSmallWidth);
    }

    public static String getIconPicPath(String path) {
        return sized(path, sIconWidth);
    }

    public static String getSharePicPath(String path) {
        return sized(path, SHARE_WIDTH);
    }

    /**
     * The picture at its uploaded size, as downloaded by the picture viewers.
     */
    public static String getSourcePicPath(String path) {
        if (TextUtils.isEmpty(path)) {
            return "";
        }
        return isLocal(path) || isRemote(path) ? path : IMAGE_HOST + path;
    }

    private static String sized(String path, int width) {
        if (TextUtils.isEmpty(path)) {
            return "";
        }
        if (isLocal(path)) {
            return path;
        }
        String url = getSourcePicPath(path);
        if (url.contains("?") || width <= 0) {
            return url;
        }
        return url + RESIZE + width;
    }

    private static boolean isRemote(String path) {
        return path.startsWith("http://") || path.startsWith("https://");
    }

    private static boolean isLocal(String path) {
        return path.startsWith("/") || path.startsWith("file:") || path.startsWith("content:");
    }
}
