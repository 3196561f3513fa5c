// Stand-in for Firebase Remote Config's fetch step (the library is not served here): fetches after
// the cached fetched config is read.
package u3;

import com.google.android.gms.tasks.Continuation;
import com.google.android.gms.tasks.Task;

public final class m_2 implements Continuation<r7.d_2, Task<r7.d_2>> {
    private final com.google.firebase.remoteconfig.internal.a_2 fetchHandler;
    private final long minimumFetchIntervalInSeconds;

    public m_2(com.google.firebase.remoteconfig.internal.a_2 fetchHandler, long minimumFetchIntervalInSeconds) {
        this.fetchHandler = fetchHandler;
        this.minimumFetchIntervalInSeconds = minimumFetchIntervalInSeconds;
    }

    @Override
    public Task<r7.d_2> then(Task<r7.d_2> cachedFetch) throws Exception {
        return fetchHandler.a(cachedFetch, minimumFetchIntervalInSeconds);
    }
}
