// Stand-in for the NetEase NIM SDK's MsgAttachmentParser: only the members this app calls.
package com.netease.nimlib.sdk.msg.attachment;

/**
 * Rebuilds a custom attachment from the JSON its toJson produced.
 */
public interface MsgAttachmentParser {
    MsgAttachment parse(String attach);
}
