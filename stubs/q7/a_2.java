// Stand-in for Firebase Remote Config's fetch-then-activate step (the library is not served here):
// once the fetch succeeded, activates the config.
package q7;

import com.google.android.gms.tasks.SuccessContinuation;
import com.google.android.gms.tasks.Task;

public final class a_2 implements SuccessContinuation<Void, Boolean> {
    private final c_2 config;

    public a_2(c_2 config, int kind) {
        this.config = config;
    }

    @Override
    public Task<Boolean> then(Void unused) {
        return config.a();
    }
}
