// Stand-in for the AliVC live pusher SDK's AlivcPreviewOrientationEnum: only the members this app
// calls.
package com.alivc.live.pusher;

/** Orientation of the preview and the pushed video, as a rotation in degrees. */
public enum AlivcPreviewOrientationEnum {
    ORIENTATION_PORTRAIT(0),
    ORIENTATION_LANDSCAPE_HOME_RIGHT(90),
    ORIENTATION_LANDSCAPE_HOME_LEFT(270);

    private final int orientation;

    AlivcPreviewOrientationEnum(int orientation) {
        this.orientation = orientation;
    }

    public int getOrientation() {
        return orientation;
    }
}
