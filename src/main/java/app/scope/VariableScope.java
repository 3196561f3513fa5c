package app.scope;

import android.content.Context;
import android.util.SparseArray;

import androidx.appcompat.widget.w_2;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Map;

import androidx.collection.SimpleArrayMap;
import androidx.collection.ArrayMap;
import androidx.collection.LongSparseArray;
import androidx.constraintlayout.core.SolverVariable;
import androidx.core.util.Pools;
import tasks.TaskExecutor;
import com.google.firebase.crashlytics.internal.stacktrace.StackTraceTrimmingStrategy;
import value.ReturnValue;
import value.Value;
import value.ValueList;

/**
 * The four fields hold different objects depending on which constructor created the instance.
 */
public class VariableScope {

    /**
     * Set only by getInstance; later calls return this same scope whatever arguments they pass.
     */
    public static VariableScope instance;
    public Object parent;
    public Object evaluator;
    public Object variables;

    // Names that define and assign leave unchanged
    public Object readonlyNames;

    /**
     * Mode 2 builds a dependency graph, mode 3 keyed lookup tables, any other mode object pools.
     */
    public VariableScope(int mode) {
        // parent is a Pools pool in mode 2 and in the default mode, so obtainList and releaseList
        // work in both. The graph methods need mode 2.
        if (mode != 2) {
            if (mode != 3) {
                parent = new Pools.SimplePool<>(256);
                evaluator = new Pools.SimplePool<>(256);
                variables = new Pools.SimplePool<>(256);
                readonlyNames = new SolverVariable[32];
                return;
            }
            parent = new ArrayMap<>();
            evaluator = new SparseArray<>();
            variables = new LongSparseArray<>();
            readonlyNames = new ArrayMap<>();
            return;
        }
        parent = new Pools.SynchronizedPool<>(10);
        evaluator = new SimpleArrayMap<>();
        variables = new ArrayList<>();
        readonlyNames = new HashSet<>();
    }

    /**
     * A node that is already present keeps its stored child list; a new node starts as a leaf.
     */
    public void addVertex(Object node) {
        if (!(((SimpleArrayMap) evaluator).indexOfKey(node) >= 0)) {
            ((SimpleArrayMap) evaluator).put(node, null);
        }
    }

    /**
     * Depth-first topological sort. A node is appended only after its whole child list, so sorted
     * puts children before the nodes that list them. temp holds the current path, and reaching one
     * of its nodes again means a cycle. Example: a→b and b→c give [c, b, a].
     */
    public void visit(
            Object node,
            ArrayList sorted,
            HashSet temp
    ) {
        if (sorted.contains(node))
            return;

        if (temp.contains(node)) {
            throw new RuntimeException("This graph contains cyclic dependencies");
        }
        temp.add(node);

        ArrayList children;
        children = (ArrayList) ((SimpleArrayMap) evaluator).get(node);
        if (children != null) for (
                int i = 0, ni = children.size();
                i < ni;
                i++
        ) visit(children.get(i), sorted, temp);

        // temp holds only the current chain, so a node reached again by another route is caught by
        // the sorted check instead of being reported as a cycle.
        temp.remove(node);
        sorted.add(node);
    }



    /**
     * Create a new VariableScope with the specified parent
     */
    public VariableScope(VariableScope parent, w_2 evaluator) {
        // A null parent makes this the root, where lookup throws for unknown names.
        this.variables = new HashMap<>();
        this.readonlyNames = new HashMap<>();
        this.parent = parent;
        this.evaluator = evaluator;
    }

    /**
     * Synchronized so that concurrent first calls create only one instance.
     */
    public static synchronized VariableScope getInstance(Context context, TaskExecutor callback) {
        if (instance == null) {
            instance = new VariableScope(context, callback);
        }
        return instance;
    }

    public VariableScope(Context context, TaskExecutor callback) {
        // Keeps the application context so that the trackers do not hold on to the caller's
        // context.
        context = context.getApplicationContext();
        parent = new StateTracker(context, callback);
        evaluator = new StatusTracker(context, callback);
        variables = new ConditionTracker(context, callback);
        readonlyNames = new AvailabilityTracker(context, callback);
    }

    /**
     * Stores the message, the class name and the mapped stack trace. The cause is wrapped the same
     * way, recursively, and readonlyNames is null at the end of the chain.
     */
    public VariableScope(Throwable t, StackTraceTrimmingStrategy trimmer) {
        this.parent = t.getLocalizedMessage();
        this.evaluator = t.getClass().getName();
        this.variables = trimmer.getTrimmedStackTrace(t.getStackTrace());
        Throwable cause = t.getCause();
        this.readonlyNames = cause != null ? new VariableScope(cause, trimmer) : null;
    }

    public ArrayList obtainList() {
        ArrayList o = (ArrayList) ((Pools.Pool) parent).acquire();
        // When the pool gives back null, a new list is made instead.
        return o != null ? o : new ArrayList();
    }

    public void releaseList(ArrayList o) {
        // The list is cleared so the next obtainList always gets an empty list. Don't use o after
        // releasing it.
        o.clear();
        ((Pools.Pool) parent).release(o);
    }

    /**
     * Create a new VariableScope that is a child of this one.
     */
    public VariableScope createChild() {
        // The child shares the evaluator and starts with no bindings, so lookups fall through to
        // this scope.
        return new VariableScope(this, (w_2) evaluator);
    }

    public Value evaluate(Value expr) {
        return ((w_2) evaluator).j(this, expr);
    }

    public Value evaluateAll(ValueList l) {
        // An empty list yields Value.NONE. A ReturnValue is passed back as is.
        Value result = Value.NONE;
        for (Iterator<Integer> i = l.indexes(); i.hasNext(); ) {
            int attr = i.next();
            Value expr = l.get(attr);
            result = evaluate(expr);

            // Once a return value comes back, the following expressions are skipped.
            if (result instanceof ReturnValue) {
                break;
            }
        }

        return result;
    }

    /**
     * Return the current binding for variable `name`.
     *
     * @param name name of the variable to lookup.
     * @return the current binding.
     */
    public Value lookup(String name) {
        // This uses containsKey because define and assign never store null.
        if (((Map) variables).containsKey(name)) {
            return (Value) ((Map) variables).get(name);
        } else if (parent == null) {
            throw new IllegalArgumentException(String.format("%s is not defined", name));
        } else {
            return ((VariableScope) parent).lookup(name);
        }
    }

    /**
     * Define `name` in the current scope and bind it to `value`.
     * Read-only names are left unchanged; a null value removes the binding.
     *
     * @param name  name of the variable.
     * @param value value of the variable
     */
    public void define(String name, Value value) {
        // The read-only check comes first, so even a null value cannot remove a read-only name.
        if (((Map) readonlyNames).containsKey(name)) {
            return;
        }
        if (value == null) {
            ((Map) variables).remove(name);
            return;
        }
        ((Map) variables).put(name, value);
    }

    /**
     * Assign `value` to `name`. If `name` is not bound here but in a parent scope,
     * the parent scope is assigned instead.
     *
     * @param name  name of the variable
     * @param value the new value
     */
    public void assign(String name, Value value) {
        // A name bound here, or bound nowhere, is written in this scope. A name bound only in an
        // ancestor is written there, and that scope's read-only names apply.
        if (((Map) variables).containsKey(name)) {
            // fall through
        } else if (parent != null && ((VariableScope) parent).isDefined(name)) {
            ((VariableScope) parent).assign(name, value);
            return;
        }
        if (((Map) readonlyNames).containsKey(name)) {
            return;
        }
        if (value == null) {
            ((Map) variables).remove(name);
            return;
        }
        ((Map) variables).put(name, value);
    }

    /**
     * Check if `name` is defined in the current scope or any parent scope.
     *
     * @param name name of the variable.
     * @return true if the variable is bound to a value.
     */
    public boolean isDefined(String name) {
        if (((Map) variables).containsKey(name)) {
            return true;
        }
        if (parent != null) {
            return ((VariableScope) parent).isDefined(name);
        }
        return false;
    }
}
