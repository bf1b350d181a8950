/*
 * Resolves image paths against the server base URL, keeping only its scheme and authority, so any
 * path in the base URL is dropped. Null, empty and http(s) values pass through unchanged.
 */
package cn.com.syderix.utils;

import android.net.Uri;
import android.text.TextUtils;

import zenvavik.network.BusinessConstants;

/**
 * 图片地址：完整地址原样返回，相对路径补上当前服务器的根地址。
 */
public class UrlUtils {

    public static String getImageUrl(String path) {
        if (TextUtils.isEmpty(path) || path.startsWith("http://") || path.startsWith("https://")) {
            return path;
        }
        Uri base = Uri.parse(BusinessConstants.getBaseUrl());
        String root = base.getScheme() + "://" + base.getEncodedAuthority();
        // Exactly one slash is placed between root and path: both "img/a.jpg" and "/img/a.jpg"
        // become root + "/img/a.jpg".
        return path.startsWith("/") ? root + path : root + "/" + path;
    }
}
