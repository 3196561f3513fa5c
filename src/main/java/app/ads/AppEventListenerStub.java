/*
 * Turns an IBinder into an AppEventListener by passing it, the IAppEventListener descriptor and
 * the value 0 to AppEventBinderBase.
 */
package app.ads;

import android.os.IBinder;

/**
 * Basic implementation of {@link AppEventListener}.
 */
public final class AppEventListenerStub extends AppEventBinderBase implements AppEventListener {
    public AppEventListenerStub(IBinder iBinder) {
        super(iBinder, "com.google.android.gms.ads.internal.client.IAppEventListener", 0);
    }
}
