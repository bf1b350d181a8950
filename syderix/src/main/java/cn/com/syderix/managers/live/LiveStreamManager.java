package cn.com.syderix.managers.live;

import android.app.Activity;
import android.hardware.Camera;
import android.media.MediaPlayer;
import android.text.TextUtils;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

import cn.com.syderix.utils.Logger2;
import cn.com.syderix.utils.ToastUtils;

/**
 * 直播画面：观众用 MediaPlayer 播放拉流地址；主播在 SurfaceView 上显示摄像头预览（可切换前后摄像头）。
 * 没有推流 SDK，主播画面不会推送到推流地址。
 */
public class LiveStreamManager implements SurfaceHolder.Callback {

    private static final String TAG = LiveStreamManager.class.getSimpleName();

    private final Activity activity;
    private final SurfaceHolder holder;
    private final String url;
    private final boolean isAnchor;

    private MediaPlayer player;
    private Camera camera;
    private int cameraFacing = Camera.CameraInfo.CAMERA_FACING_FRONT;
    private boolean started;
    private boolean paused;
    private boolean surfaceReady;

    public LiveStreamManager(Activity activity, SurfaceView surfaceView, String url, boolean isAnchor) {
        this.activity = activity;
        this.url = url;
        this.isAnchor = isAnchor;
        holder = surfaceView.getHolder();
        holder.addCallback(this);
        surfaceReady = holder.getSurface() != null && holder.getSurface().isValid();
    }

    public void start() {
        started = true;
        paused = false;
        if (surfaceReady) {
            open();
        }
    }

    public void pause() {
        paused = true;
        if (player != null && player.isPlaying()) {
            player.pause();
        }
        closeCamera();
    }

    public void resume() {
        if (!started || !paused) {
            return;
        }
        paused = false;
        if (player != null) {
            player.start();
        } else if (surfaceReady) {
            open();
        }
    }

    public void switchCamera() {
        if (!isAnchor) {
            return;
        }
        cameraFacing = cameraFacing == Camera.CameraInfo.CAMERA_FACING_FRONT
                ? Camera.CameraInfo.CAMERA_FACING_BACK : Camera.CameraInfo.CAMERA_FACING_FRONT;
        closeCamera();
        if (started && !paused && surfaceReady) {
            openCamera();
        }
    }

    public void release() {
        started = false;
        holder.removeCallback(this);
        closeCamera();
        if (player != null) {
            player.release();
            player = null;
        }
    }

    private void open() {
        if (isAnchor) {
            openCamera();
        } else if (player == null) {
            openPlayer();
        } else {
            player.setDisplay(holder);
        }
    }

    private void openPlayer() {
        if (TextUtils.isEmpty(url)) {
            ToastUtils.show("直播地址为空");
            return;
        }
        try {
            player = new MediaPlayer();
            player.setDisplay(holder);
            player.setDataSource(url);
            player.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
                @Override
                public void onPrepared(MediaPlayer mp) {
                    if (started && !paused) {
                        mp.start();
                    }
                }
            });
            player.setOnErrorListener(new MediaPlayer.OnErrorListener() {
                @Override
                public boolean onError(MediaPlayer mp, int what, int extra) {
                    Logger2.debug(TAG, "player error " + what + "/" + extra);
                    return true;
                }
            });
            player.prepareAsync();
        } catch (Exception e) {
            Logger2.debug(TAG, "play " + url + " failed: " + e);
            ToastUtils.show("直播播放失败");
        }
    }

    private void openCamera() {
        if (camera != null) {
            return;
        }
        try {
            int id = 0;
            Camera.CameraInfo info = new Camera.CameraInfo();
            for (int i = 0; i < Camera.getNumberOfCameras(); i++) {
                Camera.getCameraInfo(i, info);
                if (info.facing == cameraFacing) {
                    id = i;
                    break;
                }
            }
            Camera.getCameraInfo(id, info);
            camera = Camera.open(id);
            // 按屏幕方向旋转预览，前置摄像头是镜像
            int degrees = activity.getWindowManager().getDefaultDisplay().getRotation() * 90;
            camera.setDisplayOrientation(info.facing == Camera.CameraInfo.CAMERA_FACING_FRONT
                    ? (360 - (info.orientation + degrees) % 360) % 360
                    : (info.orientation - degrees + 360) % 360);
            camera.setPreviewDisplay(holder);
            camera.startPreview();
        } catch (Exception e) {
            Logger2.debug(TAG, "camera failed: " + e);
            closeCamera();
            ToastUtils.show("无法打开摄像头");
        }
    }

    private void closeCamera() {
        if (camera != null) {
            camera.stopPreview();
            camera.release();
            camera = null;
        }
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        surfaceReady = true;
        if (started && !paused) {
            open();
        }
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        surfaceReady = false;
        closeCamera();
        if (player != null) {
            player.setDisplay(null);
        }
    }
}
