// Stand-in for the NetEase NIM SDK's IAudioRecordCallback: only the members this app calls.
package com.netease.nimlib.sdk.media.record;

import java.io.File;

/**
 * Events of one AudioRecorder recording, on the main thread.
 */
public interface IAudioRecordCallback {
    /** About to start. */
    void onRecordReady();

    /** Recording into audioFile. */
    void onRecordStart(File audioFile, RecordType recordType);

    /** Finished; audioLength in ms. */
    void onRecordSuccess(File audioFile, long audioLength, RecordType recordType);

    /** Could not record (no microphone, no permission, nothing recorded). */
    void onRecordFail();

    /** Ended with cancel; the file is deleted. */
    void onRecordCancel();

    /** The maximum length (seconds) was reached; the caller ends the recording with handleEndRecord. */
    void onRecordReachedMaxTime(int maxTime);
}
