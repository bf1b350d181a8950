// Stand-in for the Xiaomi MiPush SDK's MiPushMessage: a push message handed to PushMessageReceiver.
package com.xiaomi.mipush.sdk;

import java.io.Serializable;

public class MiPushMessage implements Serializable {
    private static final long serialVersionUID = 1L;
}
