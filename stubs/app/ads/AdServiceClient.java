// Stand-in for the Google Mobile Ads SDK's ad manager service client (the SDK is not served here):
// the ads service module is not on this device, so no ad manager can be made and null is returned.
package app.ads;

import android.content.Context;
import android.os.IBinder;
import android.util.Log;

public class AdServiceClient {
    public IBinder create(Context context, AdRequestParcel request, String adUnitId, AdRequestOptions options, int adType) {
        Log.w("Ads", "Could not create remote AdManager: no ads service module for ad type " + adType);
        return null;
    }
}
