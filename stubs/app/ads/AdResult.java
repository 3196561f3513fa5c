// Stand-in for the Google Mobile Ads SDK's offline ad manager (the SDK is not served here): an ad
// that cannot load, and the listener it reports to.
package app.ads;

public final class AdResult {
    public AdListenerParcel listener;
}
