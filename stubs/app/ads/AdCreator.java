// Stand-in for the Google Mobile Ads SDK's remote ad manager creator (the SDK is not served here).
package app.ads;

import android.os.IBinder;
import android.os.IInterface;

public interface AdCreator extends IInterface {
    IBinder createBannerAd(s4.IObjectWrapper context, AdRequestParcel request, String adUnitId, AdRequestOptions options, int clientVersion);

    IBinder createAppOpenAd(s4.IObjectWrapper context, AdRequestParcel request, String adUnitId, AdRequestOptions options, int clientVersion);

    IBinder createInterstitialAd(s4.IObjectWrapper context, AdRequestParcel request, String adUnitId, AdRequestOptions options, int clientVersion);

    IBinder createSearchAd(s4.IObjectWrapper context, AdRequestParcel request, String adUnitId, int clientVersion);
}
