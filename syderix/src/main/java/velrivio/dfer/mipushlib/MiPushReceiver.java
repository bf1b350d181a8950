package velrivio.dfer.mipushlib;

import android.content.Context;

import com.xiaomi.mipush.sdk.MiPushCommandMessage;
import com.xiaomi.mipush.sdk.MiPushMessage;
import com.xiaomi.mipush.sdk.PushMessageReceiver;

/**
 * Every override forwards to MiPushManager.sCallback without a null check, so the callback must be
 * set before any push message arrives. a and b each have two overloads, told apart by message
 * type.
 */
public class MiPushReceiver extends PushMessageReceiver {

    @Override
    public void a(Context context, MiPushMessage message) {
        MiPushManager.sCallback.onReceivePassThroughMessage(context, message);
    }

    @Override
    public void b(Context context, MiPushMessage message) {
        MiPushManager.sCallback.onNotificationMessageClicked(context, message);
    }

    @Override
    public void c(Context context, MiPushMessage message) {
        MiPushManager.sCallback.onNotificationMessageArrived(context, message);
    }

    @Override
    public void b(Context context, MiPushCommandMessage message) {
        MiPushManager.sCallback.onReceiveRegisterResult(context, message);
    }

    @Override
    public void a(Context context, MiPushCommandMessage message) {
        MiPushManager.sCallback.onCommandResult(context, message);
    }
}
