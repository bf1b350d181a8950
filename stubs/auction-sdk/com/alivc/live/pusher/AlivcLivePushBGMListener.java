// Stand-in for the AliVC live pusher SDK's AlivcLivePushBGMListener: only the members this app
// calls.
package com.alivc.live.pusher;

/** Background-music playback events. */
public interface AlivcLivePushBGMListener {
    void onStarted();

    void onStoped();

    void onPaused();

    void onResumed();

    void onProgress(long progress, long duration);

    void onCompleted();

    void onDownloadTimeout();

    void onOpenFailed();
}
