package com.quamelia.core;

import android.app.Activity;

import java.util.ArrayList;
import java.util.List;

/**
 * Keeps the app's open activities in start order. Every UIActivity adds itself in onCreate; a
 * finished or destroyed one is dropped when the next one is added.
 */
public class ActivityManager {

    private static ActivityManager sInstance;

    private final List<Activity> mActivities = new ArrayList<>();

    private ActivityManager() {
    }

    public static synchronized ActivityManager getAppInstance() {
        if (sInstance == null) {
            sInstance = new ActivityManager();
        }
        return sInstance;
    }

    public synchronized void addActivity(Activity activity) {
        // Activities already finished or destroyed are dropped first, so the list does not grow.
        for (int i = mActivities.size() - 1; i >= 0; i--) {
            Activity old = mActivities.get(i);
            if (old.isFinishing() || old.isDestroyed()) {
                mActivities.remove(i);
            }
        }
        if (!mActivities.contains(activity)) {
            mActivities.add(activity);
        }
    }

    /**
     * Finishes every tracked activity that is not already finishing and empties the list.
     */
    public synchronized void clearActivitys() {
        for (Activity activity : mActivities) {
            if (!activity.isFinishing()) {
                activity.finish();
            }
        }
        mActivities.clear();
    }

    /**
     * Same as clearActivitys: used where all screens close before a new start screen opens.
     */
    public synchronized void finishAllActivity() {
        clearActivitys();
    }
}
