// Stand-in for the NetEase NIM SDK's AttachmentProgress: only the members this app calls.
package com.netease.nimlib.sdk.msg.model;

/**
 * Upload/download progress of a message's file. In-process nothing is uploaded, so the stand-in
 * never reports progress.
 */
public class AttachmentProgress {
    private final String uuid;

    public AttachmentProgress(String uuid) {
        this.uuid = uuid;
    }

    /** uuid of the message whose file is moving. */
    public String getUuid() {
        return uuid;
    }
}
