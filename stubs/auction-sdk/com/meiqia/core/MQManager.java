// Stand-in for the Meiqia customer-service SDK's MQManager: only the members this app calls. There
// is no customer-service server here; the manager only keeps which client the user chats as.
package com.meiqia.core;

import android.content.Context;
import android.text.TextUtils;

import com.meiqia.core.callback.SimpleCallback;

public class MQManager {
    /** Meiqia's code for an invalid argument. */
    private static final int CODE_INVALID_ARGUMENT = 20001;
    private static MQManager sInstance;

    private String mClientId;

    /** Nothing to connect to: creates the manager. */
    public static void init(Context context) {
        getInstance(context);
    }

    public static synchronized MQManager getInstance(Context context) {
        if (sInstance == null) {
            sInstance = new MQManager();
        }
        return sInstance;
    }

    /** Chats from now on as the client with this customised id (the app's service account). */
    public void setCurrentClient(String clientId, SimpleCallback callback) {
        if (TextUtils.isEmpty(clientId)) {
            if (callback != null) {
                callback.onFailure(CODE_INVALID_ARGUMENT, "client id is empty");
            }
            return;
        }
        synchronized (this) {
            mClientId = clientId;
        }
        if (callback != null) {
            callback.onSuccess();
        }
    }
}
