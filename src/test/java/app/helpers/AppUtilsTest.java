/*
 * Exercises the AppUtils helpers under Robolectric. These cover array filtering and reduction
 * driven by callback objects built from Java lambdas, a retry wrapper around SecurityException,
 * hint lookup through view parents, a date key, tagged debug logging and coroutine launch helpers.
 * The array tests share one env object and the small adapters num, arr, fn and reduce declared at
 * the top, so each test reads as plain numbers.
 */
package app.helpers;

import static app.helpers.AppUtils.*;
import static org.junit.Assert.*;
import android.view.*;
import android.view.inputmethod.*;
import android.widget.FrameLayout;
import java.util.*;
import java.util.function.Function;
import kotlinx.coroutines.*;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.*;
import org.robolectric.shadows.ShadowLog;
import x4.*;

@RunWith(RobolectricTestRunner.class)
public class AppUtilsTest {
    c2.g_2 env = new c2.g_2();
    static double num(n_2 v) { return ((g_2) v).value; }
    /**
     * Negative inputs are skipped, so arr(1, -1, 0, 5) makes no call for index 1 and leaves a gap
     * that the filter tests check is kept.
     */
    static d_2 arr(double... vs) { d_2 a = new d_2(); for (int i = 0; i < vs.length; i++) if (vs[i] >= 0) a.v(i, new g_2(vs[i])); return a; }
    /**
     * Adapts a Java function to the callback type; the env argument is ignored and only the
     * argument list reaches the lambda.
     */
    static h_2 fn(Function<List<n_2>, n_2> f) { return new h_2() { public n_2 a(c2.g_2 e, List<n_2> x) { return f.apply(x); } }; }
    /**
     * same hands back its first argument, so filtering with it tests each element's own
     * truthiness; minus returns its first argument minus its second.
     */
    h_2 same = fn(x -> x.get(0)), minus = fn(a -> new g_2(num(a.get(0)) - num(a.get(1))));
    n_2 reduce(d_2 a, boolean fw, n_2... x) { return reduceArray(a, env, List.of(x), fw); }

    @Test public void filterArrayKeepsIndexes() {
        // With both trailing filters null nothing is dropped; the 0 at index 2 survives here but
        // not in the truthy run below.
        d_2 a = arr(1, -1, 0, 5), all = filterArray(a, env, same, null, null);
        assertEquals(4, all.p()); assertFalse(all.w(1)); assertEquals(5, num(all.q(3)), 0);
        d_2 truthy = filterArray(a, env, same, null, true);
        assertTrue(truthy.w(0) && !truthy.w(2) && truthy.w(3));
        assertEquals(1, filterArray(a, env, same, false, null).p());
    }

    @Test public void reduceArrayBothWays() {
        d_2 a = arr(1, 2, 3);
        // Forward without a start value begins from the first element: (1 - 2) - 3 = -4; backward
        // gives (3 - 2) - 1 = 0, and with 10 as start 10 - 3 - 2 - 1 = 4.
        assertEquals(-4, num(reduce(a, true, minus)), 0);
        assertEquals(0, num(reduce(a, false, minus)), 0);
        assertEquals(4, num(reduce(a, false, minus, new g_2(10.0))), 0);
    }

    @Test public void reduceArrayErrors() {
        d_2 a = arr(1);
        // Empty arguments, too many arguments, a non-callback first argument or an f_2 as second
        // argument are each rejected as bad arguments.
        for (n_2[] args : new n_2[][] {{}, {minus, a, a}, {a}, {minus, new f_2()}})
            assertThrows(IllegalArgumentException.class, () -> reduce(a, true, args));
        // An empty array with no start value, and a callback whose result is an f_2, are state
        // errors instead.
        assertThrows(IllegalStateException.class, () -> reduce(new d_2(), true, minus));
        assertThrows(IllegalStateException.class, () -> reduce(a, true, fn(x -> new f_2()), a));
    }

    @Test public void identity() {
        int[] calls = {0};
        // The first call throws and the second succeeds, so one retry after SecurityException is
        // enough; a call that always throws lets the exception through.
        assertEquals("ok", callWithIdentity(() -> { if (calls[0]++ == 0) throw new SecurityException(); return "ok"; }));
        assertThrows(SecurityException.class, () -> callWithIdentity(() -> { throw new SecurityException(); }));
    }

    static class Hinted extends FrameLayout implements androidx.appcompat.widget.WithHint {
        Hinted() { super(RuntimeEnvironment.getApplication()); }
        public CharSequence getHint() { return "hint"; }
    }

    @Test public void hintFromParent() {
        View v = new View(RuntimeEnvironment.getApplication());
        // The WithHint view sits two levels above v, so the lookup must walk past the direct
        // parent.
        FrameLayout mid = new FrameLayout(v.getContext()); mid.addView(v); new Hinted().addView(mid);
        InputConnection ic = new BaseInputConnection(v, false);
        EditorInfo info = new EditorInfo(), none = new EditorInfo();
        assertSame(ic, setHintFromParent(ic, info, v)); assertEquals("hint", info.hintText);
        // A null connection is returned as null and leaves the EditorInfo hint untouched.
        assertNull(setHintFromParent(null, none, v)); assertNull(none.hintText);
    }

    @Test public void smallHelpers() {
        assertEquals(Integer.class, javaObjectType(kotlin.jvm.JvmClassMappingKt.getKotlinClass(int.class)));
        Calendar c = Calendar.getInstance();
        // The key is the day-of-year digits followed by the year digits with no separator.
        assertEquals("" + c.get(Calendar.DAY_OF_YEAR) + c.get(Calendar.YEAR), dateKey());
        logDebug("Up", "sent %d%%", 5);
        // The tag gets a TransportRuntime. prefix and the message goes through format, so %% ends
        // up as a single %.
        assertEquals("sent 5%", ShadowLog.getLogsForTag("TransportRuntime.Up").get(0).msg);
    }

    @Test public void coroutines() throws Exception {
        boolean[] ran = {false};
        // The unconfined dispatcher runs the block on the calling thread, so ran is already set
        // when the assertion runs; withContext moves to the IO pool, whose thread names start with
        // DefaultDispatcher.
        startCoroutine(CoroutineScopeKt.CoroutineScope(Dispatchers.getIO()), Dispatchers.getUnconfined(), CoroutineStart.DEFAULT, (s, c) -> ran[0] = true);
        Object name = BuildersKt.runBlocking(Dispatchers.getUnconfined(), (s, c) -> withContext(Dispatchers.getIO(), (s2, c2) -> Thread.currentThread().getName(), c));
        assertTrue(ran[0] && ((String) name).startsWith("DefaultDispatcher"));
    }
}
