package app.ads;

/**
 * Flag definitions for features on Dynamite
 */
public final class DynamiteFlags {

    /**
     * Defaults to true, so the dynamic module is used unless the flag is overridden.
     */
    public static final FlagDefinition<Boolean> USE_DYNAMIC_MODULE =
            FlagDefinition.forBoolean("gads:sdk_use_dynamic_module", true);
}
