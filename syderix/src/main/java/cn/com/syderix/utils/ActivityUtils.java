/*
 * Forwards to ActivityNavigator.start, which adds FLAG_ACTIVITY_NEW_TASK for a non-activity
 * context.
 */
package cn.com.syderix.utils;

import android.app.Activity;
import android.content.Context;

/**
 * Other name of {@link ActivityNavigator#start}.
 */
public class ActivityUtils {

    public static void startActivity(Context context, Class<? extends Activity> activityClass) {
        ActivityNavigator.start(context, activityClass);
    }
}
