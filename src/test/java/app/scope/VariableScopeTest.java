/*
 * Exercises VariableScope in several roles. It covers nested variable scopes with define, assign,
 * lookup and read-only names, a return-aware evaluateAll, a depth-first topological sort, a list
 * pool, a shared instance and a record built from a Throwable and its cause. Several roles reuse
 * the same fields, so the tests cast them to the type each role stores.
 */
package app.scope;

import static org.junit.Assert.*;
import androidx.collection.SimpleArrayMap;
import java.util.*;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.*;
import value.*;

@RunWith(RobolectricTestRunner.class)
public class VariableScopeTest {
    Value v1 = new Value(), v2 = new Value();
    VariableScope root = new VariableScope(null, new androidx.appcompat.widget.w_2());

    @Test public void scopes() {
        root.define("a", v1);
        VariableScope child = root.createChild();
        // assign on the child reaches the root's a, while define stays in the child, and assigning
        // the undefined c creates nothing in the root.
        child.assign("a", v2); child.define("b", v1); child.assign("c", v2);
        assertSame(v2, root.lookup("a")); assertFalse(root.isDefined("b") || root.isDefined("c"));
        // Defining with null leaves the name undefined.
        child.define("b", null); assertFalse(child.isDefined("b"));
        assertEquals("zz is not defined", assertThrows(IllegalArgumentException.class, () -> child.lookup("zz")).getMessage());
        ((Map) root.readonlyNames).put("a", true);
        // Once a is marked read-only in readonlyNames, both define and assign are ignored and a
        // keeps v2.
        root.define("a", v1); child.assign("a", v1);
        assertSame(v2, child.lookup("a"));
    }

    @Test public void evaluateAll() {
        ReturnValue ret = new ReturnValue(v1);
        // The ReturnValue is returned instead of the last value v2; an empty list yields
        // Value.NONE.
        assertSame(ret, root.evaluateAll(new ValueList(List.of(v1, ret, v2))));
        assertSame(Value.NONE, root.evaluateAll(new ValueList(List.of())));
    }

    static List<Object> sort(String... edges) {
        VariableScope g = new VariableScope(2);
        // In this mode evaluator holds the adjacency map, from each vertex to the vertices it
        // depends on.
        SimpleArrayMap<Object, List> map = (SimpleArrayMap) g.evaluator;
        for (int i = 0; i < edges.length; i += 2) {
            g.addVertex(edges[i + 1]); g.addVertex(edges[i]);
            if (map.get(edges[i]) == null) map.put(edges[i], new ArrayList<>());
            map.get(edges[i]).add(edges[i + 1]);
        }
        ArrayList<Object> out = new ArrayList<>();
        // Depth-first from a writes each vertex after its dependencies, and the visited set keeps
        // c from being written twice although both a and b reach it.
        g.visit("a", out, new HashSet<>());
        return out;
    }

    @Test public void topologicalSort() {
        // Edges come in pairs, so a to b, b to c and a to c sort to c, b, a; the loop a to b to a
        // throws.
        assertEquals(List.of("c", "b", "a"), sort("a", "b", "b", "c", "a", "c"));
        assertEquals("This graph contains cyclic dependencies", assertThrows(RuntimeException.class, () -> sort("a", "b", "b", "a")).getMessage());
    }

    @Test public void listPool() {
        for (int mode : new int[] {2, 0}) {
            VariableScope pool = new VariableScope(mode);
            ArrayList list = pool.obtainList();
            list.add("x"); pool.releaseList(list);
            // A released list comes back cleared on the next obtain, and once it is handed out a
            // further obtain gives a different list; modes 2 and 0 behave alike.
            assertSame(list, pool.obtainList()); assertTrue(list.isEmpty()); assertNotSame(list, pool.obtainList());
        }
    }

    @Test public void sharedInstance() {
        // The same instance comes back whether a context is passed or null.
        assertSame(VariableScope.getInstance(RuntimeEnvironment.getApplication(), null), VariableScope.getInstance(null, null));
    }

    @Test public void throwableRecord() {
        // parent takes the message, evaluator the class name, and variables the trace cut to one
        // frame by the given function. readonlyNames takes a record of the cause, whose own
        // readonlyNames is null because the Error has no cause.
        VariableScope rec = new VariableScope(new RuntimeException("out", new Error("in")), t -> Arrays.copyOf(t, 1)), cause = (VariableScope) rec.readonlyNames;
        assertEquals("out", rec.parent); assertEquals("java.lang.RuntimeException", rec.evaluator);
        assertEquals(1, ((StackTraceElement[]) rec.variables).length);
        assertEquals("in", cause.parent); assertNull(cause.readonlyNames);
    }
}
