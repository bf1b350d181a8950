// Stand-in for the NetEase NIM SDK's MsgDirectionEnum: only the members this app calls.
package com.netease.nimlib.sdk.msg.constant;

/** Out: sent by the logged-in account; In: received from another account. */
public enum MsgDirectionEnum {
    Out,
    In
}
