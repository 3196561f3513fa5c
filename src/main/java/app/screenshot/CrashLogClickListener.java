/*
 * Closes the crash log screen on a click. In mode 0 it first starts MainActivity; any other mode
 * only finishes the activity.
 */
package app.screenshot;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.dravetec.screencap.CrashLogActivity;
import com.dravetec.screencap.MainActivity;

public final class CrashLogClickListener implements View.OnClickListener {

    public final CrashLogActivity activity;

    public final int mode;

    public CrashLogClickListener(CrashLogActivity crashLogActivity, int i) {
        this.mode = i;
        this.activity = crashLogActivity;
    }

    @Override
    public final void onClick(View view) {
        switch (this.mode) {
            case 0:
                Activity crashLogActivity = this.activity;
                // The crash activity serves as the launch context, and it finishes right after
                // starting MainActivity.
                crashLogActivity.startActivity(new Intent(crashLogActivity, MainActivity.class));
                crashLogActivity.finish();
                return;
            default:
                Activity crashLogActivity2 = this.activity;
                crashLogActivity2.finish();
                return;
        }
    }
}
