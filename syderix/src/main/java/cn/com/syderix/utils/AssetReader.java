/*
 * Reads a whole asset file into memory and decodes it as UTF-8; read() is another name for
 * readAsset().
 */
package cn.com.syderix.utils;

import android.content.Context;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * 读取 assets 下的文本文件（UTF-8）。读失败时返回空串，交给调用方的解析去判空。
 */
public class AssetReader {

    public String readAsset(Context context, String fileName) {
        InputStream in = null;
        try {
            in = context.getAssets().open(fileName);
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[4096];
            int len;
            while ((len = in.read(buffer)) != -1) {
                out.write(buffer, 0, len);
            }
            // Decoding happens once, at the end, so a multi-byte character split across two
            // 4096-byte reads still comes out whole.
            return out.toString("UTF-8");
        } catch (IOException e) {
            Logger2.error("AssetReader", "read " + fileName + " failed: " + e);
            return "";
        } finally {
            // The stream is closed on success and on failure alike; an error while closing is
            // ignored.
            if (in != null) {
                try {
                    in.close();
                } catch (IOException ignored) {
                }
            }
        }
    }

    public String read(Context context, String fileName) {
        return readAsset(context, fileName);
    }
}
