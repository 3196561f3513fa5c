// Stand-in for the character matcher base class bundled in the Google Mobile Ads SDK (the SDK is not
// served here).
package app.ads;

public abstract class CharMatcherBase {
    public abstract boolean matches(char c);
}
