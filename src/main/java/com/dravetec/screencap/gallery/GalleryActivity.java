/*
 * Hosts the gallery layout with an anchored banner ad in a bottom slot. onCreate inflates the
 * layout and reads two values from the settings store to decide whether to skip the banner.
 * Otherwise it computes an adaptive AdSize from the screen, reserves that height in the slot, and
 * loads a request. onDestroy releases the AdView if one was made, and onPause raises a static flag
 * on MainActivity.
 */
package com.dravetec.screencap.gallery;

import android.content.res.Resources;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.app.AppCompatActivity;
import androidx.databinding.ViewDataBinding;

import app.binding.NavHostLayoutBinding;

import com.dravetec.screencap.MainActivity;
import com.dravetec.screencap.R;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;

import kotlin.Lazy;

import app.helpers.AppUtils;

import kotlin.jvm.internal.Intrinsics;

import app.screenshot.SettingsStore;

public final class GalleryActivity extends AppCompatActivity {
    /**
     * Resolved through DataSourceProvider; both getValue calls in onCreate read the same
     * SettingsStore.
     */
    public final Lazy settings = AppUtils.lazyValue(DataSourceProvider.INSTANCE);
    public NavHostLayoutBinding binding;
    public AdView adView;

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        NavHostLayoutBinding inflated = (NavHostLayoutBinding) ViewDataBinding.inflateInternal(getLayoutInflater(), R.layout.activity_gallery, null, false, null);
        this.binding = inflated;
        setContentView((View) inflated.getRoot());
        // No banner when the stored counter is 2 for the current date key
        if (((SettingsStore) this.settings.getValue()).prefs.getInt("acc_1", 0) == 2 && Intrinsics.areEqual(((SettingsStore) this.settings.getValue()).prefs.getString("lacd_1", ""), AppUtils.dateKey())) {
            View adViewBottomParent = binding.adViewBottomParent;
            // The slot takes no space; returning here leaves adView null.
            adViewBottomParent.setVisibility(View.GONE);
            return;
        }
        ViewGroup adViewBottomParent2 = binding.adViewBottomParent;
        Display defaultDisplay = getWindowManager().getDefaultDisplay();
        DisplayMetrics displayMetrics = new DisplayMetrics();
        defaultDisplay.getMetrics(displayMetrics);
        float density = displayMetrics.density;
        ViewGroup adViewBottomParent3 = binding.adViewBottomParent;
        // Before the first layout pass this width is still 0, so the screen width in pixels is the
        // usual source.
        float width = (float) adViewBottomParent3.getWidth();
        if (width == 0.0f) {
            width = (float) displayMetrics.widthPixels;
        }
        // Pixels to dp: for example, 1080 px at density 2.75 gives 392 after truncation.
        int adWidth = (int) (width / density);

        // Anchored adaptive banner: height follows the width, capped at 15% of the screen height
        Resources resources = (getApplicationContext() != null ? getApplicationContext() : this).getResources();
        DisplayMetrics screenMetrics;
        int screenHeightDp;
        if (resources != null && (screenMetrics = resources.getDisplayMetrics()) != null
                && resources.getConfiguration() != null) {
            // A -1 below marks missing resources or configuration and leads to AdSize.INVALID.
            screenHeightDp = Math.round(screenMetrics.heightPixels / screenMetrics.density);
        } else {
            screenHeightDp = -1;
        }
        AdSize firstFullWidth;
        if (screenHeightDp == -1) {
            firstFullWidth = AdSize.INVALID;
        } else {
            // Cap from the screen height: 2340 px at density 2.75 is 851 dp, and 15% of that
            // rounds to 128, so the cap is 90.
            int maxHeight = Math.min(90, Math.round(screenHeightDp * 0.15F));
            int height;
            // The width picks a banner family. Above 655 dp the height scales by the 728x90 ratio,
            // and above 526 by 468x60. Otherwise it scales by 320x50. The two bands in between use
            // the fixed heights 81 and 68.
            if (adWidth > 655) {
                height = Math.round((adWidth / 728.0F) * 90.0F);
            } else if (adWidth > 632) {
                height = 81;
            } else if (adWidth > 526) {
                height = Math.round((adWidth / 468.0F) * 60.0F);
            } else if (adWidth > 432) {
                height = 68;
            } else {
                height = Math.round((adWidth / 320.0F) * 50.0F);
            }
            // Height is clamped to at most maxHeight and at least 50, with 50 winning if the cap
            // is lower; for 392 dp, 392/320*50 = 61.25 rounds to 61 and stays.
            firstFullWidth = new AdSize(adWidth, Math.max(Math.min(height, maxHeight), 50));
        }
        firstFullWidth.anchored = true;

        // Reserving the banner height before the ad loads keeps the content from shifting when it
        // arrives.
        adViewBottomParent2.setMinimumHeight(firstFullWidth.getHeightInPixels(this));
        adViewBottomParent2.addView(adView = new AdView(this));
        adView.setAdUnitId("YOUR_AD_UNIT_ID");
        adView.setAdSize(firstFullWidth);
        AdRequest.Builder builder = new AdRequest.Builder();
        AdRequest request = new AdRequest(builder);
        adView.loadAd(request);

    }

    @Override
    public void onDestroy() {
        // The banner goes with the screen, also when it is recreated on rotation.
        if (adView != null) {
            adView.destroy();
        }
        super.onDestroy();
    }

    @Override
    public void onPause() {
        super.onPause();
        // Set on every pause of this activity, including when it is finishing.
        MainActivity.captureRequested = true;
    }
}
