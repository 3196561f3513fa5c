package app.review.flow;

import android.app.Activity;

import androidx.annotation.RecentlyNonNull;

import y3.i_2;

/**
 * Contract for requesting a review; the activity must be non-null.
 */
public abstract class ReviewFlow {
    public abstract void requestReview(@RecentlyNonNull Activity activity);

    public abstract void setCanReview(boolean canReview);

    public abstract void startReviewFlow(i_2 reviewInfo);
}
