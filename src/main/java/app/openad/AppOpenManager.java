/*
 * Starts loading an app open ad as soon as it is constructed, acting as its own load callback: a
 * loaded ad is kept in appOpenAd, and a failure is only logged.
 */
package app.openad;

import android.app.Application;
import android.util.Log;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.appopen.AppOpenAd;

/**
 * Loads an app open ad when the application starts.
 */
public final class AppOpenManager extends AppOpenAd.AppOpenAdLoadCallback {
    public final Application application;
    /**
     * Stays null until onAdLoaded runs, so readers must check for null.
     */
    public AppOpenAd appOpenAd;

    public AppOpenManager(Application application) {
        this.application = application;
        AppOpenAd.load(application, "YOUR_AD_UNIT_ID", new AdRequest.Builder().build(), this);
    }

    @Override
    public void onAdLoaded(AppOpenAd ad) {
        this.appOpenAd = ad;
    }

    @Override
    public void onAdFailedToLoad(LoadAdError error) {
        Log.d("AppOpenManager", "App open ad not loaded: " + error.getMessage());
    }
}
