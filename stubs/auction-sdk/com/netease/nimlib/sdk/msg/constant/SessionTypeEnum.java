// Stand-in for the NetEase NIM SDK's SessionTypeEnum: only the members this app calls.
package com.netease.nimlib.sdk.msg.constant;

/** P2P: one-to-one chat with an account; ChatRoom: a live room's chat. */
public enum SessionTypeEnum {
    P2P,
    ChatRoom
}
