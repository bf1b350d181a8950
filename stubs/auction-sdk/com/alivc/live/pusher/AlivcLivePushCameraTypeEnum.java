// Stand-in for the AliVC live pusher SDK's AlivcLivePushCameraTypeEnum: only the members this app calls.
package com.alivc.live.pusher;

/** Which camera the pusher uses (switchCamera toggles it). */
public enum AlivcLivePushCameraTypeEnum {
    CAMERA_TYPE_BACK,
    CAMERA_TYPE_FRONT
}
