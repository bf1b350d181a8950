/*
 * Runs the live picture for one screen. An anchor instance creates an AlivcLivePusher that
 * previews the camera on the SurfaceView and pushes to the URL. A viewer instance creates an
 * AliVcMediaPlayer that plays the URL on that view. start() creates at most one of the two;
 * pause(), resume() and switchCamera() act on whichever exists and do nothing before start();
 * release() destroys it and blocks any later start().
 */
package cn.com.syderix.managers.live;

import android.app.Activity;
import android.text.TextUtils;
import android.view.SurfaceView;

import com.alivc.live.pusher.AlivcLivePusher;
import com.alivc.player.AliVcMediaPlayer;

import cn.com.syderix.utils.ToastUtils;

/**
 * 直播画面：主播用推流器在 SurfaceView 上预览摄像头并推到推流地址，观众用播放器在 SurfaceView 上播放拉流地址。
 */
public class LiveStreamManager {

    private final Activity activity;
    private final SurfaceView surfaceView;
    private final String url;
    private final boolean isAnchor;

    private AlivcLivePusher pusher;
    private AliVcMediaPlayer player;
    private boolean released;

    public LiveStreamManager(Activity activity, SurfaceView surfaceView, String url, boolean isAnchor) {
        this.activity = activity;
        this.surfaceView = surfaceView;
        this.url = url;
        this.isAnchor = isAnchor;
    }

    public void start() {
        // Repeat calls, and calls after release(), do nothing, so the pusher or player is never
        // created twice.
        if (released || pusher != null || player != null) {
            return;
        }
        if (TextUtils.isEmpty(url)) {
            ToastUtils.show("直播地址为空");
            return;
        }
        if (isAnchor) {
            pusher = new AlivcLivePusher();
            pusher.init(activity);
            pusher.startPreview(surfaceView);
            pusher.startPush(url);
        } else {
            player = new AliVcMediaPlayer(activity, surfaceView);
            player.prepareAndPlay(url);
        }
    }

    public void pause() {
        if (pusher != null) {
            pusher.pause();
        }
        if (player != null) {
            player.pause();
        }
    }

    public void resume() {
        if (pusher != null) {
            pusher.resume();
        }
        if (player != null) {
            player.play();
        }
    }

    public void switchCamera() {
        if (pusher != null) {
            pusher.switchCamera();
        }
    }

    /**
     * released is set first so a later start() returns at once; nulling each field turns a second
     * release() into a no-op.
     */
    public void release() {
        released = true;
        if (pusher != null) {
            pusher.destroy();
            pusher = null;
        }
        if (player != null) {
            player.destroy();
            player = null;
        }
    }
}
