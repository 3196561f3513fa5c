// Stand-in for one of WorkManager's four constraint trackers (storage-not-low; not served): keeps the context and executor.
package app.scope;

import android.content.Context;

import tasks.TaskExecutor;

public class AvailabilityTracker {
    public final Context context;
    public final TaskExecutor taskExecutor;

    public AvailabilityTracker(Context context, TaskExecutor taskExecutor) {
        this.context = context;
        this.taskExecutor = taskExecutor;
    }
}
