// Stand-in for the Meiqia SDK's MQTimeUtils: only the members this app calls.
package com.meiqia.meiqiasdk.util;

import android.content.Context;

public class MQTimeUtils {
    /** Sets up the chat's time texts; the stand-in shows no chat times, so there is nothing to set up. */
    public static void init(Context context) {
    }
}
