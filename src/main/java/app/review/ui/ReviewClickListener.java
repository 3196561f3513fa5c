/*
 * Handles every click in the review dialog, choosing the behaviour from an action code fixed at
 * construction. The rate action logs the rating and then sends the user either to the store or to
 * a feedback email. The other actions log an event, and may set a preference flag or open
 * feedback. Every path ends by dismissing the dialog, because the dialog itself is not cancelable.
 */
package app.review.ui;

import app.helpers.AppUtils;
import app.screenshot.ServiceLocator;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;

import com.dravetec.screencap.R;

public final class ReviewClickListener implements View.OnClickListener {
    public final ReviewDialog dialog;
    /**
     * Action codes are 0 for rate, 1 for later, 2 for write feedback, 3 for never, and any other
     * value, such as 4, only dismisses.
     */
    public final int action;

    public ReviewClickListener(ReviewDialog reviewDialog, int action) {
        this.action = action;
        this.dialog = reviewDialog;
    }

    @Override
    public final void onClick(View view) {
        Bundle bundle;
        ReviewDialog reviewDialog = this.dialog;
        switch (this.action) {
            case 0:
                bundle = new Bundle();
                bundle.putFloat("rating", reviewDialog.rating);
                reviewDialog.getAnalytics().logEvent("review", bundle);
                float f = reviewDialog.rating;
                // No rating or a high one goes to the store, a low one to feedback
                if ((f == -1.0f) || f > 3.5f) {
                    Context context = reviewDialog.getContext();
                    // The outer catch swallows any other failure, including the web fallback
                    // failing, so the flag below is still written even when no page opened.
                    try {
                        try {
                            context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + context.getPackageName())));
                        } catch (ActivityNotFoundException unused) {
                            // No store app installed, open the store web page instead
                            context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + context.getPackageName())));
                        }
                    } catch (Exception unused2) {
                    }
                    // This writes the same "ar_1" flag that the never action writes.
                    ServiceLocator.INSTANCE.getPreferences().prefs.edit().putBoolean("ar_1", true).apply();
                } else {
                    // Stores -10 under "rrc_1" on the low-rating path only.
                    ServiceLocator.INSTANCE.getPreferences().prefs.edit().putInt("rrc_1", -10).apply();
                    Context context2 = reviewDialog.getContext();
                    String string = reviewDialog.getContext().getString(R.string.bad_review_sorry, "support@app.example");
                    AppUtils.showToast(context2, string);
                    Context context3 = reviewDialog.getContext();
                    AppUtils.sendFeedbackEmail(context3, "Bad Rating App: " + reviewDialog.rating);
                }
                // Dismissal follows both branches, so the dialog closes even if no store or email
                // screen appeared.
                reviewDialog.dismiss();
                return;
            case 1:
                reviewDialog.getAnalytics().logEvent("review_not_now", null);
                reviewDialog.dismiss();
                return;
            case 2:
                reviewDialog.getAnalytics().logEvent("review_write", null);
                Context context4 = reviewDialog.getContext();
                AppUtils.sendFeedbackEmail(context4, "Feedback with rating: " + reviewDialog.rating);
                reviewDialog.dismiss();
                return;
            case 3:
                reviewDialog.getAnalytics().logEvent("review_never", null);
                ServiceLocator.INSTANCE.getPreferences().prefs.edit().putBoolean("ar_1", true).apply();
                reviewDialog.dismiss();
                return;
            // Code 4, from the icon, lands here and closes the dialog without logging anything.
            default:
                reviewDialog.dismiss();
                return;
        }
    }
}
