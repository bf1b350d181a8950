package cn.priletia.auction.utils;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Environment;
import android.widget.Toast;

import cn.priletia.auction.PrileTiaApplication;

import com.quamelia.core.util.MD5Util;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.security.MessageDigest;

/**
 * File helpers: asset text, the app's cache folders, image type sniffing and saving pictures to the
 * phone's album.
 */
public class FileUtils {

    /**
     * Folder of the album copies, under the public Pictures folder.
     */
    private static final String ALBUM_DIR = "priletia";

    /**
     * Folder of downloaded pictures, under the app's own storage (see getFile).
     */
    public static final String IMAGE_DIR = "image";

    /**
     * An asset's text as UTF-8; "" when it cannot be read.
     */
    public static String readAssetsFile(Context context, String fileName) {
        InputStream in = null;
        try {
            in = context.getAssets().open(fileName);
            return new String(readAll(in), "UTF-8");
        } catch (IOException e) {
            e.printStackTrace();
            return "";
        } finally {
            close(in);
        }
    }

    /**
     * A file named fileName in the folder dir of the app's storage (external app storage when
     * present, else internal); the folder is created. Null when it cannot be created.
     */
    public static File getFileWithDir(String dir, String fileName) {
        Context context = PrileTiaApplication.getInstance();
        File base = context.getExternalFilesDir(null);
        if (base == null) {
            base = context.getFilesDir();
        }
        File folder = new File(base, dir);
        if (!folder.exists() && !folder.mkdirs()) {
            return null;
        }
        return new File(folder, fileName);
    }

    /**
     * The local file for a downloaded picture: the same path or URL always gives the same file in
     * the IMAGE_DIR folder, named by its MD5 and keeping its extension.
     */
    public static File getFile(String path) {
        String name = MD5Util.getMD5String(path);
        String clean = path.split("\\?")[0];
        int dot = clean.lastIndexOf('.');
        if (dot > clean.lastIndexOf('/') && clean.length() - dot <= 5) {
            name += clean.substring(dot);
        }
        return getFileWithDir(IMAGE_DIR, name);
    }

    /**
     * The picture type from the file's first bytes: "gif", "png", "jpg", "bmp" or "webp". Falls back
     * to the path's extension in lower case, then "".
     */
    public static String getImageFileType(String path) {
        if (path == null) {
            return "";
        }
        InputStream in = null;
        try {
            in = new FileInputStream(path);
            byte[] head = new byte[12];
            int read = in.read(head);
            if (read >= 4 && head[0] == 'G' && head[1] == 'I' && head[2] == 'F' && head[3] == '8') {
                return "gif";
            }
            if (read >= 4 && (head[0] & 0xff) == 0x89 && head[1] == 'P' && head[2] == 'N' && head[3] == 'G') {
                return "png";
            }
            if (read >= 2 && (head[0] & 0xff) == 0xFF && (head[1] & 0xff) == 0xD8) {
                return "jpg";
            }
            if (read >= 2 && head[0] == 'B' && head[1] == 'M') {
                return "bmp";
            }
            if (read >= 12 && head[0] == 'R' && head[1] == 'I' && head[8] == 'W' && head[9] == 'E' && head[10] == 'B' && head[11] == 'P') {
                return "webp";
            }
        } catch (IOException e) {
            // Not a readable local file: use the extension.
        } finally {
            close(in);
        }
        String clean = path.split("\\?")[0];
        int dot = clean.lastIndexOf('.');
        return dot >= 0 && dot > clean.lastIndexOf('/') ? clean.substring(dot + 1).toLowerCase() : "";
    }

    /**
     * MD5 of a file's bytes as lower-case hex; "" when it cannot be read.
     */
    public static String getStreamMD5(String path) {
        InputStream in = null;
        try {
            in = new FileInputStream(path);
            MessageDigest digest = MessageDigest.getInstance("MD5");
            byte[] buffer = new byte[8192];
            int len;
            while ((len = in.read(buffer)) != -1) {
                digest.update(buffer, 0, len);
            }
            StringBuilder hex = new StringBuilder();
            for (byte b : digest.digest()) {
                hex.append(String.format("%02x", b & 0xff));
            }
            return hex.toString();
        } catch (Exception e) {
            return "";
        } finally {
            close(in);
        }
    }

    /**
     * Copies a downloaded picture into the album, tells the media scanner and shows where it went.
     * Runs on the main thread (it shows a toast).
     */
    public static void copyFile(Context context, String filePath) {
        if (context == null) {
            return;
        }
        File source = new File(filePath);
        String type = getImageFileType(filePath);
        File target = albumFile(System.currentTimeMillis() + "." + (type.length() > 0 ? type : "jpg"));
        InputStream in = null;
        OutputStream out = null;
        try {
            if (target == null) {
                throw new IOException("no album folder");
            }
            in = new FileInputStream(source);
            out = new FileOutputStream(target);
            out.write(readAll(in));
            out.flush();
            scanFile(context, target);
            Toast.makeText(context, "图片已保存至" + target.getParent(), Toast.LENGTH_SHORT).show();
        } catch (IOException e) {
            Toast.makeText(context, "图片保存失败", Toast.LENGTH_SHORT).show();
        } finally {
            close(in);
            close(out);
        }
    }

    /**
     * Saves a bitmap as a JPEG in the album and tells the media scanner; returns its path, or "" on
     * failure. May run off the main thread.
     */
    public static String saveBitmap(Context context, Bitmap bitmap) {
        File target = albumFile(System.currentTimeMillis() + ".jpg");
        if (target == null || bitmap == null) {
            return "";
        }
        OutputStream out = null;
        try {
            out = new FileOutputStream(target);
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, out);
            out.flush();
            scanFile(context, target);
            return target.getAbsolutePath();
        } catch (IOException e) {
            return "";
        } finally {
            close(out);
        }
    }

    private static File albumFile(String name) {
        File folder = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), ALBUM_DIR);
        if (!folder.exists() && !folder.mkdirs()) {
            return null;
        }
        return new File(folder, name);
    }

    private static void scanFile(Context context, File file) {
        context.sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.fromFile(file)));
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[8192];
        int len;
        while ((len = in.read(buffer)) != -1) {
            out.write(buffer, 0, len);
        }
        return out.toByteArray();
    }

    private static void close(java.io.Closeable closeable) {
        if (closeable != null) {
            try {
                closeable.close();
            } catch (IOException ignored) {
                // nothing left to do
            }
        }
    }
}
