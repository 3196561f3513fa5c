// Stand-in for the Google Mobile Ads SDK's ad loader base (the SDK is not served here): a loader
// makes its ad through the remote creator, the local service client, or the offline fallback.
package app.ads;

public abstract class AdLoader {
    public abstract Object loadAd(AdCreator adCreator);

    public abstract Object createAd();

    public abstract Object requestAd();
}
