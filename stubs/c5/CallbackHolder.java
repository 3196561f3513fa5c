// Stand-in for a Google Play services task listener holder (not part of the served tasks API): a
// callback that may be cleared, guarded by a lock.
package c5;

public final class CallbackHolder {
    public final Object lock = new Object();
    public Callback callback;

    public CallbackHolder(Callback callback) {
        this.callback = callback;
    }
}
