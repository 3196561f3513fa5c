/*
 * Builds banner, app-open or interstitial ads along three separate paths, and the stored format
 * code picks the ad type on each path: 0 for banner, 1 for app open, anything else for
 * interstitial. loadAd hands the wrapped context, request, ad unit id and options to an AdCreator.
 * requestAd builds the ad through the AdServiceClient held by the AdLoaderFactory. createAd only
 * reports the format label and returns a new AdResult. Every field is final and set once in the
 * constructor, so one loader takes the same branch on every call.
 */
package app.ads;

import android.content.Context;

import com.google.android.gms.dynamic.ObjectWrapper;

/**
 * An ad loader that handles a single ad format.
 */
public final class AdFormatLoader extends AdLoader {
    public final AdLoaderFactory loaderFactory;

    public final Context context;
    public final String adUnitId;
    public final AdRequestParcel request;
    public final AdRequestOptions requestOptions;

    /**
     * Format code read by every switch below; any value other than 0 or 1 takes the interstitial
     * branch, so for example 2 and 7 behave alike.
     */
    public final int format;

    public AdFormatLoader(AdLoaderFactory loaderFactory, Context context, AdRequestParcel request, String adUnitId, AdRequestOptions requestOptions, int formatType) {
        format = formatType;
        // Each branch stores the same five arguments, so the format value affects only the later
        // calls and not construction; the keys here (1, 2, default) also differ from the 0, 1,
        // default keys the methods switch on.
        switch (formatType) {
            case 1:
                this.loaderFactory = loaderFactory;
                this.context = context;
                this.request = request;
                this.adUnitId = adUnitId;
                this.requestOptions = requestOptions;
                return;
            case 2:
                this.loaderFactory = loaderFactory;
                this.context = context;
                this.request = request;
                this.adUnitId = adUnitId;
                this.requestOptions = requestOptions;
                return;
            default:
                this.loaderFactory = loaderFactory;
                this.context = context;
                this.request = request;
                this.adUnitId = adUnitId;
                this.requestOptions = requestOptions;
                return;
        }
    }

    @Override
    public final Object loadAd(AdCreator adCreator) {
        switch (format) {
            case 0:
                Context context = this.context;
                // The context is wrapped with ObjectWrapper so it can be passed as an
                // IObjectWrapper; the trailing constant is the same in all three branches and in
                // SearchAdLoader.
                return adCreator.createBannerAd(ObjectWrapper.wrap(context), this.request, this.adUnitId, this.requestOptions, 214106000);
            case 1:
                Context context2 = this.context;
                return adCreator.createAppOpenAd(ObjectWrapper.wrap(context2), this.request, this.adUnitId, this.requestOptions, 214106000);
            default:
                Context context3 = this.context;
                return adCreator.createInterstitialAd(ObjectWrapper.wrap(context3), this.request, this.adUnitId, this.requestOptions, 214106000);
        }
    }

    @Override
    public final Object createAd() {
        // Each branch reports its own label (banner, app_open or interstitial), matching the
        // format mapping in loadAd, and then returns a new AdResult.
        switch (format) {
            case 0:
                AdLoaderFactory.reportFallback(this.context, "banner");
                return new AdResult();
            case 1:
                AdLoaderFactory.reportFallback(this.context, "app_open");
                return new AdResult();
            default:
                AdLoaderFactory.reportFallback(this.context, "interstitial");
                return new AdResult();
        }
    }

    @Override
    public final Object requestAd() {
        // Maps the format to the code given to AdServiceClient.create: 0 gives 1, 1 gives 4,
        // anything else gives 2, and SearchAdLoader uses 3. The format value therefore cannot be
        // passed through as the code; for example, app open is format 1 but code 4. The cast
        // throws ClassCastException if the factory's client is another type.
        switch (format) {
            case 0:
                return ((AdServiceClient) this.loaderFactory.client).create(this.context, this.request, this.adUnitId, this.requestOptions, 1);
            case 1:
                return ((AdServiceClient) this.loaderFactory.client).create(this.context, this.request, this.adUnitId, this.requestOptions, 4);
            default:
                return ((AdServiceClient) this.loaderFactory.client).create(this.context, this.request, this.adUnitId, this.requestOptions, 2);
        }
    }
}
