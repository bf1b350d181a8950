package dorrenex.http.retrofit;

import com.squareup.okhttp.MediaType;
import com.squareup.okhttp.RequestBody;

import okio.BufferedSink;
import okio.Okio;
import okio.Source;

import java.io.File;
import java.io.IOException;

import dorrenex.http.ProgressListener;
import dorrenex.util.IOUtils;

/**
 * Extending from RequestBody, it's allows for converting an upload file to RequestBody for retrofit's service interface call.
 * The upload progress is reported to a {@link ProgressListener}.
 *
 */
public abstract class RequestBodyExt extends RequestBody {

    public static final int DEFAULT_SEGMENT_SIZE = 2048;

    public static RequestBody create(final MediaType contentType, final File file, final ProgressListener progressListener) {
        return new RequestBody() {
            private final long fileLength = file.length();
            private long updatedProgress = 0;
            // Bytes between progress reports, rounded up. Example: 10% of a 50,000-byte file gives
            // 5,000. 0% gives 0, which reports after every read. The file length is read once,
            // when the body is created.
            private final long minProgressToUpdate = (long)Math.ceil(progressListener.getMinPercentToUpdate() * fileLength / 100.0F);
            @Override
            public MediaType contentType() {
                return contentType;
            }

            @Override
            public long contentLength() {
                return fileLength;
            }

            @Override
            public void writeTo(BufferedSink sink) throws IOException {
                // read at least DEFAULT_SEGMENT_SIZE bytes per segment.
                long segmentSize = Math.max(minProgressToUpdate, DEFAULT_SEGMENT_SIZE);

                Source source = null;
                try {
                    source = Okio.source(file);
                    long totalRead = 0;
                    long read = 0;
                    updatedProgress = 0;

                    // segmentSize is the larger of minProgressToUpdate and DEFAULT_SEGMENT_SIZE.
                    // Example with full reads: 25% of 10,000 bytes reports at 2,500, 5,000, 7,500
                    // and 10,000. A 1,000-byte file at 10% reports once.
                    while ((read = source.read(sink.buffer(), segmentSize)) > 0) {
                        totalRead += read;
                        // Not complete interval, not last chunk of a file.
                        if (totalRead - updatedProgress < minProgressToUpdate && totalRead != fileLength) {
                            continue;
                        }

                        // flush before reporting progress.
                        sink.flush();
                        // Kept in a field of the body; reset at the start of each writeTo.
                        updatedProgress = totalRead;

                        // notify callback
                        progressListener.onProgress(totalRead, fileLength);

                    }
                } finally {
                    IOUtils.closeQuietly(source);
                }
            }
        };
    }
}
