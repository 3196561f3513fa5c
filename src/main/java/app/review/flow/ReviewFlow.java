/*
 * Abstract contract for an in-app review flow: request a review from an Activity, toggle whether
 * reviewing is allowed, and start from a ReviewInfo.
 */
package app.review.flow;

import android.app.Activity;

import androidx.annotation.NonNull;

import com.google.android.play.core.review.ReviewInfo;

public abstract class ReviewFlow {
    public abstract void requestReview(@NonNull Activity activity);

    public abstract void setCanReview(boolean canReview);

    public abstract void startReviewFlow(ReviewInfo reviewInfo);
}
