// Stand-in for Firebase Analytics' app-backgrounded event (measurement is not served here): the
// tracker whose session manager handles it, the wall-clock time and the elapsed time.
package b5;

public final class BackgroundEvent {
    public final Tracker tracker;
    public final long eventTime;
    public final long elapsedTime;

    public BackgroundEvent(Tracker tracker, long eventTime, long elapsedTime) {
        this.tracker = tracker;
        this.eventTime = eventTime;
        this.elapsedTime = elapsedTime;
    }

    /** The activity tracker; o is its session manager. */
    public static final class Tracker {
        public final Object o;

        public Tracker(SessionManager sessionManager) {
            this.o = sessionManager;
        }
    }
}
