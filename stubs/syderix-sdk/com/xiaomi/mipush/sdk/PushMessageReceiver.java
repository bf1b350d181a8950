// Stand-in for the Xiaomi MiPush SDK's PushMessageReceiver: the base of the app's push receiver,
// with the callbacks the app overrides. There is no MiPush service here, so nothing is ever
// delivered: onReceive hands no broadcast on.
package com.xiaomi.mipush.sdk;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public abstract class PushMessageReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
    }

    /** A pass-through message arrived. */
    public void onReceivePassThroughMessage(Context context, MiPushMessage message) {
    }

    /** The user clicked a notification message. */
    public void onNotificationMessageClicked(Context context, MiPushMessage message) {
    }

    /** A notification message arrived. */
    public void onNotificationMessageArrived(Context context, MiPushMessage message) {
    }

    /** The answer to registerPush. */
    public void onReceiveRegisterResult(Context context, MiPushCommandMessage message) {
    }

    /** The answer to any other command. */
    public void onCommandResult(Context context, MiPushCommandMessage message) {
    }
}
