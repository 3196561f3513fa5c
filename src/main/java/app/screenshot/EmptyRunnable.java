/*
 * A shared no-op Runnable, used where an end action must be supplied but nothing has to run.
 */
package app.screenshot;

public final class EmptyRunnable implements Runnable {
    public static final EmptyRunnable INSTANCE = new EmptyRunnable();

    @Override
    public final void run() {
    }
}
