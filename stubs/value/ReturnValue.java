// Stand-in for the script engine's return value (not served): the value a return statement gives back.
package value;

public class ReturnValue extends Value {
    public final Value value;

    public ReturnValue(Value value) {
        this.value = value;
    }
}
