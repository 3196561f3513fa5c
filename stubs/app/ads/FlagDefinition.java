// Stand-in for the Google Mobile Ads SDK's flag definition (the SDK is not served here): a flag's key,
// its default value, and the source it is read from; no flag service overrides it here.
package app.ads;

public final class FlagDefinition<T> {
    public final String key;
    public final T defaultValue;
    public final int source;

    public FlagDefinition(String key, T defaultValue, int source) {
        this.key = key;
        this.defaultValue = defaultValue;
        this.source = source;
    }

    public static FlagDefinition<String> forString(String key, String defaultValue) {
        return new FlagDefinition<>(key, defaultValue, 1);
    }

    public static FlagDefinition<Boolean> forBoolean(String key, boolean defaultValue) {
        return new FlagDefinition<>(key, defaultValue, 1);
    }
}
