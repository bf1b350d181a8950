// Stand-in for the AliVC live pusher SDK's AlivcPreviewDisplayMode: only the members this app calls.
package com.alivc.live.pusher;

/** How the preview fills its view. */
public enum AlivcPreviewDisplayMode {
    ALIVC_LIVE_PUSHER_PREVIEW_ASPECT_FILL
}
