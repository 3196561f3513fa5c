// Stand-in for Firebase Analytics' session manager and the measurement service it reaches
// (measurement is not served here): events and log lines go to the device log under "FA".
package b5;

import android.os.Bundle;
import android.os.Looper;
import android.util.Log;

import java.util.Timer;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * Records the creating thread's looper so that checkState throws when session work arrives from
 * another thread, and holds a Service whose event logger and debug log only write to the Android
 * log, while SessionTracker.update keeps just the elapsed time.
 */
public final class SessionManager {
    private final Looper looper;
    public final Service service;
    public final SessionTracker sessionTracker = new SessionTracker();

    public SessionManager(Service service) {
        this.looper = Looper.myLooper();
        this.service = service;
    }

    /** Session work runs on the thread that made the manager. */
    public void checkState() {
        if (Looper.myLooper() != looper) {
            throw new IllegalStateException("Call expected from the session manager's thread");
        }
    }

    public static final class Service {
        public final Config config;
        private final LogSink log = new LogSink();
        private final Store store = new Store();
        private final EventLogger eventLogger = new EventLogger();

        public Service(Config config) {
            this.config = config;
        }

        public LogSink getLog() {
            return log;
        }

        public Store getStore() {
            return store;
        }

        public EventLogger getEventLogger() {
            return eventLogger;
        }
    }

    public static final class Config {
        private final boolean enabled;

        public Config(boolean enabled) {
            this.enabled = enabled;
        }

        public boolean isEnabled() {
            return enabled;
        }
    }

    public static final class LogSink {
        public final Level debug = new Level(Log.DEBUG);
    }

    public static final class Level {
        private final int priority;

        Level(int priority) {
            this.priority = priority;
        }

        public void log(String message) {
            Log.println(priority, "FA", message);
        }
    }

    public static final class Store {
        public final AtomicBoolean backgrounded = new AtomicBoolean();
    }

    public static final class EventLogger {
        public void logEvent(String origin, String name, long timestampMillis, Bundle params) {
            Log.i("FA", "Logging event (" + origin + "): " + name + " at " + timestampMillis + ", " + params);
        }
    }

    public static final class SessionTracker {
        public final Timer timer = new Timer("session-timeout", true);
        public long lastElapsedTime;

        public void update(boolean screenView, boolean forceLog, long elapsedTime) {
            lastElapsedTime = elapsedTime;
        }
    }
}
