/*
 * Shows a non-cancelable rating dialog inflated through data binding. Each button, the title and
 * the icon get a ReviewClickListener with its own action code, and the rating bar gets a
 * RatingChangeListener that keeps the rating field current. The listeners read rating and call
 * getAnalytics, which resolves the tracker from ServiceLocator lazily on first use.
 */
package app.review.ui;

import app.analytics.AnalyticsTracker;
import app.binding.RatingDialogBinding;
import app.helpers.AppUtils;
import app.screenshot.ServiceLocator;
import kotlin.Lazy;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Window;

import androidx.databinding.ViewDataBinding;

import com.dravetec.screencap.R;

public final class ReviewDialog extends Dialog {
    public RatingDialogBinding binding;
    /**
     * The tracker is not fetched until the first logged event.
     */
    public final Lazy analyticsLazy = AppUtils.lazyValue(AnalyticsFactory.INSTANCE);
    // -1 until the user picks a rating
    public float rating = -1.0f;

    /**
     * Supplies the value for analyticsLazy by asking ServiceLocator for the analytics tracker.
     */
    public static final class AnalyticsFactory extends Lambda implements Function0 {
        public static final AnalyticsFactory INSTANCE = new AnalyticsFactory();

        @Override
        public Object invoke() {
            return ServiceLocator.INSTANCE.getAnalytics();
        }

        public AnalyticsFactory() {
            super(0);
        }
    }

    public ReviewDialog(Context context) {
        super(context);
    }

    public final AnalyticsTracker getAnalytics() {
        return (AnalyticsTracker) this.analyticsLazy.getValue();
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        LayoutInflater layoutInflater = getLayoutInflater();
        // The binding must exist before the listener wiring below, which reaches its views.
        RatingDialogBinding inflate = (RatingDialogBinding) ViewDataBinding.inflateInternal(layoutInflater, R.layout.dialog_review, null, false, null);
        this.binding = inflate;
        setContentView(inflate.getRoot());
        // With cancel disabled, back presses and outside touches do nothing, so only the wired
        // clicks can close the dialog.
        setCancelable(false);
        this.binding.btnRate.setOnClickListener(new ReviewClickListener(this, 0));
        this.binding.btnLater.setOnClickListener(new ReviewClickListener(this, 1));
        this.binding.tvTitle.setOnClickListener(new ReviewClickListener(this, 2));
        this.binding.btnNever.setOnClickListener(new ReviewClickListener(this, 3));
        this.binding.ratingBar.setOnRatingBarChangeListener(new RatingChangeListener(this));
        this.binding.ivIcon.setOnClickListener(new ReviewClickListener(this, 4));
    }

    @Override
    public void onStart() {
        super.onStart();
        Window window = getWindow();
        if (window != null) {
            // -1 and -2 are MATCH_PARENT and WRAP_CONTENT: full width, height sized to the
            // content. This is applied in onStart, once the window exists.
            window.setLayout(-1, -2);
        }
    }
}
