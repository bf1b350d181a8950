// Stand-in for the JPush SDK's JPushMessageReceiver: only the members this app calls. Declared in
// the manifest with the action JPushInterface.ACTION_RECEIVE_MESSAGE, it gets the results of
// JPushInterface.setAlias / deleteAlias / setMobileNumber.
package cn.jpush.android.service;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import cn.jpush.android.api.JPushInterface;
import cn.jpush.android.api.JPushMessage;

public abstract class JPushMessageReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        if (intent == null || !JPushInterface.ACTION_RECEIVE_MESSAGE.equals(intent.getAction())) {
            return;
        }
        JPushMessage message = JPushInterface.readResult(intent);
        if (JPushInterface.isMobileNumberResult(intent)) {
            onMobileNumberOperatorResult(context, message);
        } else {
            onAliasOperatorResult(context, message);
        }
    }

    public void onAliasOperatorResult(Context context, JPushMessage jPushMessage) {
    }

    public void onMobileNumberOperatorResult(Context context, JPushMessage jPushMessage) {
    }
}
