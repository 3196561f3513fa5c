// Stand-in for Firebase Remote Config's FirebaseRemoteConfigSettings (the library is not served here).
package q7;

public final class h_2 {
    /**
     * The SDK's settings also carry a fetch timeout.
     */
    public final long a;

    public h_2(b_2 builder, Object unused) {
        this.a = builder.a;
    }

    public static final class b_2 {
        public long a = com.google.firebase.remoteconfig.internal.a_2.i;
    }
}
