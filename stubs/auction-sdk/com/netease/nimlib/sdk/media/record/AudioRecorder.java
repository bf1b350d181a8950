// Stand-in for the NetEase NIM SDK's AudioRecorder: only the members this app calls. It records
// from the microphone with android.media.MediaRecorder into the app's cache directory.
package com.netease.nimlib.sdk.media.record;

import android.content.Context;
import android.media.MediaRecorder;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;

import java.io.File;
import java.util.UUID;

/**
 * Records one voice message at a time, at most maxDuration seconds long.
 */
public class AudioRecorder {
    private final Context mContext;
    private final RecordType mRecordType;
    private final int mMaxDuration;
    private final IAudioRecordCallback mCallback;
    private final Handler mHandler = new Handler(Looper.getMainLooper());

    private MediaRecorder mRecorder;
    private File mFile;
    private long mStartTime;

    private final Runnable mMaxTimeTask = new Runnable() {
        @Override
        public void run() {
            if (isRecording()) {
                mCallback.onRecordReachedMaxTime(mMaxDuration);
            }
        }
    };

    public AudioRecorder(Context context, RecordType recordType, int maxDuration, IAudioRecordCallback callback) {
        mContext = context.getApplicationContext() == null ? context : context.getApplicationContext();
        mRecordType = recordType;
        mMaxDuration = maxDuration;
        mCallback = callback;
    }

    public void startRecord() {
        if (isRecording()) {
            return;
        }
        mCallback.onRecordReady();
        File dir = new File(mContext.getCacheDir(), "audio");
        dir.mkdirs();
        mFile = new File(dir, UUID.randomUUID().toString() + mRecordType.getFileSuffix());
        mRecorder = new MediaRecorder();
        try {
            // The file exists from the start; the recorder writes the sound into it.
            mFile.createNewFile();
            mRecorder.setAudioSource(MediaRecorder.AudioSource.MIC);
            mRecorder.setOutputFormat(MediaRecorder.OutputFormat.AAC_ADTS);
            mRecorder.setAudioEncoder(MediaRecorder.AudioEncoder.AAC);
            mRecorder.setOutputFile(mFile.getAbsolutePath());
            mRecorder.prepare();
            mRecorder.start();
        } catch (Exception e) {
            release();
            mFile.delete();
            mCallback.onRecordFail();
            return;
        }
        mStartTime = SystemClock.elapsedRealtime();
        mCallback.onRecordStart(mFile, mRecordType);
        mHandler.postDelayed(mMaxTimeTask, mMaxDuration * 1000L);
    }

    /** Ends the recording: cancel deletes it, otherwise it is handed to onRecordSuccess. */
    public void completeRecord(boolean cancel) {
        finish(cancel, SystemClock.elapsedRealtime() - mStartTime);
    }

    /**
     * Ends a recording that reached its maximum length; duration is the length in seconds that
     * onRecordReachedMaxTime gave. isSuccess false drops it as a cancel.
     */
    public void handleEndRecord(boolean isSuccess, int duration) {
        finish(!isSuccess, duration * 1000L);
    }

    private void finish(boolean cancel, long length) {
        if (!isRecording()) {
            return;
        }
        mHandler.removeCallbacks(mMaxTimeTask);
        boolean stopped = true;
        try {
            mRecorder.stop();
        } catch (RuntimeException e) {
            // stop() throws when nothing was recorded yet
            stopped = false;
        }
        release();
        if (cancel) {
            mFile.delete();
            mCallback.onRecordCancel();
        } else if (!stopped || !mFile.exists() || mFile.length() == 0) {
            mFile.delete();
            mCallback.onRecordFail();
        } else {
            mCallback.onRecordSuccess(mFile, length, mRecordType);
        }
    }

    private void release() {
        if (mRecorder != null) {
            mRecorder.release();
            mRecorder = null;
        }
    }

    public boolean isRecording() {
        return mRecorder != null;
    }

    /** Peak level since the last call, 0 when not recording. */
    public int getCurrentRecordMaxAmplitude() {
        if (mRecorder == null) {
            return 0;
        }
        try {
            return mRecorder.getMaxAmplitude();
        } catch (RuntimeException e) {
            return 0;
        }
    }
}
