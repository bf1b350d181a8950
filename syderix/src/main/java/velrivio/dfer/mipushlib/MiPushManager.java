package velrivio.dfer.mipushlib;

import android.content.Context;

import com.xiaomi.mipush.sdk.MiPushClient;
import com.xiaomi.mipush.sdk.MiPushCommandMessage;
import com.xiaomi.mipush.sdk.MiPushMessage;

/**
 * Entry point of the Xiaomi push: register() keeps the app's callback, which MiPushReceiver
 * forwards every push event to, and registers the device with MiPush.
 */
public class MiPushManager {

    /**
     * Set by register(); MiPushReceiver calls it without a null check, and MiPush delivers nothing
     * before registerPush, so register() has to run first (in Application.onCreate).
     */
    static Callback sCallback;

    private MiPushManager() {
    }

    public static void register(Context context, String appId, String appKey, Callback callback) {
        sCallback = callback;
        MiPushClient.registerPush(context.getApplicationContext(), appId, appKey);
    }

    /**
     * Ties the device to the user id, so the server can push to that user.
     */
    public static void setAlias(Context context, String alias) {
        MiPushClient.setAlias(context.getApplicationContext(), alias, null);
    }

    /**
     * Push events, forwarded by MiPushReceiver.
     */
    public interface Callback {

        void onReceivePassThroughMessage(Context context, MiPushMessage message);

        void onNotificationMessageClicked(Context context, MiPushMessage message);

        void onNotificationMessageArrived(Context context, MiPushMessage message);

        void onReceiveRegisterResult(Context context, MiPushCommandMessage message);

        void onCommandResult(Context context, MiPushCommandMessage message);
    }
}
