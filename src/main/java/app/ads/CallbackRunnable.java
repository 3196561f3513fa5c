/*
 * Runs one deferred callback chosen by the constructor that built it. Each constructor stores its
 * argument in target together with a matching type code, and run() casts target back according to
 * that code. Types 0 and 1 tell a failed-load listener, reached through a PendingAdResult or an
 * AdResult, with error code 1. Type 2 records the app going to the background. Any other type, in
 * practice 3, invokes a held callback under its lock.
 */
package app.ads;

import android.os.Bundle;
import android.os.RemoteException;

/**
 * Runs one of several callbacks, chosen by the constructor that was used.
 */
public final class CallbackRunnable implements Runnable {
  /**
   * Set only by the constructors, always paired with target's class; a mismatch would make the
   * cast in run() throw ClassCastException.
   */
  public final int type;
  public final Object target;

  public CallbackRunnable(b5.BackgroundEvent callback) {
    target = callback;
    this.type = 2;
  }

  @Override
  public final void run() {
    switch (type) {
      case 0:
        PendingAdResult pending = (PendingAdResult) target;
        // A null listener means nothing is notified; a RemoteException from the listener is logged
        // and not rethrown, so run() still completes.
        if (pending.result.listener != null) {
          try {
            pending.result.listener.onAdFailedToLoad(1);
          } catch (RemoteException e) {
            AdLogger.logError("Could not notify onAdFailedToLoad event.", e);
          }
        }
        return;
      case 1:
        AdResult result = (AdResult) target;
        if (result.listener != null) {
          try {
            result.listener.onAdFailedToLoad(1);
          } catch (RemoteException e) {
            AdLogger.logError("Could not notify onAdFailedToLoad event.", e);
          }
        }
        return;
      case 2:
        b5.BackgroundEvent event = (b5.BackgroundEvent) target;
        b5.BackgroundEvent.Tracker tracker = event.tracker;
        // eventTime stamps the event logged at the end, while elapsedTime is used only for the
        // session update when the config check is false.
        long eventTime = event.eventTime;
        long elapsedTime = event.elapsedTime;
        ((b5.SessionManager) tracker.o).checkState();
        ((b5.SessionManager) tracker.o).service.getLog().debug.log("Application going to the background");
        ((b5.SessionManager) tracker.o).service.getStore().backgrounded.set(true);
        // Empty Bundle sent as the logged event's parameters.
        Bundle bundle = new Bundle();
        // When the config check returns false, the session timer is cancelled and the tracker is
        // updated with the elapsed time before the background event is logged.
        if (!((b5.SessionManager) tracker.o).service.config.isEnabled()) {
          ((b5.SessionManager) tracker.o).sessionTracker.timer.cancel();
          ((b5.SessionManager) tracker.o).sessionTracker.update(false, false, elapsedTime);
        }
        ((b5.SessionManager) tracker.o).service.getEventLogger().logEvent("auto", "_ab", eventTime, bundle);
        return;
      default:
        c5.CallbackHolder holder = (c5.CallbackHolder) target;
        // The null check and the call happen under holder.lock, so they see the same callback as
        // long as writers also hold that lock.
        synchronized (holder.lock) {
          c5.Callback callback = holder.callback;
          if (callback != null) {
            callback.invoke();
          }
        }
    }
  }

  public CallbackRunnable(AdResult result) {
    target = result;
    this.type = 1;
  }

  public CallbackRunnable(c5.CallbackHolder holder) {
    target = holder;
    // Type 3 has no case of its own; run() reaches it through default.
    this.type = 3;
  }

  public CallbackRunnable(PendingAdResult pending) {
    target = pending;
    this.type = 0;
  }
}
