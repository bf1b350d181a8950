// Stand-in for the Xiaomi MiPush SDK's MiPushCommandMessage: the answer to a command such as
// registerPush, handed to PushMessageReceiver.
package com.xiaomi.mipush.sdk;

import java.io.Serializable;

public class MiPushCommandMessage implements Serializable {
    private static final long serialVersionUID = 1L;
}
