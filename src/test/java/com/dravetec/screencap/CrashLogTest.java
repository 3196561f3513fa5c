/*
 * Exercises the crash path end to end: the default uncaught-exception handler is run on a named
 * thread, and the intent it starts is checked for the crash log screen and its extras. The same
 * intent is then used to open CrashLogActivity, and the test checks the rendered text and both
 * buttons. `crash` must swap in a SecurityManager before calling the handler, because the handler
 * ends by calling System.exit.
 */
package com.dravetec.screencap;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.util.Log;
import android.widget.TextView;

import app.screenshot.CrashHandler;

import java.security.Permission;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The crash log screen, reached through the handler that ScreenCap installs. */
@RunWith(RobolectricTestRunner.class)
public class CrashLogTest {

    /** Runs the installed handler with System.exit refused, so the test's own process goes on. */
    private Intent crash(String threadName, Throwable error) {
        // The second test calls this without building MainActivity first, so the handler must
        // already be the default before any activity exists.
        Thread.UncaughtExceptionHandler handler = Thread.getDefaultUncaughtExceptionHandler();
        assertTrue(handler instanceof CrashHandler);
        SecurityManager previous = System.getSecurityManager();
        // This manager allows every check except exit, so System.exit surfaces here as a
        // SecurityException instead of killing the test JVM.
        System.setSecurityManager(new SecurityManager() {
            // Both checkPermission overloads are left empty so every other check passes, including
            // the setSecurityManager call in the finally block.
            @Override public void checkPermission(Permission perm) {
            }

            @Override public void checkPermission(Permission perm, Object context) {
            }

            @Override public void checkExit(int status) {
                throw new SecurityException("exit " + status);
            }
        });
        try {
            handler.uncaughtException(new Thread(threadName), error);
            // fail throws an AssertionError, not a SecurityException, so the catch below lets it
            // through when the handler returns without exiting.
            fail("the handler ends the process");
        } catch (SecurityException expected) {
            assertEquals("exit 0", expected.getMessage());
        } finally {
            // Restored in finally so later tests never run under the exit-refusing manager, even
            // when an assertion fails.
            System.setSecurityManager(previous);
        }
        // The handler starts its activity before exiting, so Robolectric has already recorded the
        // intent.
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    @Test
    public void uncaughtExceptionShowsTheCrashLog() {
        Robolectric.buildActivity(MainActivity.class).setup();
        IllegalStateException error = new IllegalStateException("disk full");
        Intent sent = crash("worker-7", error);
        assertEquals(CrashLogActivity.class.getName(), sent.getComponent().getClassName());
        // A worker thread with an IllegalStateException gives "ac" 1 and "av" true, while the
        // second test's "main" thread gives 0 and false.
        assertEquals(1, sent.getIntExtra("ac", -1));
        assertTrue(sent.getBooleanExtra("av", false));

        CrashLogActivity log = Robolectric.buildActivity(CrashLogActivity.class, sent).setup().get();
        String text = ((TextView) log.findViewById(R.id.tvCrashLog)).getText().toString();
        // The expected text fills crash_log_text in this order: thread name, the "ac" value, the
        // "av" value, then the full stack trace.
        assertEquals(log.getString(R.string.crash_log_text, "worker-7", 1, true, Log.getStackTraceString(error)), text);
        assertTrue(text, text.contains("IllegalStateException: disk full"));
    }

    @Test
    public void restartOpensHomeAndClosesTheLogWhileCloseOnlyCloses() {
        Intent sent = crash("main", new RuntimeException("x"));
        assertEquals(0, sent.getIntExtra("ac", -1));
        assertFalse(sent.getBooleanExtra("av", true));

        CrashLogActivity restart = Robolectric.buildActivity(CrashLogActivity.class, sent).setup().get();
        restart.findViewById(R.id.btnRestart).performClick();
        assertEquals(MainActivity.class.getName(), shadowOf(restart).getNextStartedActivity().getComponent().getClassName());
        assertTrue(restart.isFinishing());

        // A fresh activity is built from the same intent so the Close check is not affected by the
        // Restart instance finishing.
        CrashLogActivity close = Robolectric.buildActivity(CrashLogActivity.class, sent).setup().get();
        close.findViewById(R.id.btnClose).performClick();
        // Null means Close started nothing; it only finishes the activity.
        assertNull(shadowOf(close).getNextStartedActivity());
        assertTrue(close.isFinishing());
    }
}
