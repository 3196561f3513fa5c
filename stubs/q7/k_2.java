// Stand-in for Firebase Remote Config's RemoteConfigComponent (the library is not served here):
// makes the default-namespace FirebaseRemoteConfig once.
package q7;

import android.content.Context;

public final class k_2 {
    private final Context context;
    private c_2 defaultConfig;

    public k_2(Context context) {
        this.context = context;
    }

    /**
     * Serves only the default namespace, while the SDK's component keeps one instance per
     * namespace.
     */
    public synchronized c_2 c() {
        if (defaultConfig == null) {
            defaultConfig = new c_2(context, "firebase");
        }
        return defaultConfig;
    }
}
