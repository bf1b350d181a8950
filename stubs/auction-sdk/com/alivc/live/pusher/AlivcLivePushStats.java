// Stand-in for the AliVC live pusher SDK's AlivcLivePushStats: only the members this app calls.
package com.alivc.live.pusher;

/** State of an AlivcLivePusher: IDLE (not initialised or destroyed), INIT, PREVIEWED, PUSHED, PAUSED. */
public enum AlivcLivePushStats {
    IDLE,
    INIT,
    PREVIEWED,
    PUSHED,
    PAUSED
}
