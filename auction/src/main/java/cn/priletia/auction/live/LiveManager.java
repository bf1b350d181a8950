/*
 * Gives the live screen one entry point for either role. The constructor creates only the push
 * manager for the anchor, or only the player manager otherwise, so exactly one of the two fields
 * is non-null. Each method forwards to whichever manager exists, so player-only calls are no-ops
 * for the anchor and push-only calls are no-ops for viewers.
 */
package cn.priletia.auction.live;

import android.app.Activity;
import android.view.SurfaceView;

public class LiveManager {
    private AliLivePushManager mAliLivePushManager;
    private AliLivePlayerManager mAliLivePlayerManager;
    private boolean mIsAnchor;

    /**
     * The role cannot change after construction; switching between anchor and viewer needs a new
     * LiveManager.
     */
    public LiveManager(Activity activity, SurfaceView surfaceView, boolean isAnchorSelf) {
        if (isAnchorSelf) {
            mAliLivePushManager = new AliLivePushManager(activity, surfaceView);
        } else {
            mAliLivePlayerManager = new AliLivePlayerManager(activity, surfaceView);
        }
    }

    public void setPullVideoListener(AliLivePlayerManager.AliLivePlayerListener aliLivePlayerListener) {
        if (null != mAliLivePlayerManager) {
            mAliLivePlayerManager.setListener(aliLivePlayerListener);
        }
    }

    /**
     * One URL serves as the play source for viewers and the push target for the anchor, so it must
     * be set before start.
     */
    public void setUrl(String url) {
        if (null != mAliLivePlayerManager) {
            mAliLivePlayerManager.setUrl(url);
        }
        if (null != mAliLivePushManager) {
            mAliLivePushManager.setPushUrl(url);
        }
    }

    public void setMute(boolean isMute) {
        if (null != mAliLivePlayerManager) {
            mAliLivePlayerManager.setMute(isMute);
        }
    }

    public void start() {
        if (null != mAliLivePlayerManager) {
            mAliLivePlayerManager.start();
        }
        if (null != mAliLivePushManager) {
            mAliLivePushManager.startPush();
        }
    }

    /**
     * The player is paused only for an explicit true; null or false leaves playback running. The
     * push side is paused regardless of the argument.
     */
    public void pause(Boolean isPullVideo) {
        if (null != mAliLivePlayerManager && null != isPullVideo && isPullVideo) {
            mAliLivePlayerManager.pause();
        }
        if (null != mAliLivePushManager) {
            mAliLivePushManager.pause();
        }
    }

    /**
     * For the anchor, stopPush also destroys the pusher, so a later start rebuilds it and
     * re-enters the preview check.
     */
    public void stop() {
        if (null != mAliLivePlayerManager) {
            mAliLivePlayerManager.stop();
        }
        if (null != mAliLivePushManager) {
            mAliLivePushManager.stopPush();
        }
    }

    /**
     * Same argument rule as pause: only true resumes the player, while the push side always
     * resumes.
     */
    public void resume(Boolean isPullVideo) {
        if (null != mAliLivePlayerManager && null != isPullVideo && isPullVideo) {
            mAliLivePlayerManager.resume();
        }
        if (null != mAliLivePushManager) {
            mAliLivePushManager.resume();
        }
    }

    public void reConnect() {
        if (null != mAliLivePlayerManager) {
            mAliLivePlayerManager.reconnect();
        }
    }

    public void destroy() {
        if (null != mAliLivePlayerManager) {
            mAliLivePlayerManager.destroy();
        }
        if (null != mAliLivePushManager) {
            mAliLivePushManager.destroy();
        }
    }

    public void replay() {
        if (null != mAliLivePlayerManager) {
            mAliLivePlayerManager.replay();
        }
    }

    public void savePlayerState() {
        if (null != mAliLivePlayerManager) {
            mAliLivePlayerManager.savePlayerState();
        }
    }

    public void switchCamera() {
        if (null != mAliLivePushManager) {
            mAliLivePushManager.switchCamera();
        }
    }

    public enum TYPE_ZHUBO {
        NORMAL, DONE, RECONNECT
    }
}
