/*
 * Streams a Retrofit response body into a file through Okio. One overload throws IOException on a
 * non-success status or an I/O failure; the other reports start, progress, finish and errors to a
 * ProgressListener instead of throwing. Both close the source and the sink in finally on every
 * path.
 */
package dorrenex.http.util;

import okhttp3.ResponseBody;

import okio.BufferedSink;
import okio.BufferedSource;
import okio.Okio;

import retrofit2.Response;

import java.io.File;
import java.io.IOException;

import dorrenex.http.ProgressListener;
import dorrenex.util.IOUtils;

public class FileUtils {

    public static void save(Response<ResponseBody> response, File file) throws IOException {
        BufferedSource from = null;
        BufferedSink to = null;
        try {
            // The status is checked before the file is opened, so a failed response leaves the
            // target file untouched.
            if (!response.isSuccessful()) {
                throw new IOException("http response code is " + response.code());
            }

            ResponseBody body = response.body();
            to = Okio.buffer(Okio.sink(file));
            from = body.source();
            to.writeAll(from);
            to.flush();
        } finally {
            IOUtils.closeQuietly(from);
            IOUtils.closeQuietly(to);
        }
    }

    public static void save(Response<ResponseBody> response, File file, ProgressListener listener) {
        BufferedSource from = null;
        BufferedSink to = null;
        final int updateMinPercent = listener.getMinPercentToUpdate();

        try {
            if (!response.isSuccessful()) {
                listener.onError(new RuntimeException("http response code is " + response.code()));
                return;
            }

            ResponseBody body = response.body();
            to = Okio.buffer(Okio.sink(file));
            from = body.source();

            long total = Long.MAX_VALUE;
            try {
                // A missing header makes get return null and parseLong throw
                // NumberFormatException, which leaves total at Long.MAX_VALUE, where the percent
                // term stays 0.
                total = Long.parseLong(response.headers().get("Content-Length"));
            } catch (NumberFormatException e) {
                //ignore
            }
            listener.onStarted();

            long sum = 0;
            long reportedSum = 0;
            long len;
            while ((len = from.read(to.buffer(), 2 * 1024)) > 0) {
                // Each pass writes full segments to the file, which keeps the buffered data small;
                // flush writes out the rest.
                to.emitCompleteSegments();
                sum += len;

                // Progress is reported once the unreported bytes reach the minimum percent, or at
                // the exact end. For example, with total 100000 and minimum 5, two full 2048-byte
                // reads give 4 percent and the third gives 6, so the third one fires.
                if ((sum - reportedSum) * 100 / total >= updateMinPercent || sum == total) {
                    listener.onProgress(sum, total);
                    reportedSum = sum;
                }
            }

            to.flush();
            listener.onFinished();
        } catch (IOException e) {
            listener.onError(new RuntimeException("exception while processing response", e));
        } finally {
            IOUtils.closeQuietly(from);
            IOUtils.closeQuietly(to);
        }
    }
}
