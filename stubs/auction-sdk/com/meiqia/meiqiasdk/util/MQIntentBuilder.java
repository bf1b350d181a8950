// Stand-in for the Meiqia SDK's MQIntentBuilder: only the members this app calls.
package com.meiqia.meiqiasdk.util;

import android.content.Context;
import android.content.Intent;

/** Builds the Intent of Meiqia's conversation screen (the stand-in's MQConversationActivity). */
public class MQIntentBuilder {
    private static final String CONVERSATION_ACTIVITY = "com.meiqia.meiqiasdk.activity.MQConversationActivity";
    private static final String EXTRA_CUSTOMIZED_ID = "customizedId";

    private final Context mContext;
    private String mCustomizedId;

    public MQIntentBuilder(Context context) {
        mContext = context;
    }

    /** The app's own id of the user, so the agent sees the same client each time. */
    public MQIntentBuilder setCustomizedId(String customizedId) {
        mCustomizedId = customizedId;
        return this;
    }

    public Intent build() {
        Intent intent = new Intent();
        intent.setClassName(mContext, CONVERSATION_ACTIVITY);
        if (mCustomizedId != null) {
            intent.putExtra(EXTRA_CUSTOMIZED_ID, mCustomizedId);
        }
        return intent;
    }
}
