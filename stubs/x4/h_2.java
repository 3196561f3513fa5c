// Stand-in for the tag-manager script engine's function value (not served): called with (env, args).
package x4;

import java.util.List;

import c2.g_2;

public abstract class h_2 implements n_2 {
    public abstract n_2 a(g_2 env, List<n_2> args);

    @Override
    public Boolean e() {
        return true;
    }
}
