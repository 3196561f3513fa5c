// Stand-in for the Google Mobile Ads SDK's remote ad manager creator (the SDK is not served here).
package app.ads;

import android.os.IBinder;
import android.os.IInterface;

import com.google.android.gms.dynamic.IObjectWrapper;

public interface AdCreator extends IInterface {
    IBinder createBannerAd(IObjectWrapper context, AdRequestParcel request, String adUnitId, AdRequestOptions options, int clientVersion);

    IBinder createAppOpenAd(IObjectWrapper context, AdRequestParcel request, String adUnitId, AdRequestOptions options, int clientVersion);

    IBinder createInterstitialAd(IObjectWrapper context, AdRequestParcel request, String adUnitId, AdRequestOptions options, int clientVersion);

    IBinder createSearchAd(IObjectWrapper context, AdRequestParcel request, String adUnitId, int clientVersion);
}
