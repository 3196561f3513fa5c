// Stand-in for Firebase Remote Config's ConfigGetParameterHandler (the library is not served here):
// reads values from the activated and default configs.
package r7;

import java.util.regex.Pattern;

public final class f_2 {
    public static final Pattern e = Pattern.compile("^(1|true|t|yes|y|on)$", Pattern.CASE_INSENSITIVE);
    public static final Pattern f = Pattern.compile("^(0|false|f|no|n|off|)$", Pattern.CASE_INSENSITIVE);

    public final b_2 c;
    public final b_2 d;

    public f_2(b_2 activatedConfigs, b_2 defaultConfigs) {
        this.c = activatedConfigs;
        this.d = defaultConfigs;
    }

    public static d_2 b(b_2 cache) {
        return cache.c();
    }

    /** Tells personalization listeners that a value was read; this stand-in has none. */
    public void a(String key, d_2 container) {
    }
}
