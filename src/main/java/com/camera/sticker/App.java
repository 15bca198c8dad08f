/*
 * Keeps the running Application in a static field from onCreate on, and tracks the screen most
 * recently brought to the front through its own lifecycle callbacks. Helpers elsewhere use
 * getApp() as their context for preferences and files, and the ad calls use getCurrentActivity();
 * getApp() gives null before onCreate runs.
 */
package com.camera.sticker;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

/** The application: gives the running instance and the screen in front. */
public class App extends Application implements Application.ActivityLifecycleCallbacks {

    private static App app;
    private Activity currentActivity;

    public static App getApp() {
        return app;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        app = this;
        registerActivityLifecycleCallbacks(this);
    }

    public Activity getCurrentActivity() {
        return currentActivity;
    }

    @Override
    public void onActivityResumed(Activity activity) {
        // Set on resume rather than create, so the field follows whichever screen last came to the
        // front.
        currentActivity = activity;
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
        // Only cleared when the destroyed screen is still the tracked one, so a newer screen that
        // already resumed stays in place.
        if (currentActivity == activity) {
            currentActivity = null;
        }
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
    }

    @Override
    public void onActivityStarted(Activity activity) {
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
}
