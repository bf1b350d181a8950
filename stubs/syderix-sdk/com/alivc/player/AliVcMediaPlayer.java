// Stand-in for the AliVC player SDK's AliVcMediaPlayer: only the members the syderix app calls. A player
// with no decoder and no network: it keeps the player's state, fetches nothing and draws nothing on the
// surface.
package com.alivc.player;

import android.content.Context;
import android.text.TextUtils;
import android.view.SurfaceView;

public class AliVcMediaPlayer {
    private enum State { IDLE, PLAYING, PAUSED, DESTROYED }

    private State mState = State.IDLE;
    private String mUrl;

    public AliVcMediaPlayer(Context context, SurfaceView surfaceView) {
    }

    public synchronized void prepareAndPlay(String url) {
        if (TextUtils.isEmpty(url)) {
            throw new IllegalArgumentException("play url is empty");
        }
        if (mState != State.DESTROYED) {
            mUrl = url;
            mState = State.PLAYING;
        }
    }

    /** Pauses a stream being played; in any other state nothing changes. */
    public synchronized void pause() {
        if (mState == State.PLAYING) {
            mState = State.PAUSED;
        }
    }

    /** Goes on with a paused stream; in any other state nothing changes. */
    public synchronized void play() {
        if (mState == State.PAUSED) {
            mState = State.PLAYING;
        }
    }

    public synchronized void destroy() {
        mState = State.DESTROYED;
        mUrl = null;
    }
}
