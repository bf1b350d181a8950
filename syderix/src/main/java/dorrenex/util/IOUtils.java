/*
 * Stream helpers that close Closeables and Cursors quietly and copy bytes between streams or files
 * through an 8 KB buffer.
 */
package dorrenex.util;

import android.database.Cursor;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.Closeable;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class IOUtils {

    public static void closeQuietly(Closeable c) {
        if (c != null) {
            try {
                // Any Throwable from close is swallowed, so cleanup in a finally block does not
                // replace the exception already in flight.
                c.close();
            } catch (Throwable t) {
                // do nothing
            }
        }
    }

    public static void closeQuietly(Cursor c) {
        if (c != null) {
            try {
                c.close();
            } catch (Throwable t) {
                // do nothing
            }
        }
    }

    public static void copy(InputStream from, OutputStream to) throws IOException {
        if (!(from instanceof BufferedInputStream)) {
            from = new BufferedInputStream(from);
        }
        if (!(to instanceof BufferedOutputStream)) {
            to = new BufferedOutputStream(to);
        }

        byte[] buf = new byte[8 * 1024];
        int len = -1;
        while ((len = from.read(buf)) != -1) {
            to.write(buf, 0, len);
        }
        // The wrapping BufferedOutputStream is not closed here, so without this flush its last
        // bytes would be lost when the caller closes the original stream.
        to.flush();
    }

    public static void copy(File from, File to) throws IOException {
        // This stream is opened before the try, so if it throws, nothing is open yet; if the
        // output open or the copy fails, finally closes both.
        FileInputStream fis = new FileInputStream(from);
        FileOutputStream fos = null;
        try {
            fos = new FileOutputStream(to);
            copy(fis, fos);
        } finally {
            IOUtils.closeQuietly(fis);
            IOUtils.closeQuietly(fos);
        }
    }
}
