/*
 * Posts a local reminder that a followed auction starts in 5 minutes, and plays the default
 * notification sound. On Android O and later it first registers a channel with no sound. It then
 * builds a notification whose tap relaunches the app through the splash screen, the same way the
 * launcher icon would. Finally it plays the ringtone itself on every SDK level.
 */
package cn.priletia.auction.receiver;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.media.Ringtone;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Build;

import cn.priletia.auction.R;
import cn.priletia.auction.ui.activity.common.SplashActivity;

public class AlarmReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {

        NotificationManager m=(NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        Notification.Builder mbuier= new Notification.Builder(context)
                .setTicker("")//设置显示的提示文字
                .setSmallIcon(R.drawable.ic_logo)//设置显示的小图标
                .setWhen(System.currentTimeMillis());//设置显示的时间
        // From Android O a notification must belong to a channel, so the channel is created on
        // each alarm; creating it again with the same id does not reset settings the user changed.
        if(Build.VERSION.SDK_INT>=Build.VERSION_CODES.O){
            NotificationChannel channel=new NotificationChannel("auction_reminder","开拍提醒",NotificationManager.IMPORTANCE_DEFAULT);
            // The channel has no sound, so the audible alert comes only from the Ringtone played
            // at the end.
            channel.setSound(null,null);
            m.createNotificationChannel(channel);
            mbuier.setChannelId("auction_reminder");
        }
        Intent hangIntent=new Intent(context, SplashActivity.class);
        hangIntent.setAction(Intent.ACTION_MAIN);
        hangIntent.addCategory(Intent.CATEGORY_LAUNCHER);
        // NEW_TASK is needed because the activity is started from a receiver context, not from an
        // activity.
        hangIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK|Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED);
        PendingIntent contentIntent=PendingIntent.getActivity(context, 0, hangIntent, PendingIntent.FLAG_UPDATE_CURRENT);
        if(Build.VERSION.SDK_INT>=Build.VERSION_CODES.JELLY_BEAN){
            Notification notice=mbuier.setContentIntent(contentIntent)
                    .setContentTitle("开拍提醒")//拉下通知栏显示的标题
                    .setContentText("你有一条关注的拍场将在5分钟后进行")//拉下通知栏显示的内容
                    .build();
            // Assigning the field replaces any flags build() had set, leaving only auto-cancel, so
            // a tap dismisses the notification.
            notice.flags= Notification.FLAG_AUTO_CANCEL;
            // The fixed id 10 means a later reminder replaces one that is still shown.
            m.notify(10, notice);
        }
        Uri uri = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);
        Ringtone mRingtone = RingtoneManager.getRingtone(context,uri);
        mRingtone.play();

    }
}
