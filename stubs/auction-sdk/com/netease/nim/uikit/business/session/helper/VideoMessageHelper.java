// Stand-in for the NetEase NIM UIKit's VideoMessageHelper: only the members this app calls. Turns
// the result of a video pick into a local file for a video message.
package com.netease.nim.uikit.business.session.helper;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.widget.Toast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;

public class VideoMessageHelper {
    private final Context mContext;
    private final VideoMessageHelperListener mListener;

    public interface VideoMessageHelperListener {
        /** file: the picked video as a local file; name: its file name. */
        void onVideoPicked(File file, String name);
    }

    public VideoMessageHelper(Context context, VideoMessageHelperListener listener) {
        mContext = context;
        mListener = listener;
    }

    /**
     * data is the result Intent of a video pick. A file:// video is used where it is; a content://
     * one is copied into the cache directory first.
     */
    public void onGetLocalVideoResult(Intent data) {
        Uri uri = data == null ? null : data.getData();
        File file = null;
        if (uri != null) {
            if ("file".equals(uri.getScheme())) {
                file = new File(uri.getPath());
            } else {
                file = copyToCache(uri);
            }
        }
        if (file == null || !file.exists() || file.length() == 0) {
            Toast.makeText(mContext, "获取视频失败", Toast.LENGTH_SHORT).show();
            return;
        }
        mListener.onVideoPicked(file, file.getName());
    }

    private File copyToCache(Uri uri) {
        File dir = new File(mContext.getCacheDir(), "video");
        dir.mkdirs();
        File file = new File(dir, "video_" + System.currentTimeMillis() + ".mp4");
        try (InputStream in = mContext.getContentResolver().openInputStream(uri);
             OutputStream out = new FileOutputStream(file)) {
            if (in == null) {
                return null;
            }
            byte[] buffer = new byte[8192];
            int n;
            while ((n = in.read(buffer)) > 0) {
                out.write(buffer, 0, n);
            }
            return file;
        } catch (Exception e) {
            file.delete();
            return null;
        }
    }
}
