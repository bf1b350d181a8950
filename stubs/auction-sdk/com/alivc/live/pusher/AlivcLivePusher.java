// Stand-in for the AliVC live pusher SDK's AlivcLivePusher: only the members this app calls. A
// device with no camera and no stream: it walks through the pusher's states and reports them to
// the listeners, shows nothing in the preview view and sends nothing anywhere.
package com.alivc.live.pusher;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.SurfaceView;

public class AlivcLivePusher {
    private AlivcLivePushStats mStatus = AlivcLivePushStats.IDLE;
    private AlivcLivePushCameraTypeEnum mCamera;
    private String mPushUrl;
    private AlivcLivePushInfoListener mInfoListener;
    private AlivcLivePushNetworkListener mNetworkListener;
    private final Handler mHandler = new Handler(Looper.getMainLooper());

    /** Version of this stand-in, reported in the pusher's log events. */
    public static String getSDKVersion() {
        return "standin-1.0";
    }

    /** Throws IllegalStateException when already initialised, IllegalArgumentException for a bad config. */
    public synchronized void init(Context context, AlivcLivePushConfig config) {
        if (mStatus != AlivcLivePushStats.IDLE) {
            throw new IllegalStateException("init in state " + mStatus);
        }
        if (context == null || config == null) {
            throw new IllegalArgumentException("context and config are required");
        }
        config.check();
        mCamera = config.getCameraType();
        mStatus = AlivcLivePushStats.INIT;
    }

    /** Errors are never reported: nothing here can fail. */
    public void setLivePushErrorListener(AlivcLivePushErrorListener listener) {
    }

    public void setLivePushInfoListener(AlivcLivePushInfoListener listener) {
        mInfoListener = listener;
    }

    public void setLivePushNetworkListener(AlivcLivePushNetworkListener listener) {
        mNetworkListener = listener;
    }

    /** INIT to PREVIEWED; the view stays as it is (no camera). */
    public synchronized void startPreview(SurfaceView surfaceView) {
        require(mStatus == AlivcLivePushStats.INIT, "startPreview");
        mStatus = AlivcLivePushStats.PREVIEWED;
        postInfo(new InfoEvent() {
            @Override
            public void on(AlivcLivePushInfoListener l) {
                l.onPreviewStarted(AlivcLivePusher.this);
                l.onFirstFramePreviewed(AlivcLivePusher.this);
            }
        });
    }

    /** PREVIEWED to PUSHED; url must be given. */
    public synchronized void startPush(String url) {
        require(mStatus == AlivcLivePushStats.PREVIEWED, "startPush");
        if (TextUtils.isEmpty(url)) {
            throw new IllegalArgumentException("push url is empty");
        }
        mPushUrl = url;
        mStatus = AlivcLivePushStats.PUSHED;
        postInfo(new InfoEvent() {
            @Override
            public void on(AlivcLivePushInfoListener l) {
                l.onPushStarted(AlivcLivePusher.this);
            }
        });
    }

    /** Back to PREVIEWED from PUSHED or PAUSED. */
    public synchronized void stopPush() {
        require(isPushing(), "stopPush");
        mStatus = AlivcLivePushStats.PREVIEWED;
        postInfo(new InfoEvent() {
            @Override
            public void on(AlivcLivePushInfoListener l) {
                l.onPushStoped(AlivcLivePusher.this);
            }
        });
    }

    public synchronized void pause() {
        require(mStatus == AlivcLivePushStats.PUSHED, "pause");
        mStatus = AlivcLivePushStats.PAUSED;
        postInfo(new InfoEvent() {
            @Override
            public void on(AlivcLivePushInfoListener l) {
                l.onPushPauesed(AlivcLivePusher.this);
            }
        });
    }

    public synchronized void resume() {
        require(mStatus == AlivcLivePushStats.PAUSED, "resume");
        mStatus = AlivcLivePushStats.PUSHED;
        postInfo(new InfoEvent() {
            @Override
            public void on(AlivcLivePushInfoListener l) {
                l.onPushResumed(AlivcLivePusher.this);
            }
        });
    }

    /** Stops and starts the push again to the same URL. */
    public synchronized void restartPush() {
        require(isPushing(), "restartPush");
        mStatus = AlivcLivePushStats.PUSHED;
        postInfo(new InfoEvent() {
            @Override
            public void on(AlivcLivePushInfoListener l) {
                l.onPushRestarted(AlivcLivePusher.this);
            }
        });
    }

    /** Reconnects the push; an empty url keeps the current one. */
    public synchronized void reconnectPushAsync(String url) {
        require(isPushing(), "reconnectPushAsync");
        if (!TextUtils.isEmpty(url)) {
            mPushUrl = url;
        }
        final AlivcLivePushNetworkListener listener = mNetworkListener;
        if (listener != null) {
            mHandler.post(new Runnable() {
                @Override
                public void run() {
                    listener.onReconnectStart(AlivcLivePusher.this);
                    listener.onReconnectSucceed(AlivcLivePusher.this);
                }
            });
        }
    }

    public synchronized void switchCamera() {
        require(mStatus != AlivcLivePushStats.IDLE, "switchCamera");
        mCamera = mCamera == AlivcLivePushCameraTypeEnum.CAMERA_TYPE_BACK
                ? AlivcLivePushCameraTypeEnum.CAMERA_TYPE_FRONT : AlivcLivePushCameraTypeEnum.CAMERA_TYPE_BACK;
    }

    /** Releases everything; the pusher goes back to IDLE and reports no more events. */
    public synchronized void destroy() {
        mStatus = AlivcLivePushStats.IDLE;
        mPushUrl = null;
        mInfoListener = null;
        mNetworkListener = null;
    }

    public synchronized AlivcLivePushStats getCurrentStatus() {
        return mStatus;
    }

    private boolean isPushing() {
        return mStatus == AlivcLivePushStats.PUSHED || mStatus == AlivcLivePushStats.PAUSED;
    }

    private void require(boolean ok, String call) {
        if (!ok) {
            throw new IllegalStateException(call + " in state " + mStatus);
        }
    }

    private interface InfoEvent {
        void on(AlivcLivePushInfoListener listener);
    }

    private void postInfo(final InfoEvent event) {
        final AlivcLivePushInfoListener listener = mInfoListener;
        if (listener != null) {
            mHandler.post(new Runnable() {
                @Override
                public void run() {
                    event.on(listener);
                }
            });
        }
    }
}
