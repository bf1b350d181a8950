// Stand-in for the NetEase NIM SDK's RecordType: only the members this app calls.
package com.netease.nimlib.sdk.media.record;

/**
 * Format of a voice recording.
 */
public enum RecordType {
    AAC(".aac");

    private final String fileSuffix;

    RecordType(String fileSuffix) {
        this.fileSuffix = fileSuffix;
    }

    public String getFileSuffix() {
        return fileSuffix;
    }
}
