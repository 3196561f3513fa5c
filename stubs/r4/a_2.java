// Stand-in for the tag-manager script engine's argument-count checks (not served).
package r4;

import java.util.List;

public final class a_2 {
    /** Throws unless there are at least count arguments. */
    public static void L(String name, int count, List<?> args) {
        if (args.size() < count) {
            throw new IllegalArgumentException(name + " requires at least " + count + " parameters found " + args.size());
        }
    }

    /** Throws when there are more than count arguments. */
    public static void N(String name, int count, List<?> args) {
        if (args.size() > count) {
            throw new IllegalArgumentException(name + " requires at most " + count + " parameters found " + args.size());
        }
    }
}
