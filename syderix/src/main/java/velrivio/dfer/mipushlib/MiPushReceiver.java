/*
 * Relays each push event the MiPush SDK delivers to this receiver, unchanged and with its Context,
 * to the one static callback held in MiPushManager. The receiver keeps no state of its own, so
 * that callback alone decides how the app reacts.
 */
package velrivio.dfer.mipushlib;

import android.content.Context;

import com.xiaomi.mipush.sdk.MiPushCommandMessage;
import com.xiaomi.mipush.sdk.MiPushMessage;
import com.xiaomi.mipush.sdk.PushMessageReceiver;

/**
 * Every override forwards to MiPushManager.sCallback without a null check, so the callback must be
 * set before any push message arrives.
 */
public class MiPushReceiver extends PushMessageReceiver {

    @Override
    public void onReceivePassThroughMessage(Context context, MiPushMessage message) {
        // Pass-through messages are handed to the app without the SDK showing a notification.
        MiPushManager.sCallback.onReceivePassThroughMessage(context, message);
    }

    @Override
    public void onNotificationMessageClicked(Context context, MiPushMessage message) {
        MiPushManager.sCallback.onNotificationMessageClicked(context, message);
    }

    @Override
    public void onNotificationMessageArrived(Context context, MiPushMessage message) {
        MiPushManager.sCallback.onNotificationMessageArrived(context, message);
    }

    @Override
    public void onReceiveRegisterResult(Context context, MiPushCommandMessage message) {
        // Command outcomes such as registration arrive as MiPushCommandMessage, not MiPushMessage.
        MiPushManager.sCallback.onReceiveRegisterResult(context, message);
    }

    @Override
    public void onCommandResult(Context context, MiPushCommandMessage message) {
        MiPushManager.sCallback.onCommandResult(context, message);
    }
}
