/*
 * Binder interface with one call that delivers an AdEventParcel to the implementer.
 */
package app.ads;

import android.os.IInterface;

public interface NotificationInterface extends IInterface {
    void notifyListener(AdEventParcel event);
}
