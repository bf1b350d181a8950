package dorrenex.http;

/**
 * Progress of an upload (RequestBodyExt) or a download (FileUtils.save).
 */
public interface ProgressListener {

    /**
     * @return the least change, in percent of the total, worth a call to onProgress
     */
    int getMinPercentToUpdate();

    void onStarted();

    void onProgress(long done, long total);

    void onFinished();

    void onError(Throwable e);
}
