/*
 * Builds its one screen from the launching intent: it reads the extras "th", "tn", "ac" and "av",
 * formats them with crash_log_text into tvCrashLog, and wires the two buttons to
 * CrashLogClickListener.
 */
package com.dravetec.screencap;

import android.os.Bundle;
import android.util.Log;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import app.screenshot.CrashLogClickListener;

/**
 * Shows what CrashHandler sent: the thread name, the throwable, the activity count and whether
 * the app was in the foreground.
 */
public final class CrashLogActivity extends AppCompatActivity {

    /**
     * Used as the "ac" value when that extra is missing.
     */
    public static final int DEFAULT_ERROR_CODE = 0;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_crash_log);
        // Null if the intent carries no "th" extra.
        Throwable throwable = (Throwable) getIntent().getSerializableExtra("th");
        String log = getString(R.string.crash_log_text,
                getIntent().getStringExtra("tn"),
                getIntent().getIntExtra("ac", DEFAULT_ERROR_CODE),
                getIntent().getBooleanExtra("av", false),
                Log.getStackTraceString(throwable));
        ((TextView) findViewById(R.id.tvCrashLog)).setText(log);
        // Both buttons share one listener class, told apart by actions 0 and 1.
        findViewById(R.id.btnRestart).setOnClickListener(new CrashLogClickListener(this, 0));
        findViewById(R.id.btnClose).setOnClickListener(new CrashLogClickListener(this, 1));
    }
}
