// Stand-in for the tag-manager script engine's environment (not served): evaluates a value.
package c2;

import x4.n_2;

public class g_2 {
    /** A value that is already evaluated evaluates to itself. */
    public n_2 g(n_2 value) {
        return value;
    }
}
