// Stand-in for Firebase Remote Config's set-config-settings call (the library is not served here):
// stores the settings' minimum fetch interval.
package q7;

import java.util.concurrent.Callable;

public final class b_2 implements Callable<Void> {
    private final c_2 config;
    private final h_2 settings;

    public b_2(c_2 config, h_2 settings) {
        this.config = config;
        this.settings = settings;
    }

    @Override
    public Void call() {
        // Stores only the interval, while the SDK also stores the settings' fetch timeout.
        config.h.a(settings.a);
        return null;
    }
}
