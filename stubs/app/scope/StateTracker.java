// Stand-in for one of WorkManager's four constraint trackers (battery-charging; not served): keeps the context and executor.
package app.scope;

import android.content.Context;

import tasks.TaskExecutor;

public class StateTracker {
    public final Context context;
    public final TaskExecutor taskExecutor;

    public StateTracker(Context context, TaskExecutor taskExecutor) {
        // Unlike WorkManager's tracker, which keeps the application context, this keeps the
        // context exactly as given.
        this.context = context;
        this.taskExecutor = taskExecutor;
    }
}
