// Stand-in for the AliVC live pusher SDK's AlivcVideoEncodeGopEnum: only the members this app calls.
package com.alivc.live.pusher;

/** Key-frame interval of the pushed video. */
public enum AlivcVideoEncodeGopEnum {
    GOP_TWO
}
