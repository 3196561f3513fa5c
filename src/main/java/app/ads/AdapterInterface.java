/*
 * Marker binder interface with no methods beyond IInterface, so implementers need only asBinder.
 */
package app.ads;

import android.os.IInterface;

public interface AdapterInterface extends IInterface {
}
