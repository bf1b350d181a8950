// Stand-in for the NetEase NIM SDK's MsgStatusEnum: only the members this app calls.
package com.netease.nimlib.sdk.msg.constant;

public enum MsgStatusEnum {
    sending,
    success,
    fail
}
