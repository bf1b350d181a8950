// Stand-in for the Xiaomi MiPush SDK's MiPushClient: only the members this app calls. There is no
// MiPush service here, so registering asks nothing and no answer or message ever comes back.
package com.xiaomi.mipush.sdk;

import android.content.Context;

public class MiPushClient {

    private MiPushClient() {
    }

    /** appId/appKey: the app's keys at the Xiaomi push platform; nothing is sent anywhere. */
    public static void registerPush(Context context, String appId, String appKey) {
    }

    /** Ties the device to an alias (the user id); category: the SDK's optional tag, unused. Nothing is sent. */
    public static void setAlias(Context context, String alias, String category) {
    }
}
