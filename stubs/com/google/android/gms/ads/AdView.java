// Stand-in for the Google Mobile Ads SDK's AdView (the SDK is not served here): a frame that takes its
// size and ad unit from code or from the layout (adSize, adUnitId); no ad service is reachable, so a
// load shows nothing.
package com.google.android.gms.ads;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.util.Log;
import android.widget.FrameLayout;

public final class AdView extends FrameLayout {
    private AdSize adSize;
    private String adUnitId;

    public AdView(Context context) {
        super(context);
    }

    public AdView(Context context, AttributeSet attrs) {
        super(context, attrs);
        String size = readAttribute(context, attrs, "adSize");
        if (size != null) {
            setAdSize(AdSize.parse(size));
        }
        String unit = readAttribute(context, attrs, "adUnitId");
        if (unit != null) {
            setAdUnitId(unit);
        }
    }

    private static String readAttribute(Context context, AttributeSet attrs, String name) {
        int id = context.getResources().getIdentifier(name, "attr", context.getPackageName());
        if (attrs == null || id == 0) {
            return null;
        }
        TypedArray values = context.obtainStyledAttributes(attrs, new int[] {id});
        try {
            return values.getString(0);
        } finally {
            values.recycle();
        }
    }

    public void setAdSize(AdSize adSize) {
        if (this.adSize != null) {
            throw new IllegalStateException("The ad size can only be set once on AdView.");
        }
        this.adSize = adSize;
    }

    public AdSize getAdSize() {
        return adSize;
    }

    public void setAdUnitId(String adUnitId) {
        if (this.adUnitId != null) {
            throw new IllegalStateException("The ad unit ID can only be set once on AdView.");
        }
        this.adUnitId = adUnitId;
    }

    public String getAdUnitId() {
        return adUnitId;
    }

    public void loadAd(AdRequest request) {
        if (adSize == null || adUnitId == null) {
            throw new IllegalStateException("The ad size and ad unit ID must be set before loadAd is called.");
        }
        // Only logs and loads nothing, while the SDK requests an ad over the network and reports
        // the outcome to the view's AdListener.
        Log.i("Ads", "No ad served for " + adUnitId + ": no ads service on this device.");
    }

    /** Releases the ad; this stand-in holds no ad content beyond its child views. */
    public void destroy() {
        removeAllViews();
    }
}
