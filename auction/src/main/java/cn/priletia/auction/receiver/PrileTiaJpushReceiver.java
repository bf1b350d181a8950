/*
 * Receives the push SDK's custom-message broadcasts, parses their JSON extras into a
 * JPushBaseInfoBean and passes the message on. When the app is not in the foreground, it starts
 * NotificationService with the message text and bean so that a system notification appears. It
 * then posts the bean to EventBus, wrapped as a JPUSH-type ZBMessage, for in-app subscribers.
 * Other actions are only logged. Any exception is caught and printed, so a malformed message never
 * escapes onReceive.
 */
package cn.priletia.auction.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

import cn.jpush.android.api.JPushInterface;
import cn.priletia.auction.factory.bean.JPushBaseInfoBean;
import cn.priletia.auction.factory.bean.ZBMessage;
import cn.priletia.auction.nim.ZBMessageTyepe;
import cn.priletia.auction.utils.CommonUtil;

import com.alibaba.fastjson.JSONObject;

import org.greenrobot.eventbus.EventBus;

/**
 * 接收消息的广播
 *
 */
public class PrileTiaJpushReceiver extends BroadcastReceiver {
    private final String REGESTER_ID = "cn.jpush.android.intent.REGISTRATION";
    private final String TAG = PrileTiaJpushReceiver.class.getSimpleName();

    @Override
    public void onReceive(Context context, Intent intent) {
        Log.i("JpushReceiver", "" + JPushInterface.getRegistrationID(context));
        try {
            Bundle bundle = intent.getExtras();
            if (JPushInterface.ACTION_MESSAGE_RECEIVED.equals(intent.getAction())) {
                String extra = bundle.getString(JPushInterface.EXTRA_EXTRA);
                String msg = bundle.getString(JPushInterface.EXTRA_MESSAGE);
                Log.d(TAG, "[MyReceiver] 接收到推送下来的自定义消息: " + msg);
                // fastjson maps the extras JSON onto the bean, and the same bean is then passed to
                // the service as an Intent extra.
                JPushBaseInfoBean jPushBaseInfoBean = JSONObject.parseObject(extra, JPushBaseInfoBean.class);
                boolean isOnFront = CommonUtil.isAppOnForeground(context);
                Log.i("MyReceiver", isOnFront ? "前台" : "后台");
                // Only the background case gets a system notification; in the foreground, the
                // EventBus post alone lets the open screens react.
                if (!isOnFront) {
                    Intent intent1=new Intent(context, NotificationService.class);
                    intent1.setAction(NotificationService.ACTIONS);
                    intent1.putExtra(NotificationService.MESSAGE,msg);
                    intent1.putExtra(NotificationService.EXTRAS,jPushBaseInfoBean);
                    context.startService(intent1);
                }
                notifyNewMessage(jPushBaseInfoBean);
            } else {
                Log.d(TAG, "[MyReceiver] Unhandled intent - " + intent.getAction());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    // 打印通知的标题、内容和附加数据
    private void receivingNotification(Context context, Bundle bundle) {
        String title = bundle.getString(JPushInterface.EXTRA_NOTIFICATION_TITLE);
        Log.d(TAG, " title : " + title);
        String message = bundle.getString(JPushInterface.EXTRA_ALERT);
        Log.d(TAG, "message : " + message);
        String extras = bundle.getString(JPushInterface.EXTRA_EXTRA);
        Log.d(TAG, "extras : " + extras);
    }


    private void notifyNewMessage(JPushBaseInfoBean jPushBaseInfoBean) {
        ZBMessage zbMessage=new ZBMessage(ZBMessageTyepe.JPUSH,jPushBaseInfoBean);
        // This is a plain post, not a sticky one, so only subscribers registered at this moment
        // receive it.
        EventBus.getDefault().post(zbMessage);
    }
}
