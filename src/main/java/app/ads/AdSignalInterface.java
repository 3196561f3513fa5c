/*
 * Marker binder interface that adds nothing to IInterface, so implementers supply only asBinder.
 */
package app.ads;

import android.os.IInterface;

public interface AdSignalInterface extends IInterface {
}
