// Stand-in for the Meiqia SDK's MQMessageManager: only the members this app calls. No agent ever
// answers in this stand-in, so no message arrives to be kept and no agent is serving.
package com.meiqia.core;

import android.content.Context;

import com.meiqia.core.bean.MQMessage;

public class MQMessageManager {
    private static MQMessageManager sInstance;

    public static synchronized MQMessageManager getInstance(Context context) {
        if (sInstance == null) {
            sInstance = new MQMessageManager();
        }
        return sInstance;
    }

    /** The received message with this id; null, since none is ever received. */
    public MQMessage getMQMessage(String msgId) {
        return null;
    }

    /** Looks up the agent now serving (the real one returns it); there is none here. */
    public void getCurrentAgent() {
    }
}
