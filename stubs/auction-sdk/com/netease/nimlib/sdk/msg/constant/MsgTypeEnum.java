// Stand-in for the NetEase NIM SDK's MsgTypeEnum: only the members this app calls.
package com.netease.nimlib.sdk.msg.constant;

public enum MsgTypeEnum {
    undef,
    text,
    image,
    audio,
    video,
    location,
    file,
    avchat,
    notification,
    tip,
    robot,
    custom
}
