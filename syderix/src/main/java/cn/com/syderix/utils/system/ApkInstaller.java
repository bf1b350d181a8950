/*
 * Hands an APK Uri to whatever activity handles the package-archive MIME type, so the system
 * install screen can open it.
 */
package cn.com.syderix.utils.system;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

/**
 * 打开系统安装界面安装下载好的 APK。
 */
public class ApkInstaller {

    private static final String APK_MIME_TYPE = "application/vnd.android.package-archive";

    public static void install(Uri apkUri, Context context) {
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setDataAndType(apkUri, APK_MIME_TYPE);
        // NEW_TASK lets a non-Activity context start the installer, and the read grant lets the
        // installer open a content Uri.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_GRANT_READ_URI_PERMISSION);
        context.startActivity(intent);
    }
}
