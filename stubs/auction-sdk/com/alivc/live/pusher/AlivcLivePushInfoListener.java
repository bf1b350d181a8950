// Stand-in for the AliVC live pusher SDK's AlivcLivePushInfoListener: only the members this app
// calls.
package com.alivc.live.pusher;

/** State changes of the pusher, on the main thread. */
public interface AlivcLivePushInfoListener {
    void onPreviewStarted(AlivcLivePusher pusher);

    void onPreviewStoped(AlivcLivePusher pusher);

    void onPushStarted(AlivcLivePusher pusher);

    void onPushPauesed(AlivcLivePusher pusher);

    void onPushResumed(AlivcLivePusher pusher);

    void onPushStoped(AlivcLivePusher pusher);

    void onPushRestarted(AlivcLivePusher pusher);

    void onFirstFramePreviewed(AlivcLivePusher pusher);

    void onDropFrame(AlivcLivePusher pusher, int countBef, int countAft);

    void onAdjustBitRate(AlivcLivePusher pusher, int currentBitRate, int targetBitRate);

    void onAdjustFps(AlivcLivePusher pusher, int currentFps, int targetFps);
}
