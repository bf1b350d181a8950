// Stand-in for the NetEase NIM SDK's AttachStatusEnum: only the members this app calls.
package com.netease.nimlib.sdk.msg.constant;

/**
 * Transfer state of a message's file. def: no file or not transferred yet; transferred: the file
 * is in place (in-process, a local file counts as transferred once the message is sent).
 */
public enum AttachStatusEnum {
    def,
    transferred
}
