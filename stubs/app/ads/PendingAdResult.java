// Stand-in for the Google Mobile Ads SDK's pending offline ad (the SDK is not served here).
package app.ads;

public final class PendingAdResult {
    public final AdResult result;

    public PendingAdResult(AdResult result) {
        this.result = result;
    }
}
