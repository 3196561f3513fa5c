// Stand-in for Firebase Remote Config's fetch-result step (the library is not served here): turns a
// successful fetch into an empty result.
package u3;

import com.google.android.gms.tasks.SuccessContinuation;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

public final class s_2 implements SuccessContinuation<r7.d_2, Void> {
    public static final s_2 p = new s_2();

    @Override
    public Task<Void> then(r7.d_2 fetched) {
        return Tasks.forResult(null);
    }
}
