/*
 * Stops CaptureService, after showing a message, when any broadcast reaches this receiver. A null
 * intent is ignored, and a null context skips both steps.
 */
package com.dravetec.screencap;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import app.helpers.AppUtils;

public final class NotificationBroadcastReceiver extends BroadcastReceiver {
    @Override public void onReceive(Context context, Intent intent) {
        if (intent == null) return;

        if (context != null) {
            AppUtils.showMessage(context, "Stopping capturing service");
        }

        if (context != null) {
            context.stopService(new Intent(context, CaptureService.class));
        }
    }
}
