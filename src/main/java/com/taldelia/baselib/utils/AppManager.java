package com.taldelia.baselib.utils;

import android.app.Activity;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * Keeps the open activities (BaseMvpActivity adds itself in onCreate and removes itself in
 * onDestroy) so that screens can be closed together.
 */
public class AppManager {

    private static final AppManager INSTANCE = new AppManager();

    /**
     * Kept in creation order, so the last entry is the newest; the same activity added twice stays
     * twice.
     */
    private final List<Activity> activities = new ArrayList<>();

    private AppManager() {
    }

    public static AppManager getInstance() {
        return INSTANCE;
    }

    public synchronized void addActivity(Activity activity) {
        activities.add(activity);
    }

    public synchronized void removeActivity(Activity activity) {
        activities.remove(activity);
    }

    /**
     * The activity created last that is still open, or null.
     */
    public synchronized Activity currentActivity() {
        return activities.isEmpty() ? null : activities.get(activities.size() - 1);
    }

    /**
     * Whether any tracked activity is still open.
     */
    public synchronized boolean isAppActive() {
        return !activities.isEmpty();
    }

    /**
     * Finishes every open activity of the given class.
     */
    public synchronized void finishActivity(Class<?> cls) {
        for (Iterator<Activity> it = activities.iterator(); it.hasNext(); ) {
            Activity activity = it.next();
            // Exact class match, so subclasses of cls stay open; removing here makes the later
            // removeActivity from onDestroy a no-op.
            if (activity.getClass().equals(cls)) {
                it.remove();
                activity.finish();
            }
        }
    }

    public synchronized void finishAllActivity() {
        // Iterates a copy so a removeActivity reached from finish() cannot disturb the loop;
        // activities already finishing are skipped.
        for (Activity activity : new ArrayList<>(activities)) {
            if (!activity.isFinishing()) {
                activity.finish();
            }
        }
        // Cleared at once, before the finished activities reach onDestroy.
        activities.clear();
    }
}
