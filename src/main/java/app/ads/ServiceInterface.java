/*
 * Marker binder interface declaring no methods of its own beyond IInterface.
 */
package app.ads;

import android.os.IInterface;

public interface ServiceInterface extends IInterface {
}
