/*
 * Shows a system notification for a push message. Callers start it with action ACTIONS, the text
 * in MESSAGE and a JPushBaseInfoBean in EXTRAS. onStartCommand builds a NotificationCompat
 * notification on the PUSH_MESSAGE channel that onCreate registers. Tapping the notification opens
 * MainActivity with the same bean. The service supports no binding.
 */
package cn.priletia.auction.receiver;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.os.Build;
import android.os.IBinder;
import android.support.v4.app.NotificationCompat;
import android.text.TextUtils;
import android.util.Log;

import cn.priletia.auction.R;
import cn.priletia.auction.factory.bean.JPushBaseInfoBean;
import cn.priletia.auction.ui.activity.MainActivity;

public class NotificationService extends Service {
    /**
     * Callers must set this action, and any other action is ignored. It is also set as
     * MainActivity's intent action, so that activity can recognise a tap on this notification.
     */
    public static final String ACTIONS="notifycation_action";
    public static String MESSAGE="notifycation_message";
    public static String EXTRAS="notifycaton_extras";
    /**
     * Every push reuses this notification id, so a new message replaces the previous one still
     * shown.
     */
    private int NOTIFY_FLAGS=1000118;
    private NotificationManager nm;
    private static final String CHANNEL_ID = "PUSH_MESSAGE";
    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
    @Override
    public void onCreate() {
        super.onCreate();
        nm = (NotificationManager)getSystemService(NOTIFICATION_SERVICE);
        // The channel is registered before any onStartCommand runs, since posting on Android O and
        // later requires it to exist.
        createUrgentNotificationChannel();

    }
    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        Log.i("NotificationService","onStartCommand");
        // A null intent or any other action produces no notification.
        if (intent!=null){
            String action=intent.getAction();
            if (!TextUtils.isEmpty(action)&&ACTIONS.equals(action)){
                Intent intent1=new Intent(this, MainActivity.class);
                intent1.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                intent1.setAction(ACTIONS);
                JPushBaseInfoBean jPushBaseInfoBean= (JPushBaseInfoBean) intent.getSerializableExtra(EXTRAS);
                intent1.putExtra(EXTRAS,jPushBaseInfoBean);
                // Request code 1 with FLAG_UPDATE_CURRENT updates the extras of the existing
                // PendingIntent, so a tap opens the latest bean.
                PendingIntent pendingIntent= PendingIntent.getActivity(this,1,intent1,PendingIntent.FLAG_UPDATE_CURRENT);
                String message=intent.getStringExtra(MESSAGE);
                Log.e("NotificationService",message+"!!"+jPushBaseInfoBean.getTitle());
                // The ticker is the app name, the title is the bean's title, and the message body
                // fills both the text and the subtext.
                NotificationCompat.Builder builder=getBuilder(getResources().getString(R.string.app_name),jPushBaseInfoBean.getTitle(),message);
                buildNotification(builder, pendingIntent,NOTIFY_FLAGS);
            }

        }
        // NOT_STICKY tells the system not to recreate the service after killing it when no start
        // requests are pending.
        return Service.START_NOT_STICKY;
    }


    private void buildNotification(NotificationCompat.Builder builder,PendingIntent pendingIntent,int NOTIFY_FLAGS){

        builder.setContentIntent(pendingIntent);
        // DEFAULT_ALL asks for the default sound, vibration and lights; on Android O and later the
        // channel's settings apply instead.
        builder.setDefaults(Notification.DEFAULT_ALL);
        Notification notification=builder.build();
        nm.notify(NOTIFY_FLAGS,notification);

    }

    private NotificationCompat.Builder getBuilder(String title,String subTitle,String context){
        NotificationCompat.Builder builder=new NotificationCompat.Builder(this,CHANNEL_ID);
        builder.setTicker(title);
        builder.setContentTitle(subTitle);
        builder.setContentText(context);
        builder.setSubText(context);
        // Auto-cancel removes the notification once it is tapped.
        builder.setAutoCancel(true);
        builder.setSmallIcon(R.drawable.ic_logo);
        builder.setLargeIcon(BitmapFactory.decodeResource(this.getResources(), R.drawable.ic_logo));
        return builder;
    }

    private void createUrgentNotificationChannel() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // HIGH importance allows a heads-up pop-up, and public lock-screen visibility shows
            // the full content on the lock screen.
            NotificationChannel notificationChannel = new NotificationChannel(CHANNEL_ID, getString(R.string.system_message_title), NotificationManager.IMPORTANCE_HIGH);
            notificationChannel.enableLights(true);
            notificationChannel.enableVibration(true);
            notificationChannel.setLightColor(Color.RED);
            notificationChannel.setLockscreenVisibility(Notification.VISIBILITY_PUBLIC);
            nm.createNotificationChannel(notificationChannel);
        }
    }
}
