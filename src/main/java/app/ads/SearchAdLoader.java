/*
 * Loads a search ad for one ad unit along the same three paths as AdFormatLoader, but with no
 * format switch and no request options. loadAd hands the wrapped context, request and ad unit id
 * to AdCreator.createSearchAd. requestAd goes through the factory's AdServiceClient, and createAd
 * reports the search label and returns a new AdResult.
 */
package app.ads;

import android.content.Context;

import com.google.android.gms.dynamic.ObjectWrapper;

/**
 * Ad loader for search ads
 */
public final class SearchAdLoader extends AdLoader {
    public final Context context;
    public final String adUnitId;
    public final AdRequestParcel request;

    public final AdLoaderFactory loaderFactory;

    public SearchAdLoader(AdLoaderFactory loaderFactory, Context context, AdRequestParcel request, String str) {
        this.loaderFactory = loaderFactory;
        this.context = context;
        this.request = request;
        this.adUnitId = str;
    }

    @Override
    public final Object loadAd(AdCreator adCreator) {
        Context context = this.context;
        return adCreator.createSearchAd(ObjectWrapper.wrap(context), this.request, this.adUnitId, 214106000);
    }

    @Override
    public final Object createAd() {
        AdLoaderFactory.reportFallback(this.context, "search");
        return new AdResult();
    }

    @Override
    public final Object requestAd() {
        // Passes null as the options and code 3, a code that none of AdFormatLoader's branches
        // use.
        return ((AdServiceClient) this.loaderFactory.client).create(this.context, this.request, this.adUnitId, null, 3);
    }
}
