// Stand-in for the AliVC live pusher SDK's AlivcLivePusher: only the members the syderix app calls. A
// device with no camera and no network: it keeps the pusher's state, shows nothing in the preview view
// and sends nothing anywhere.
package com.alivc.live.pusher;

import android.content.Context;
import android.text.TextUtils;
import android.view.SurfaceView;

public class AlivcLivePusher {
    private enum State { IDLE, INIT, PREVIEWED, PUSHED, PAUSED }

    private State mState = State.IDLE;
    private String mPushUrl;
    private boolean mBackCamera;

    public synchronized void init(Context context) {
        require(mState == State.IDLE && context != null, "init");
        mState = State.INIT;
    }

    /** The view stays as it is: there is no camera. */
    public synchronized void startPreview(SurfaceView surfaceView) {
        require(mState == State.INIT && surfaceView != null, "startPreview");
        mState = State.PREVIEWED;
    }

    public synchronized void startPush(String url) {
        require(mState == State.PREVIEWED, "startPush");
        if (TextUtils.isEmpty(url)) {
            throw new IllegalArgumentException("push url is empty");
        }
        mPushUrl = url;
        mState = State.PUSHED;
    }

    /** Pauses a push under way; in any other state nothing changes. */
    public synchronized void pause() {
        if (mState == State.PUSHED) {
            mState = State.PAUSED;
        }
    }

    /** Goes on with a paused push; in any other state nothing changes. */
    public synchronized void resume() {
        if (mState == State.PAUSED) {
            mState = State.PUSHED;
        }
    }

    public synchronized void switchCamera() {
        require(mState != State.IDLE, "switchCamera");
        mBackCamera = !mBackCamera;
    }

    /** Releases everything; the pusher goes back to IDLE. */
    public synchronized void destroy() {
        mState = State.IDLE;
        mPushUrl = null;
    }

    private void require(boolean ok, String call) {
        if (!ok) {
            throw new IllegalStateException(call + " in state " + mState);
        }
    }
}
