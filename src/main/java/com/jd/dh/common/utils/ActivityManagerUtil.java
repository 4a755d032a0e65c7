package com.jd.dh.common.utils;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import java.util.ArrayList;
import java.util.List;

/**
 * Keeps the stack of live activities of the process, so code without a screen of its own (router,
 * JS bridge, floor delegates) can reach the one in front. The host registers it once with
 * {@link #init(Application)} when the process starts.
 */
public class ActivityManagerUtil {

    /**
     * Oldest first; the last one is the most recently created or resumed.
     */
    private static final List<Activity> STACK = new ArrayList<>();

    private static final Application.ActivityLifecycleCallbacks CALLBACKS =
            new Application.ActivityLifecycleCallbacks() {
                @Override
                public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
                    moveToTop(activity);
                }

                @Override
                public void onActivityStarted(Activity activity) {
                }

                @Override
                public void onActivityResumed(Activity activity) {
                    moveToTop(activity);
                }

                @Override
                public void onActivityPaused(Activity activity) {
                }

                @Override
                public void onActivityStopped(Activity activity) {
                }

                @Override
                public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
                }

                @Override
                public void onActivityDestroyed(Activity activity) {
                    synchronized (STACK) {
                        STACK.remove(activity);
                    }
                }
            };

    public static void init(Application application) {
        application.unregisterActivityLifecycleCallbacks(CALLBACKS);
        application.registerActivityLifecycleCallbacks(CALLBACKS);
    }

    private static void moveToTop(Activity activity) {
        synchronized (STACK) {
            STACK.remove(activity);
            STACK.add(activity);
        }
    }

    /**
     * The activity in front, or null when none is alive.
     */
    public static Activity getCurrentActivity() {
        synchronized (STACK) {
            return STACK.isEmpty() ? null : STACK.get(STACK.size() - 1);
        }
    }

    /**
     * Finishes every live activity whose class name (full or simple) is the given one.
     */
    public static void finishStackActivityByName(String activityName) {
        List<Activity> matches = new ArrayList<>();
        synchronized (STACK) {
            for (Activity activity : STACK) {
                Class<?> cls = activity.getClass();
                if (cls.getName().equals(activityName) || cls.getSimpleName().equals(activityName)) {
                    matches.add(activity);
                }
            }
        }
        for (Activity activity : matches) {
            if (!activity.isFinishing()) {
                activity.finish();
            }
        }
    }
}
