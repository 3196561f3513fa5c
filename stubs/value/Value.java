// Stand-in for the script engine's value type (not served).
package value;

public class Value {
    /** The value of nothing evaluated. */
    public static final Value NONE = new Value();
}
