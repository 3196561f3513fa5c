/*
 * Copies every rating bar change, whether made by the user or in code, into the dialog's rating
 * field, where the rate button's handler later reads it.
 */
package app.review.ui;

import android.widget.RatingBar;

public final class RatingChangeListener implements RatingBar.OnRatingBarChangeListener {
    public final ReviewDialog dialog;

    public RatingChangeListener(ReviewDialog reviewDialog) {
        this.dialog = reviewDialog;
    }

    @Override
    public final void onRatingChanged(RatingBar ratingBar, float rating, boolean fromUser) {
        ReviewDialog reviewDialog = this.dialog;
        reviewDialog.rating = rating;
    }
}
