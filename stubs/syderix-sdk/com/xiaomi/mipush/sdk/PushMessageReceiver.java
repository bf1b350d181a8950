// Stand-in for the Xiaomi MiPush SDK's PushMessageReceiver: the base of the app's push receiver,
// with the callbacks under the short names the app overrides (a/b/c: pass-through message, clicked
// notification, arrived notification, register result, command result). There is no MiPush service
// here, so nothing is ever delivered: onReceive hands no broadcast on.
package com.xiaomi.mipush.sdk;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public abstract class PushMessageReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
    }

    /** A pass-through message arrived. */
    public void a(Context context, MiPushMessage message) {
    }

    /** The user clicked a notification message. */
    public void b(Context context, MiPushMessage message) {
    }

    /** A notification message arrived. */
    public void c(Context context, MiPushMessage message) {
    }

    /** The answer to registerPush. */
    public void b(Context context, MiPushCommandMessage message) {
    }

    /** The answer to any other command. */
    public void a(Context context, MiPushCommandMessage message) {
    }
}
