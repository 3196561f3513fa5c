// Stand-in for FirebaseApp as Firebase Remote Config reaches it (Remote Config is not served here):
// wraps the served default FirebaseApp and hands out the Remote Config component.
package com.google.firebase;

public final class a_2 {
    private static a_2 instance;

    public final FirebaseApp app;
    public final Components d;

    private a_2(FirebaseApp app) {
        this.app = app;
        this.d = new Components();
    }

    /** The default app; throws IllegalStateException while FirebaseApp is not initialized. */
    public static synchronized a_2 b() {
        FirebaseApp app = FirebaseApp.getInstance();
        if (instance == null || instance.app != app) {
            instance = new a_2(app);
        }
        return instance;
    }

    /** Throws IllegalStateException once the app is deleted (FirebaseApp checks on every context read). */
    public void a() {
        app.getApplicationContext();
    }

    /** The app's components; Remote Config's is the only one asked for. */
    public final class Components {
        private q7.k_2 remoteConfigComponent;

        public synchronized <T> T a(Class<T> type) {
            if (type != q7.k_2.class) {
                throw new IllegalArgumentException("No component for " + type.getName());
            }
            if (remoteConfigComponent == null) {
                remoteConfigComponent = new q7.k_2(app.getApplicationContext());
            }
            return type.cast(remoteConfigComponent);
        }
    }
}
