/*
 * Binder-facing contract for a mediation adapter. MediationAdapterStub decodes incoming
 * transactions and calls these methods, so each method's arguments arrive in the order the stub
 * reads them from the Parcel. Void methods are acknowledged with an empty reply, and the getters'
 * results are written back to the caller.
 */
package app.ads;

import android.os.Bundle;
import android.os.IInterface;

import com.google.android.gms.dynamic.IObjectWrapper;

import java.util.List;

/**
 * Interface for mediation adapters to communicate with the Google Mobile Ads SDK.
 */
public interface MediationAdapter extends IInterface {

    /**
     * Called for transaction 10; the config argument comes from AdapterSignalParcel.asInterface.
     */
    void initializeWithConfig(IObjectWrapper iObjectWrapper, AdParcel adParcel, String str, AdapterConfigParcel adapterConfigParcel, String str2);

    void displayInContext(IObjectWrapper iObjectWrapper);

    void showAd();

    /**
     * Called for transaction 32, which reads the same fields as transaction 3.
     */
    void prepareAd(IObjectWrapper iObjectWrapper, AdParcel adParcel, String str, MediationAdapterListener mediationAdapterListener);

    void presentInContext(IObjectWrapper iObjectWrapper);

    void showLoadedAd();

    void fetchSizedAd(IObjectWrapper iObjectWrapper, AdRequestParcel adRequestParcel, AdParcel adParcel, String str, String str2, MediationAdapterListener mediationAdapterListener);

    /**
     * Called for transaction 13; true is sent back as 1 and false as 0.
     */
    boolean isInitialized();

    Bundle getAdapterInfo();

    void loadForRequest(AdParcel adParcel, String str);

    VideoControllerParcel getVideoController();

    /**
     * Called for transaction 25; any nonzero int read from the parcel becomes true.
     */
    void setEnabled(boolean enabled);

    Bundle getAdapterSettings();

    Bundle getAdapterExtras();

    com.google.android.gms.internal.ads.f_2 getVersionInfo();

    IObjectWrapper getWrappedObject();

    void fetchAd(IObjectWrapper iObjectWrapper, AdParcel adParcel, String str, MediationAdapterListener mediationAdapterListener);

    void loadAd(IObjectWrapper iObjectWrapper, AdParcel adParcel, String str, MediationAdapterListener mediationAdapterListener);

    void destroy();

    VideoOptionsParcel getVideoOptions();

    /**
     * Called for transaction 14; the size parcel and string list are read after the listener
     * binder.
     */
    void loadAdWithOptions(IObjectWrapper iObjectWrapper, AdParcel adParcel, String str, String str2, MediationAdapterListener mediationAdapterListener, AdSizeParcel adSizeParcel, List<String> list);

    AdMapper getAdMapper();

    void loadForRequestWithData(AdParcel adParcel, String str, String str2);

    /**
     * Called for transaction 31; the listener is null when the caller sent no binder.
     */
    void initializeAdapters(IObjectWrapper iObjectWrapper, AdapterInitListener adapterInitListener, List<AdapterStatusParcel> list);

    AdListenerParcel getAdListener();

    void loadAdWithData(IObjectWrapper iObjectWrapper, AdParcel adParcel, String str, String str2, MediationAdapterListener mediationAdapterListener);

    void loadSizedAdWithData(IObjectWrapper iObjectWrapper, AdRequestParcel adRequestParcel, AdParcel adParcel, String str, String str2, MediationAdapterListener mediationAdapterListener);

    com.google.android.gms.internal.ads.f_2 getSdkInfo();

    void loadSizedAd(IObjectWrapper iObjectWrapper, AdRequestParcel adRequestParcel, AdParcel adParcel, String str, MediationAdapterListener mediationAdapterListener);

    void resume();

    void initializeWithIds(IObjectWrapper iObjectWrapper, AdapterConfigParcel adapterConfigParcel, List<String> list);

    void showInContext(IObjectWrapper iObjectWrapper);

    void pause();
}
