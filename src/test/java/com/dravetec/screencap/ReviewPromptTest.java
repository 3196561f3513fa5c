/*
 * Tests when pressing the home screen's stop button shows ReviewDialog and what each dialog
 * control does. The show_review flag is written where RemoteConfig reads it, and the test polls
 * until the config reports it. Prompting is driven by the "rrc_1" counter and the "ar_1" flag in
 * the activity's preferences. `prompt()` presets both so the next stop shows the dialog. Analytics
 * events are read back from log lines tagged "FA".
 */
package com.dravetec.screencap;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Looper;

import app.review.ui.ReviewDialog;
import app.screenshot.RemoteConfig;
import app.screenshot.ServiceLocator;

import com.google.firebase.FirebaseApp;

import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

/** The review prompt from the home screen's stop button, with show_review from remote config. */
@RunWith(RobolectricTestRunner.class)
public class ReviewPromptTest {
    private Application app;
    private MainActivity activity;
    private SharedPreferences prefs;

    @Before
    public void reset() {
        app = RuntimeEnvironment.getApplication();
        // FirebaseApp is process-wide; start it on this test's application as the init provider does.
        FirebaseApp.clearInstancesForTest();
        FirebaseApp.initializeApp(app);
        ServiceLocator.preferences = null;
        // Nulling these forces ServiceLocator to build them again against the FirebaseApp just
        // started.
        ServiceLocator.remoteConfig = null;
        ServiceLocator.analytics = null;
        // With serviceRunning set, pressing btnFirst acts as stop, which is the press that may
        // prompt.
        CaptureService.serviceRunning = true;
        ShadowLog.clear();
    }

    /** Sets the value the remote config "server" on this device gives, then starts the home screen once it is active. */
    private void startHome(String showReview) throws Exception {
        app.getSharedPreferences("remote_config_server", 0).edit().putString("show_review", showReview).commit();
        RemoteConfig config = ServiceLocator.INSTANCE.getRemoteConfig();
        // The loop ends once the boolean no longer equals showReview.equals("false"), so it waits
        // for false on "false" and for true on any other value. It gives up after 500 rounds of at
        // least 10 ms.
        for (int i = 0; i < 500 && config.getBoolean("show_review") == showReview.equals("false"); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        prefs = activity.getPrefs().prefs;
    }

    private ReviewDialog stop() {
        // Resetting first means getLatestDialog can only return a dialog opened by this press.
        ShadowDialog.reset();
        activity.binding.btnFirst.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        ReviewDialog dialog = (ReviewDialog) ShadowDialog.getLatestDialog();
        // A dialog that was created but is not showing counts as no prompt.
        return dialog != null && dialog.isShowing() ? dialog : null;
    }

    private List<String> events() {
        List<String> out = new ArrayList<>();
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("FA")) {
            out.add(item.msg);
        }
        return out;
    }

    @Test
    public void stopsPromptOnSecondAndEveryFifthCount() throws Exception {
        startHome("true");
        List<Integer> shownAt = new ArrayList<>();
        for (int stop = 1; stop <= 11; stop++) {
            ReviewDialog dialog = stop();
            if (dialog != null) {
                shownAt.add(stop);
                dialog.dismiss();
            }
            // The counter equals the stop number after every press, so it still goes up when the
            // dialog shows.
            assertEquals(stop, prefs.getInt("rrc_1", 0));
        }
        // the count before the stop is 2, 5 and 10
        assertEquals(List.of(3, 6, 11), shownAt);
        assertTrue(events().contains("Logging event: request_review"));
    }

    @Test
    public void noPromptWhenRemoteConfigOffOrAlreadyAnswered() throws Exception {
        for (String showReview : new String[] {"false", "on"}) {
            // A fresh RemoteConfig is built for each value, so it reads the newly written server
            // value.
            ServiceLocator.remoteConfig = null;
            startHome(showReview);
            // For "false", "ar_1" is false, so only the config blocks the prompt. For "on", "ar_1"
            // is true, so only the earlier answer blocks it.
            prefs.edit().putInt("rrc_1", 2).putBoolean("ar_1", !showReview.equals("false")).commit();
            assertNull(stop());
            // With no prompt, the counter stays at 2; no stop is counted.
            assertEquals(2, prefs.getInt("rrc_1", 0));
        }
    }

    private ReviewDialog prompt() {
        // A count of 2 with no earlier answer makes the next stop prompt, as in the first test.
        prefs.edit().putInt("rrc_1", 2).putBoolean("ar_1", false).commit();
        ReviewDialog dialog = stop();
        ShadowLog.clear();
        // Logs and started activities are cleared so the assertions see only what the dialog's
        // button does.
        shadowOf(app).clearNextStartedActivities();
        return dialog;
    }

    @Test
    public void highRatingOrNoneOpensStoreAndStopsAsking() throws Exception {
        startHome("true");
        // -1 leaves the rating bar untouched, and 4 sets it. Both open the store listing and set
        // "ar_1".
        for (float rating : new float[] {-1f, 4f}) {
            ReviewDialog dialog = prompt();
            if (rating > 0) {
                dialog.binding.ratingBar.setRating(rating);
            }
            dialog.binding.btnRate.performClick();
            Intent store = shadowOf(app).getNextStartedActivity();
            assertEquals(Intent.ACTION_VIEW, store.getAction());
            assertEquals("market://details?id=com.dravetec.screencap", store.getDataString());
            assertTrue(prefs.getBoolean("ar_1", false));
            assertFalse(dialog.isShowing());
            // The bundle's rating prints as the float's string, "-1.0" or "4.0".
            assertTrue(events().get(0).startsWith("Logging event: review, Bundle[{rating=" + rating));
        }
    }

    @Test
    public void lowRatingAsksForFeedback() throws Exception {
        startHome("true");
        ReviewDialog dialog = prompt();
        dialog.binding.ratingBar.setRating(3f);
        dialog.binding.btnRate.performClick();
        // A rating of 3 moves the counter to -10 and leaves "ar_1" false, so later stops can still
        // prompt.
        assertEquals(-10, prefs.getInt("rrc_1", 0));
        assertFalse(prefs.getBoolean("ar_1", false));
        assertEquals(app.getString(R.string.bad_review_sorry, "support@app.example"), ShadowToast.getTextOfLatestToast());
        Intent mail = shadowOf(app).getNextStartedActivity();
        assertEquals(Intent.ACTION_SENDTO, mail.getAction());
        // The feedback mail text begins with the chosen rating, 3.0.
        assertTrue(mail.getStringExtra(Intent.EXTRA_TEXT).startsWith("Bad Rating App: 3.0"));
        assertFalse(dialog.isShowing());
    }

    @Test
    public void otherButtonsReachTheirActions() throws Exception {
        startHome("true");
        ReviewDialog dialog = prompt();
        // Later closes the dialog without starting anything or marking it answered, and logs
        // review_not_now.
        dialog.binding.btnLater.performClick();
        assertFalse(dialog.isShowing());
        assertNull(shadowOf(app).getNextStartedActivity());
        assertFalse(prefs.getBoolean("ar_1", false));
        assertEquals(List.of("Logging event: review_not_now"), events());

        dialog = prompt();
        // Tapping the title opens a feedback mail carrying the untouched rating -1.0 and does not
        // mark it answered.
        dialog.binding.tvTitle.performClick();
        Intent mail = shadowOf(app).getNextStartedActivity();
        assertEquals(Intent.ACTION_SENDTO, mail.getAction());
        assertTrue(mail.getStringExtra(Intent.EXTRA_TEXT).startsWith("Feedback with rating: -1.0"));
        assertFalse(prefs.getBoolean("ar_1", false));
        assertEquals(List.of("Logging event: review_write"), events());

        dialog = prompt();
        // Never marks it answered without opening anything.
        dialog.binding.btnNever.performClick();
        assertFalse(dialog.isShowing());
        assertTrue(prefs.getBoolean("ar_1", false));
        assertNull(shadowOf(app).getNextStartedActivity());
        assertEquals(List.of("Logging event: review_never"), events());
    }
}
