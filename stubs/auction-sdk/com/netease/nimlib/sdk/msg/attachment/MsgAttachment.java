// Stand-in for the NetEase NIM SDK's MsgAttachment: only the members this app calls.
package com.netease.nimlib.sdk.msg.attachment;

/**
 * Content of a non-text message. toJson is what travels to the receivers; custom attachments are
 * rebuilt on the receiving side by the registered MsgAttachmentParser.
 */
public interface MsgAttachment {
    String toJson(boolean send);
}
