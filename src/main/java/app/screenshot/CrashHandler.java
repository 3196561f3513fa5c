/*
 * Turns any uncaught exception into a launch of the crash log screen, passing the failing thread's
 * name, the throwable, and the app's activity count and foreground flag read at the moment of the
 * crash, then ends the process.
 */
package app.screenshot;

import android.content.Intent;

import com.dravetec.screencap.CrashLogActivity;
import com.dravetec.screencap.ScreenCap;

public final class CrashHandler implements Thread.UncaughtExceptionHandler {

    public final ScreenCap app;

    public CrashHandler(ScreenCap app) {
        this.app = app;
    }

    @Override
    public final void uncaughtException(Thread t, Throwable e) {
        ScreenCap screenCap = this.app;

        int activityCount = screenCap.activityCount;

        boolean isInForeground = screenCap.isInForeground;

        Intent intent = new Intent(screenCap, CrashLogActivity.class);
        intent.putExtra("tn", t.getName());
        intent.putExtra("th", e);
        intent.putExtra("ac", activityCount);
        intent.putExtra("av", isInForeground);
        // Android rejects startActivity from a context that is not an activity unless
        // FLAG_ACTIVITY_NEW_TASK is set.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        screenCap.startActivity(intent);
        System.exit(0);
        // System.exit does not return, so this throw runs only if it somehow did.
        throw new RuntimeException("System.exit returned normally, while it was supposed to halt JVM.");
    }
}
