/*
 * Declares Ads feature flags as static FlagDefinition constants, each pairing a key with a default
 * value.
 */
package app.ads;

/**
 * Flag definitions for Ads related features.
 */
public final class AdsFlags {

    /**
     * Built with the constructor rather than a factory method; the default is 10000L, and the
     * third argument is passed through as given.
     */
    public static final FlagDefinition<Long> DYNAMITE_LOAD_FAIL_SAMPLE_RATE =
            new FlagDefinition<>("gads:dynamite_load:fail:sample_rate", 10000L, 2);

    /**
     * The multiplier default is the string 1.0, so readers must parse it into a number themselves.
     */
    public static final FlagDefinition<String> PUBLIC_BETA_TRAFFIC_MULTIPLIER =
            FlagDefinition.forString("gads:public_beta:traffic_multiplier", "1.0");

    // crash report related flags
    public static final FlagDefinition<String> CRASH_REPORT_CLASS_PREFIX =
            FlagDefinition.forString("gads:sdk_crash_report_class_prefix", "com.google.");

    /**
     * Both crash report switches default to false.
     */
    public static final FlagDefinition<Boolean> CRASH_REPORT_ENABLED =
            FlagDefinition.forBoolean("gads:sdk_crash_report_enabled", false);

    public static final FlagDefinition<Boolean> CRASH_REPORT_FULL_STACKTRACE =
            FlagDefinition.forBoolean("gads:sdk_crash_report_full_stacktrace", false);
}
