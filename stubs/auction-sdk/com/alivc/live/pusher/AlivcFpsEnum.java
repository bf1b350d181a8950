// Stand-in for the AliVC live pusher SDK's AlivcFpsEnum: only the members this app calls.
package com.alivc.live.pusher;

/** Frame rate of the pushed video. */
public enum AlivcFpsEnum {
    FPS_15
}
