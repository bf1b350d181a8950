// Stand-in for the AliVC live SDK's TaoFaceFilter: only the members this app calls. The stand-in
// pusher has no camera frames, so the detector never finds a face.
package com.alivc.live.detect;

import android.content.Context;

import com.alivc.component.custom.AlivcLivePushCustomDetect;

public class TaoFaceFilter implements AlivcLivePushCustomDetect {

    public TaoFaceFilter(Context context) {
    }

    @Override
    public void customDetectCreate() {
    }

    /** No face detected: 0. */
    @Override
    public long customDetectProcess(long data, int width, int height, int rotation, int format, long extra) {
        return 0;
    }

    @Override
    public void customDetectDestroy() {
    }
}
