// Stand-in for the Google Mobile Ads SDK's AdRequest (the SDK is not served here): a request with no
// targeting.
package com.google.android.gms.ads;

public class AdRequest {
    public AdRequest(Builder builder) {
    }

    public static class Builder {
        public AdRequest build() {
            return new AdRequest(this);
        }
    }
}
