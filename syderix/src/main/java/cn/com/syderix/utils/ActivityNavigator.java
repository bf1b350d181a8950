package cn.com.syderix.utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

/**
 * 按类名打开界面。
 */
public class ActivityNavigator {

    public static void start(Context context, Class<? extends Activity> activityClass) {
        Intent intent = new Intent(context, activityClass);
        // A non-activity context has no task to put the new screen in.
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }
}
