/*
 * Wraps an AliVcMediaPlayer drawn on a SurfaceView and ties its playback to the device's
 * connectivity. The constructor builds the player, adds surface callbacks that hand it the
 * surface, and registers a connectivity receiver on the activity. destroy() must be called later
 * to release the player and unregister that receiver. Losing the network stops playback and sets a
 * disconnect flag. A later recovery replays mUrl only while playback is allowed, the flag is set
 * and the app is in the foreground. Player errors and every stop() notify the listener through
 * onAlreadyOverPullVideo.
 */
package cn.priletia.auction.live;

import android.app.Activity;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.text.TextUtils;
import android.util.Log;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

import cn.priletia.auction.utils.CommonUtil;

import com.alivc.player.AliVcMediaPlayer;
import com.alivc.player.MediaPlayer;

public class AliLivePlayerManager {

    private static final String TAG = AliLivePlayerManager.class.getSimpleName();

    /**
     * mRetryCount rises once per recovery event while it is at most 5, so six recoveries bring it
     * to 6 and the seventh calls stop() instead. Only init() resets it, so the cap covers the
     * manager's whole life.
     */
    private static final int MAX_RETRY_COUNT = 5;

    private Activity mActivity;
    private SurfaceView mSurfaceView;
    private AliVcMediaPlayer mPlayer;
    private String mUrl;
    private AliLivePlayerListener mListener;


    private boolean isCompleted = false;
    private NetWorkChangedReceiver mNetWorkChangedReceiver;
    /**
     * Set when the network drops and cleared after an automatic restart or reconnect(), so a
     * recovery with no earlier loss does not restart playback.
     */
    private boolean mPlayDisconnect = false;
    private int mRetryCount = 0;

    /**
     * 防止在按暂停键之后竟然自动播放了，是不对的，控制这个逻辑
     */
    private boolean mCanPlay = true;


    /**
     * init() runs before the receiver is registered, so connectivity events find mPlayer already
     * built.
     */
    public AliLivePlayerManager(Activity activity, SurfaceView surfaceView) {
        mActivity = activity;
        mSurfaceView = surfaceView;
        init();
        registerNetReceiver();
    }

    public void setUrl(String url) {
        mUrl = url;
    }

    public void setListener(AliLivePlayerListener listener) {
        mListener = listener;
    }

    private void registerNetReceiver() {
        IntentFilter filter = new IntentFilter();
        filter.addAction(ConnectivityManager.CONNECTIVITY_ACTION);
        mNetWorkChangedReceiver = new NetWorkChangedReceiver(new NetWorkChangedReceiver.NetWorkChangeListener() {
            @Override
            public void netIsAvailable() {
                // Once the cap is passed, every further recovery stops the player, which also
                // calls the listener again.
                if (mRetryCount > MAX_RETRY_COUNT){
                    stop();
                } else {
                    mRetryCount++;
                    Log.i(TAG, "netIsAvailable mPlayDisconnect = " + mPlayDisconnect);
                    // Auto restart needs all three: the user has not paused, the stream was cut by
                    // a network loss, and the activity's app is in the foreground.
                    if (mCanPlay && mPlayDisconnect && CommonUtil.isAppOnForeground(mActivity)) {
                        start();
                        mPlayDisconnect = false;
                    }
                }
            }

            @Override
            public void netIsUnAvailable() {
                // The flag is set before stop() so the next recovery knows to restart.
                mPlayDisconnect = true;
                stop();
            }
        });
        mActivity.registerReceiver(mNetWorkChangedReceiver, filter);
    }

    private void init() {
        mRetryCount = 0;
        initVodPlayer();
        mSurfaceView.getHolder().addCallback(new SurfaceHolder.Callback() {
            @Override
            public void surfaceCreated(SurfaceHolder surfaceHolder) {
                surfaceHolder.setType(SurfaceHolder.SURFACE_TYPE_GPU);
                surfaceHolder.setKeepScreenOn(true);
                Log.d(TAG, "AlivcPlayer onSurfaceCreated." + mPlayer);
                if (mPlayer != null) {
                    // The surface can be created after the player exists, so it is attached here
                    // to render on the current surface.
                    mPlayer.setVideoSurface(mSurfaceView.getHolder().getSurface());
                }
                Log.d(TAG, "AlivcPlayeron SurfaceCreated over.");
            }

            @Override
            public void surfaceChanged(SurfaceHolder surfaceHolder, int i, int i1, int i2) {
                Log.d(TAG, "onSurfaceChanged is valid ? " + surfaceHolder.getSurface().isValid());
                if (mPlayer != null){
                    // Tells the player the surface changed size or format so it can adjust its
                    // output.
                    mPlayer.setSurfaceChanged();
                }
            }

            @Override
            public void surfaceDestroyed(SurfaceHolder surfaceHolder) {
                Log.d(TAG, "onSurfaceDestroy.");
            }
        });
    }

    private void initVodPlayer() {
        // The player gets the surface view when it is built; the surface callback attaches the
        // surface again once it exists.
        mPlayer = new AliVcMediaPlayer(mActivity, mSurfaceView);
        mPlayer.setPreparedListener(new MediaPlayer.MediaPlayerPreparedListener() {
            @Override
            public void onPrepared() {
                Log.i(TAG, "onPrepared");
            }
        });
        mPlayer.setFrameInfoListener(new MediaPlayer.MediaPlayerFrameInfoListener() {
            @Override
            public void onFrameInfoListener() {
                Log.i(TAG, "onFrameInfoListener");
            }

        });
        mPlayer.setErrorListener(new MediaPlayer.MediaPlayerErrorListener() {
            @Override
            public void onError(int i, String s) {
                Log.i(TAG, "onError code:" + i);
                Log.i(TAG, "onError msg:" + s);
                // Errors stop the player and notify the listener directly, with the same effect as
                // stop() but without calling it.
                if (mPlayer != null) {
                    mPlayer.stop();
                }
                if (mListener != null) {
                    mListener.onAlreadyOverPullVideo();
                }
            }
        });
        mPlayer.setCompletedListener(new MediaPlayer.MediaPlayerCompletedListener() {
            @Override
            public void onCompleted() {
                Log.d(TAG, "onCompleted--- ");
                isCompleted = true;
            }
        });
        mPlayer.setSeekCompleteListener(new MediaPlayer.MediaPlayerSeekCompleteListener() {
            @Override
            public void onSeekCompleted() {
                Log.i(TAG, "onSeekCompleted");
            }
        });
        mPlayer.setStoppedListener(new MediaPlayer.MediaPlayerStoppedListener() {
            @Override
            public void onStopped() {
                Log.i(TAG, "onStopped");
            }
        });
        mPlayer.enableNativeLog();
        // The video fills the view and any overflow is cropped, so the aspect ratio is kept
        // without letterboxing.
        mPlayer.setVideoScalingMode(MediaPlayer.VideoScalingMode.VIDEO_SCALING_MODE_SCALE_TO_FIT_WITH_CROPPING);
    }

    public void setMute(boolean bMute) {
        if (mPlayer != null) {
            mPlayer.setMuteMode(bMute);
        }
    }

    public void start() {
        if (mPlayer != null) {
            //网络地址
            if (!TextUtils.isEmpty(mUrl)) {
                // Each start prepares the stream again from the URL rather than resuming, so
                // restarts reload the live stream.
                mPlayer.prepareAndPlay(mUrl);
            }
        }
    }

    private void setMaxBufferDuration() {
        if (mPlayer != null) {
            mPlayer.setMaxBufferDuration(100);
        }
    }

    public void pause() {
        if (mPlayer != null) {
            mPlayer.pause();
        }
        // Once cleared, network recovery no longer restarts playback until resume() sets it
        // back.
        mCanPlay = false;
    }

    public void stop() {
        if (mPlayer != null) {
            mPlayer.stop();
        }
        if (mListener != null) {
            mListener.onAlreadyOverPullVideo();
        }
    }

    public void resume() {
        // play() is skipped if the player is already playing; mCanPlay is set either way so
        // network recovery can restart playback again.
        if (mPlayer != null && !mPlayer.isPlaying()) {
            mPlayer.play();
        }
        mCanPlay = true;
    }

    public void destroy() {
        if (mPlayer != null) {
            try {
                mPlayer.stop();
                mPlayer.destroy();
                // Nulling the field turns later calls that check mPlayer into no-ops.
                mPlayer = null;
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        // The receiver is unregistered even when the player was already null.
        mActivity.unregisterReceiver(mNetWorkChangedReceiver);
    }


    public interface AliLivePlayerListener {
        void onAlreadyOverPullVideo();
    }


    public void reconnect() {
        if (mPlayer != null) {
            // stop() also notifies the listener before the stream is prepared again.
            stop();
            start();
            // Clearing the flag keeps a later network recovery from starting the stream a second
            // time.
            mPlayDisconnect = false;
        }
    }

    public void replay() {
        // Unlike reconnect(), this leaves mPlayDisconnect as it is.
        stop();
        start();
    }

    public void savePlayerState() {
        if (mPlayer != null && mPlayer.isPlaying()) {
            // Going through pause() also clears mCanPlay, so network recovery will not restart
            // playback until resume() is called.
            pause();
        }
    }
}
