// Stand-in for the AliVC live pusher SDK's AlivcResolutionEnum: only the members this app calls.
package com.alivc.live.pusher;

/** Resolution of the pushed video. */
public enum AlivcResolutionEnum {
    RESOLUTION_240P,
    RESOLUTION_360P,
    RESOLUTION_480P,
    RESOLUTION_540P,
    RESOLUTION_720P
}
