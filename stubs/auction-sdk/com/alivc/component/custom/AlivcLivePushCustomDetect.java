// Stand-in for the AliVC live pusher SDK's AlivcLivePushCustomDetect: only the members this app
// calls.
package com.alivc.component.custom;

/**
 * A face detector that the pusher runs on each camera frame.
 */
public interface AlivcLivePushCustomDetect {
    void customDetectCreate();

    /** Returns the address of the detection result for the frame at data, 0 for none. */
    long customDetectProcess(long data, int width, int height, int rotation, int format, long extra);

    void customDetectDestroy();
}
