// Stand-in for the AliVC live pusher SDK's AlivcLivePushConfig: only the members this app calls.
package com.alivc.live.pusher;

/**
 * Settings read by AlivcLivePusher.init. Bitrates are in kbps, the retry interval in ms.
 */
public class AlivcLivePushConfig {
    private AlivcQualityModeEnum qualityMode = AlivcQualityModeEnum.QM_FLUENCY_FIRST;
    private AlivcResolutionEnum resolution = AlivcResolutionEnum.RESOLUTION_540P;
    private int targetVideoBitrate = 1200;
    private int minVideoBitrate = 300;
    private int initialVideoBitrate = 800;
    private AlivcLivePushCameraTypeEnum cameraType = AlivcLivePushCameraTypeEnum.CAMERA_TYPE_FRONT;
    private boolean enableAutoResolution;
    private AlivcVideoEncodeGopEnum videoEncodeGop = AlivcVideoEncodeGopEnum.GOP_TWO;
    private AlivcAudioAACProfileEnum audioProfile = AlivcAudioAACProfileEnum.AAC_LC;
    private AlivcPreviewOrientationEnum previewOrientation = AlivcPreviewOrientationEnum.ORIENTATION_PORTRAIT;
    private AlivcFpsEnum fps = AlivcFpsEnum.FPS_15;
    private int connectRetryCount = 5;
    private int connectRetryInterval = 1000;
    private AlivcPreviewDisplayMode previewDisplayMode = AlivcPreviewDisplayMode.ALIVC_LIVE_PUSHER_PREVIEW_ASPECT_FILL;

    public void setQualityMode(AlivcQualityModeEnum qualityMode) {
        this.qualityMode = qualityMode;
    }

    public void setResolution(AlivcResolutionEnum resolution) {
        this.resolution = resolution;
    }

    public void setTargetVideoBitrate(int targetVideoBitrate) {
        this.targetVideoBitrate = targetVideoBitrate;
    }

    public void setMinVideoBitrate(int minVideoBitrate) {
        this.minVideoBitrate = minVideoBitrate;
    }

    public void setInitialVideoBitrate(int initialVideoBitrate) {
        this.initialVideoBitrate = initialVideoBitrate;
    }

    public void setCameraType(AlivcLivePushCameraTypeEnum cameraType) {
        this.cameraType = cameraType;
    }

    public void setEnableAutoResolution(boolean enableAutoResolution) {
        this.enableAutoResolution = enableAutoResolution;
    }

    public void setVideoEncodeGop(AlivcVideoEncodeGopEnum videoEncodeGop) {
        this.videoEncodeGop = videoEncodeGop;
    }

    public void setAudioProfile(AlivcAudioAACProfileEnum audioProfile) {
        this.audioProfile = audioProfile;
    }

    public void setPreviewOrientation(AlivcPreviewOrientationEnum previewOrientation) {
        this.previewOrientation = previewOrientation;
    }

    public void setFps(AlivcFpsEnum fps) {
        this.fps = fps;
    }

    public void setConnectRetryCount(int connectRetryCount) {
        this.connectRetryCount = connectRetryCount;
    }

    public void setConnectRetryInterval(int connectRetryInterval) {
        this.connectRetryInterval = connectRetryInterval;
    }

    public void setPreviewDisplayMode(AlivcPreviewDisplayMode previewDisplayMode) {
        this.previewDisplayMode = previewDisplayMode;
    }

    /** Throws IllegalArgumentException unless min <= initial <= target bitrate and the retry values are positive. */
    void check() {
        if (minVideoBitrate <= 0 || minVideoBitrate > initialVideoBitrate || initialVideoBitrate > targetVideoBitrate) {
            throw new IllegalArgumentException("video bitrates must keep 0 < min <= initial <= target, got "
                    + minVideoBitrate + "/" + initialVideoBitrate + "/" + targetVideoBitrate);
        }
        if (connectRetryCount < 0 || connectRetryInterval <= 0) {
            throw new IllegalArgumentException("bad reconnect settings");
        }
    }

    AlivcLivePushCameraTypeEnum getCameraType() {
        return cameraType;
    }
}
