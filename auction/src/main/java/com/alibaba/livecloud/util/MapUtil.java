/*
 * Static helpers that read a map entry with a fallback and translate integer codes into the pusher
 * SDK's resolution and preview-orientation enums, each returning a fixed default when the input
 * matches nothing.
 */
package com.alibaba.livecloud.util;

import com.alivc.live.pusher.AlivcPreviewOrientationEnum;
import com.alivc.live.pusher.AlivcResolutionEnum;

import java.util.Map;

public class MapUtil {

    /**
     * Returns the default only when the map is null or lacks the key; a key present with a null
     * value yields null, because containsKey is checked rather than the fetched value.
     */
    public static <T, K> T parseMapValue(final Map<K, T> map, K key, T defaultValue) {
        if (map != null && map.containsKey(key)) {
            return map.get(key);
        }
        return defaultValue;
    }


    public static AlivcResolutionEnum getResolution(int resolutionType) {
        // Codes 0 to 4 map to 240P through 720P; any other code, such as 5 or -1, keeps this 540P
        // default, the same result as code 3.
        AlivcResolutionEnum alivcResolutionEnum = AlivcResolutionEnum.RESOLUTION_540P;
        switch (resolutionType) {
            case 0:
                alivcResolutionEnum = AlivcResolutionEnum.RESOLUTION_240P;
                break;
            case 1:
                alivcResolutionEnum = AlivcResolutionEnum.RESOLUTION_360P;
                break;
            case 2:
                alivcResolutionEnum = AlivcResolutionEnum.RESOLUTION_480P;
                break;
            case 3:
                alivcResolutionEnum = AlivcResolutionEnum.RESOLUTION_540P;
                break;
            case 4:
                alivcResolutionEnum = AlivcResolutionEnum.RESOLUTION_720P;
                break;
        }
        return alivcResolutionEnum;
    }


    public static AlivcPreviewOrientationEnum getOrientation(int orientationType) {
        // Compares the code against each constant's own getOrientation value rather than fixed
        // numbers; a code that matches none stays portrait.
        AlivcPreviewOrientationEnum alivcPreviewOrientationEnum = AlivcPreviewOrientationEnum.ORIENTATION_PORTRAIT;
        if (AlivcPreviewOrientationEnum.ORIENTATION_PORTRAIT.getOrientation() == orientationType) {
            alivcPreviewOrientationEnum = AlivcPreviewOrientationEnum.ORIENTATION_PORTRAIT;
        } else if (AlivcPreviewOrientationEnum.ORIENTATION_LANDSCAPE_HOME_LEFT.getOrientation() == orientationType) {
            alivcPreviewOrientationEnum = AlivcPreviewOrientationEnum.ORIENTATION_LANDSCAPE_HOME_LEFT;
        } else if (AlivcPreviewOrientationEnum.ORIENTATION_LANDSCAPE_HOME_RIGHT.getOrientation() == orientationType) {
            alivcPreviewOrientationEnum = AlivcPreviewOrientationEnum.ORIENTATION_LANDSCAPE_HOME_RIGHT;
        }
        return alivcPreviewOrientationEnum;
    }
}
