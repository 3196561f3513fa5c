/*
 * Chains the config setup: when the earlier task completes, onComplete builds a FetchConfigAction
 * around the stored RemoteConfig and gives it the finished task.
 */
package app.config;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;

import app.screenshot.FetchConfigAction;
import app.screenshot.RemoteConfig;

/**
 * Once the config settings are stored, fetches and activates the remote values.
 */
public final class RemoteConfigCompleteListener implements OnCompleteListener<Void> {
    public final RemoteConfig remoteConfig;

    public RemoteConfigCompleteListener(RemoteConfig remoteConfig) {
        this.remoteConfig = remoteConfig;
    }

    @Override
    public final void onComplete(Task<Void> task) {
        // Runs on success and on failure alike, because this listener does not check the task's
        // outcome.
        new FetchConfigAction(this.remoteConfig).invoke(task);
    }
}
