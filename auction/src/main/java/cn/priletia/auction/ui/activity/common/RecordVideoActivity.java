/*
 * Runs a camera preview on a surface and records video with sound to the file path the caller
 * supplied, returning that path on success. The surface callbacks own the camera: surfaceCreated
 * opens it, and surfaceDestroyed stops any take and frees it. The record button toggles between
 * startRecording and stopRecording, which share isRecording, mMediaRecorder and the timer
 * runnable. The back image and onPause delete the file, while a destroyed surface stops a take
 * without returning it.
 */
package cn.priletia.auction.ui.activity.common;

import android.content.Intent;
import android.graphics.drawable.GradientDrawable;
import android.hardware.Camera;
import android.media.CamcorderProfile;
import android.media.MediaRecorder;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.priletia.auction.R;

import com.quamelia.core.UIActivity;

import java.io.File;
import java.util.Locale;

/**
 * 录制视频：预览后置摄像头，点录制按钮开始，再点一次结束（最长 MAX_DURATION_MS）。
 * 视频写到启动方在 EXTRA_DATA_FILE_NAME 里给的路径，结束后以 RESULT_OK 返回同一个路径；
 * 左上角返回时删除文件并以 RESULT_CANCELED 结束（系统返回键同样是 RESULT_CANCELED；录制中离开页面会丢弃文件）。
 */
public class RecordVideoActivity extends UIActivity implements SurfaceHolder.Callback {

    /**
     * Both the input key for the target path and the result key that carries the same path back.
     */
    public static final String EXTRA_DATA_FILE_NAME = "EXTRA_DATA_FILE_NAME";
    private static final String TAG = "RecordVideoActivity";
    /**
     * Passed to setMaxDuration; when the recorder reports the limit, the info listener stops and
     * keeps the file just as a button tap would.
     */
    private static final int MAX_DURATION_MS = 30 * 1000;

    @BindView(R.id.videoView)
    SurfaceView surfaceview;
    @BindView(R.id.record_btn)
    ImageView recordBtn;
    @BindView(R.id.recording_id)
    ImageView recordingState;
    @BindView(R.id.record_times)
    TextView recordingTimeTextView;
    @BindView(R.id.back_img)
    ImageView mBackImg;

    private String mFilePath;
    private Camera mCamera;
    private MediaRecorder mMediaRecorder;
    /**
     * True only between a successful start and the next stopRecording; it gates the timer runnable
     * and every stop call.
     */
    private boolean isRecording;
    /**
     * Wall-clock start of the current take, the base for the elapsed time label.
     */
    private long mStartTime;
    private final Handler mHandler = new Handler();

    private final Runnable mTimeRunnable = new Runnable() {
        @Override
        public void run() {
            // The runnable reschedules itself each second only while recording, so clearing
            // isRecording also ends the loop.
            if (isRecording) {
                showTime(System.currentTimeMillis() - mStartTime);
                mHandler.postDelayed(this, 1000);
            }
        }
    };

    @Override
    public int setLayout() {
        return R.layout.record_video_activity;
    }

    @Override
    public void initView() {
        ButterKnife.bind(this);
        // A missing intent or empty path finishes at once, before the surface callback and button
        // listeners are set, so no take can target an invalid path.
        mFilePath = getIntent() != null ? getIntent().getStringExtra(EXTRA_DATA_FILE_NAME) : null;
        if (TextUtils.isEmpty(mFilePath)) {
            showShortToastMsg("视频文件路径无效");
            finish();
            return;
        }
        // Both shapes are drawn in code: a red circle with a white 8 px ring for the button, and a
        // plain red dot that stays invisible until recording starts.
        GradientDrawable recordBg = new GradientDrawable();
        recordBg.setShape(GradientDrawable.OVAL);
        recordBg.setColor(0xFFE94F4F);
        recordBg.setStroke(8, 0xFFFFFFFF);
        recordBtn.setBackground(recordBg);
        GradientDrawable stateDot = new GradientDrawable();
        stateDot.setShape(GradientDrawable.OVAL);
        stateDot.setColor(0xFFE94F4F);
        recordingState.setBackground(stateDot);
        recordingState.setVisibility(View.INVISIBLE);
        showTime(0);

        surfaceview.getHolder().addCallback(this);
        recordBtn.setOnClickListener(v -> {
            if (isRecording) {
                stopRecording(true);
            } else {
                startRecording();
            }
        });
        mBackImg.setOnClickListener(v -> cancel());
    }

    /**
     * Whole seconds as mm:ss; 75,400 ms gives 75 s and shows 01:15.
     */
    private void showTime(long millis) {
        long seconds = millis / 1000;
        recordingTimeTextView.setText(String.format(Locale.getDefault(), "%02d:%02d", seconds / 60, seconds % 60));
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        openCamera(holder);
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        // A running take is stopped without a result before the camera it uses is freed.
        if (isRecording) {
            stopRecording(false);
        }
        releaseCamera();
    }

    private void openCamera(SurfaceHolder holder) {
        // Returns early when a camera is already held, so a repeated surfaceCreated does not open
        // it twice.
        if (mCamera != null) {
            return;
        }
        try {
            // Camera.open with no id picks the first back-facing camera and gives null when there
            // is none, which is sent into the failure path below.
            mCamera = Camera.open();
            if (mCamera == null) {
                throw new IllegalStateException("no back camera");
            }
            // Rotates the preview 90 degrees for portrait display; setOrientationHint below marks
            // the file the same way.
            mCamera.setDisplayOrientation(90);
            mCamera.setPreviewDisplay(holder);
            mCamera.startPreview();
        } catch (Exception e) {
            Log.e(TAG, "openCamera", e);
            // Any failure leaves mCamera null, so startRecording later shows the camera error
            // instead of recording.
            releaseCamera();
            showShortToastMsg("无法打开摄像头");
        }
    }

    private void startRecording() {
        if (mCamera == null) {
            showShortToastMsg("无法打开摄像头");
            return;
        }
        File file = new File(mFilePath);
        // Missing parent folders are made first so the recorder can create the output file.
        if (file.getParentFile() != null && !file.getParentFile().exists()) {
            file.getParentFile().mkdirs();
        }
        try {
            // The camera is unlocked for MediaRecorder before setCamera, and the calls follow the
            // recorder's required order: sources, then profile, then output and preview, then
            // prepare and start.
            mCamera.unlock();
            mMediaRecorder = new MediaRecorder();
            mMediaRecorder.setCamera(mCamera);
            mMediaRecorder.setAudioSource(MediaRecorder.AudioSource.CAMCORDER);
            mMediaRecorder.setVideoSource(MediaRecorder.VideoSource.CAMERA);
            mMediaRecorder.setProfile(CamcorderProfile.get(CamcorderProfile.QUALITY_LOW));
            mMediaRecorder.setOrientationHint(90);
            mMediaRecorder.setMaxDuration(MAX_DURATION_MS);
            mMediaRecorder.setOutputFile(mFilePath);
            mMediaRecorder.setPreviewDisplay(surfaceview.getHolder().getSurface());
            mMediaRecorder.setOnInfoListener((mr, what, extra) -> {
                if (what == MediaRecorder.MEDIA_RECORDER_INFO_MAX_DURATION_REACHED) {
                    stopRecording(true);
                }
            });
            mMediaRecorder.prepare();
            mMediaRecorder.start();
        } catch (Exception e) {
            Log.e(TAG, "startRecording", e);
            // A failed setup frees the recorder and relocks the camera while isRecording stays
            // false, so the next tap tries a fresh start.
            releaseRecorder();
            showShortToastMsg("视频录制失败");
            return;
        }
        // The flag, start time and timer are set only after start has succeeded.
        isRecording = true;
        mStartTime = System.currentTimeMillis();
        recordingState.setVisibility(View.VISIBLE);
        mHandler.post(mTimeRunnable);
    }

    /**
     * keep 为 true 时把录好的文件交回启动方；录制时间太短或停止失败时文件无效，按取消处理。
     */
    private void stopRecording(boolean keep) {
        // A second stop, such as the duration limit arriving after a tap, returns here because the
        // first call already cleared the flag.
        if (!isRecording) {
            return;
        }
        isRecording = false;
        mHandler.removeCallbacks(mTimeRunnable);
        recordingState.setVisibility(View.INVISIBLE);
        boolean stopped = true;
        try {
            mMediaRecorder.stop();
        } catch (RuntimeException e) {
            // stop() throws when nothing usable was recorded yet.
            Log.e(TAG, "stopRecording", e);
            stopped = false;
        }
        // The recorder is freed and the camera relocked whether or not stop succeeded.
        releaseRecorder();
        if (!keep) {
            return;
        }
        File file = new File(mFilePath);
        // The path is returned only when stop succeeded and the file exists with data; otherwise
        // the file is deleted and the page stays open for another take at 00:00.
        if (stopped && file.exists() && file.length() > 0) {
            Intent data = new Intent();
            data.putExtra(EXTRA_DATA_FILE_NAME, mFilePath);
            setResult(RESULT_OK, data);
            finish();
        } else {
            showShortToastMsg("录制时间太短");
            file.delete();
            showTime(0);
        }
    }

    /**
     * The file is deleted even when no take was recorded, and the result is RESULT_CANCELED.
     */
    private void cancel() {
        if (isRecording) {
            stopRecording(false);
        }
        new File(mFilePath).delete();
        setResult(RESULT_CANCELED);
        finish();
    }

    private void releaseRecorder() {
        if (mMediaRecorder != null) {
            // reset before release returns the recorder to idle; lock then gives the camera back
            // to this activity, and a lock failure is only logged.
            mMediaRecorder.reset();
            mMediaRecorder.release();
            mMediaRecorder = null;
        }
        if (mCamera != null) {
            try {
                mCamera.lock();
            } catch (RuntimeException e) {
                Log.e(TAG, "lock", e);
            }
        }
    }

    private void releaseCamera() {
        if (mCamera != null) {
            // Stops the preview before releasing, then clears the field so openCamera can open a
            // camera again.
            mCamera.stopPreview();
            mCamera.release();
            mCamera = null;
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // A take in progress when the page is hidden is stopped without a result, its file deleted
        // and the clock reset.
        if (isRecording) {
            stopRecording(false);
            new File(mFilePath).delete();
            showTime(0);
        }
    }

    @Override
    protected void onDestroy() {
        // Clears any pending tick and frees recorder and camera in case the surface callbacks have
        // not already done so.
        mHandler.removeCallbacks(mTimeRunnable);
        releaseRecorder();
        releaseCamera();
        super.onDestroy();
    }
}
