/*
 * Tracks the state of the app's activities and sets up process-wide services at startup. onCreate
 * registers the lifecycle callbacks, publishes the application in ServiceLocator, installs
 * CrashHandler for uncaught exceptions and creates AppOpenManager. onTerminate unregisters the
 * callbacks and clears the locator entry.
 */
package com.dravetec.screencap;

import app.openad.AppOpenManager;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import app.screenshot.CrashHandler;
import app.screenshot.ServiceLocator;

public final class ScreenCap extends Application {

    /**
     * The number of activities created and not yet destroyed: raised in onActivityCreated and
     * lowered in onActivityDestroyed.
     */
    public int activityCount;
    /**
     * Reflects only the latest start or stop of any activity, not a count of started activities.
     */
    public boolean isInForeground = false;
    public Application.ActivityLifecycleCallbacks activityCallbacks = new Application.ActivityLifecycleCallbacks() {

        @Override public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
            activityCount++;
        }

        @Override public void onActivityDestroyed(Activity activity) {
            activityCount--;
        }

        @Override public void onActivityStarted(Activity activity) {
            isInForeground = true;
        }

        @Override public void onActivityStopped(Activity activity) {
            isInForeground = false;
        }

        @Override public void onActivityPaused(Activity activity) {
        }

        @Override public void onActivityResumed(Activity activity) {
        }

        @Override
        public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
        }
    };

    @Override
    public void onCreate() {
        super.onCreate();
        registerActivityLifecycleCallbacks(activityCallbacks);
        ServiceLocator.application = this;
        // Starts the default FirebaseApp (its init provider is not merged into this manifest).
        com.google.firebase.FirebaseApp.initializeApp(this);
        // Replaces the default handler for uncaught exceptions on every thread of the process.
        Thread.setDefaultUncaughtExceptionHandler(new CrashHandler(this));
        new AppOpenManager(this);
    }

    @Override
    public void onTerminate() {
        super.onTerminate();
        unregisterActivityLifecycleCallbacks(activityCallbacks);
        ServiceLocator.application = null;
    }
}
