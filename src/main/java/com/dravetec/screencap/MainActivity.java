/*
 * Wires the home screen's buttons to MainActivityClickListener by action number, and listens for
 * CaptureService's state broadcast while the activity lives. It keeps the binding's flags in line
 * through updateFlags. The screen capture consent answer arrives in onActivityResult, which stores
 * the grant in CaptureService.projectionIntent and starts the service in the foreground.
 * Analytics, remote config and the projection manager are created lazily.
 */
package com.dravetec.screencap;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;
import androidx.databinding.ViewDataBinding;

import app.analytics.AnalyticsTracker;
import app.binding.HomeBinding;
import app.helpers.AppUtils;
import app.screenshot.ActionClickListener;
import app.screenshot.MainActivityClickListener;
import app.screenshot.ServiceLocator;
import app.screenshot.SettingsStore;
import app.screenshot.TaskRunnable;
import kotlin.Lazy;

/**
 * Home screen: the storage step, the overlay step, then the start/stop button; the flags are set
 * again on resume, on each permission answer and whenever CaptureService starts or stops.
 */
public final class MainActivity extends AppCompatActivity {

    /**
     * Set when the settings or gallery screen is left.
     */
    public static boolean captureRequested;
    /**
     * Set in onCreate; updateFlags reads it, so updateFlags must not run before then.
     */
    public HomeBinding binding;
    /**
     * Each of these three is built on first access, not when the activity is created.
     */
    public final Lazy analytics = AppUtils.lazyValue(() -> new AnalyticsTracker(getApplication()));
    public final Lazy remoteConfig = AppUtils.lazyValue(() -> ServiceLocator.INSTANCE.getRemoteConfig());
    /**
     * Holds the service as a plain Object, so users must cast it.
     */
    public final Lazy projectionManager = AppUtils.lazyValue(() -> getSystemService(Context.MEDIA_PROJECTION_SERVICE));
    /**
     * Refreshes the flags on each service state broadcast; it is registered in onCreate and
     * unregistered in onDestroy.
     */
    public final BroadcastReceiver serviceStateReceiver = new BroadcastReceiver() {
        @Override public void onReceive(Context context, Intent intent) {
            updateFlags();
        }
    };

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = (HomeBinding) ViewDataBinding.inflateInternal(getLayoutInflater(), R.layout.activity_main, null, false, null);
        setContentView(binding.getRoot());
        // The action numbers do not follow the button names: btnSecond is 0, btnFourth 1, btnThird
        // 2 and btnFirst 3.
        binding.btnSecond.setOnClickListener(new MainActivityClickListener(this, 0));
        binding.btnFourth.setOnClickListener(new MainActivityClickListener(this, 1));
        binding.btnThird.setOnClickListener(new MainActivityClickListener(this, 2));
        binding.btnFirst.setOnClickListener(new MainActivityClickListener(this, 3));
        // The landscape layout has no settings button.
        if (binding.btnSettings != null) {
            binding.btnSettings.setOnClickListener(new MainActivityClickListener(this, 4));
        }
        // Posted on adView so it runs on the main thread after onCreate returns.
        binding.adView.post(new TaskRunnable(this));
        // CaptureService sends this on every start command and when it is destroyed.
        IntentFilter filter = new IntentFilter("com.dravetec.screencap.sl");
        // The flag parameter exists from API 33, and RECEIVER_NOT_EXPORTED keeps other apps from
        // sending to this receiver.
        if (Build.VERSION.SDK_INT >= 33) {
            registerReceiver(serviceStateReceiver, filter, Context.RECEIVER_NOT_EXPORTED);
        } else {
            registerReceiver(serviceStateReceiver, filter);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        updateFlags();
    }

    @Override
    public void onDestroy() {
        unregisterReceiver(serviceStateReceiver);
        super.onDestroy();
    }

    public final void updateFlags() {
        boolean storage = AppUtils.hasStoragePermission(this);
        // Below API 23 the overlay permission is not checked at runtime, so it counts as held.
        boolean overlay = Build.VERSION.SDK_INT < 23 || Settings.canDrawOverlays(this);
        // With no storage permission, the storage step shows and both buttons are disabled. With
        // storage but no overlay, only the secondary step is enabled. With both, the main button
        // is enabled.
        binding.setVisible(!storage);
        binding.setSecondaryEnabled(storage && !overlay);
        binding.setEnabled(storage && overlay);
        // Both pressed and the label follow CaptureService.serviceRunning as read when this runs.
        binding.setPressed(!CaptureService.serviceRunning);
        binding.setLabel(getString(CaptureService.serviceRunning ? R.string.home_stop : R.string.home_start));
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        updateFlags();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only request 103 with RESULT_OK starts the service; any other result only refreshes the
        // flags below.
        if (requestCode == 103 && resultCode == RESULT_OK) {
            CaptureService.projectionIntent = data;
            ContextCompat.startForegroundService(this, new Intent(this, CaptureService.class));
            binding.tvWelcome.setVisibility(View.GONE);
            binding.layoutHint.setVisibility(View.VISIBLE);
            binding.layoutHint.setOnClickListener(new ActionClickListener(binding.layoutHint, this));
        }
        updateFlags();
    }

    public final SettingsStore getPrefs() {
        return ServiceLocator.INSTANCE.getPreferences();
    }
}
