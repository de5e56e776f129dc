package com.galsalia.port.android.utils;

import android.app.Activity;

import java.util.Stack;

/**
 * Keeps the activities pushed to it so that they can all be finished together.
 */
public class ScreenManager {

    private static ScreenManager instance;
    private final Stack<Activity> activityStack = new Stack<>();

    public static synchronized ScreenManager getScreenManager() {
        if (instance == null) {
            instance = new ScreenManager();
        }
        return instance;
    }

    public void pushActivity(Activity activity) {
        activityStack.add(activity);
    }

    /** Finishes and forgets every pushed activity whose class is not cls. */
    public void popAllActivityExceptOne(Class cls) {
        for (int i = activityStack.size() - 1; i >= 0; i--) {
            Activity activity = activityStack.get(i);
            if (!activity.getClass().equals(cls)) {
                activity.finish();
                activityStack.remove(i);
            }
        }
    }
}
