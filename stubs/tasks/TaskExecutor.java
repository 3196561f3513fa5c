// Stand-in for WorkManager's TaskExecutor (not served): the executor the constraint trackers are given.
package tasks;

public interface TaskExecutor {
}
