// Stand-in for the script engine's evaluator (not served): evaluates an expression in a scope.
package androidx.appcompat.widget;

import app.scope.VariableScope;
import value.Value;

public class w_2 {
    /** A value that is already evaluated evaluates to itself. */
    public Value j(VariableScope scope, Value expr) {
        return expr;
    }
}
