// Stand-in for the old AliVC player SDK's AliVcMediaPlayer: only the members this app calls. A
// player with no decoder and no network: prepareAndPlay reports the stream prepared and playing,
// but nothing is fetched and the surface shows nothing (no frame is ever drawn).
package com.alivc.player;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.Surface;
import android.view.SurfaceView;

public class AliVcMediaPlayer implements MediaPlayer {
    private enum State { IDLE, PLAYING, PAUSED, STOPPED, DESTROYED }

    private State mState = State.IDLE;
    private final Handler mHandler = new Handler(Looper.getMainLooper());
    private MediaPlayerPreparedListener mPreparedListener;
    private MediaPlayerStoppedListener mStoppedListener;

    public AliVcMediaPlayer(Context context, SurfaceView surfaceView) {
    }

    public void setPreparedListener(MediaPlayerPreparedListener listener) {
        mPreparedListener = listener;
    }

    /** Never called: no frame is drawn. */
    public void setFrameInfoListener(MediaPlayerFrameInfoListener listener) {
    }

    /** Never called: nothing is fetched, so nothing fails. */
    public void setErrorListener(MediaPlayerErrorListener listener) {
    }

    /** Never called: a live stream does not end by itself. */
    public void setCompletedListener(MediaPlayerCompletedListener listener) {
    }

    /** Never called: there is no seeking in a live stream. */
    public void setSeekCompleteListener(MediaPlayerSeekCompleteListener listener) {
    }

    public void setStoppedListener(MediaPlayerStoppedListener listener) {
        mStoppedListener = listener;
    }

    /** Nothing is rendered, so the surface, its changes, scaling, mute, buffer and log settings have no effect. */
    public void setVideoSurface(Surface surface) {
    }

    public void setSurfaceChanged() {
    }

    public void setVideoScalingMode(VideoScalingMode mode) {
    }

    public void setMuteMode(boolean mute) {
    }

    public void setMaxBufferDuration(int duration) {
    }

    public void enableNativeLog() {
    }

    public synchronized void prepareAndPlay(String url) {
        if (mState == State.DESTROYED) {
            return;
        }
        mState = State.PLAYING;
        final MediaPlayerPreparedListener listener = mPreparedListener;
        if (listener != null) {
            mHandler.post(new Runnable() {
                @Override
                public void run() {
                    listener.onPrepared();
                }
            });
        }
    }

    /** Continues a paused stream. */
    public synchronized void play() {
        if (mState == State.PAUSED) {
            mState = State.PLAYING;
        }
    }

    public synchronized void pause() {
        if (mState == State.PLAYING) {
            mState = State.PAUSED;
        }
    }

    public synchronized void stop() {
        if (mState != State.PLAYING && mState != State.PAUSED) {
            return;
        }
        mState = State.STOPPED;
        final MediaPlayerStoppedListener listener = mStoppedListener;
        if (listener != null) {
            mHandler.post(new Runnable() {
                @Override
                public void run() {
                    listener.onStopped();
                }
            });
        }
    }

    public synchronized boolean isPlaying() {
        return mState == State.PLAYING;
    }

    public synchronized void destroy() {
        mState = State.DESTROYED;
        mPreparedListener = null;
        mStoppedListener = null;
    }
}
