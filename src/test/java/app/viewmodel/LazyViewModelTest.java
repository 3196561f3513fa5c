/*
 * Checks that LazyViewModel creates its ViewModel on the first getValue, calling the store
 * supplier once, and returns the same instance afterwards.
 */
package app.viewmodel;

import static org.junit.Assert.*;
import androidx.lifecycle.*;
import org.junit.Test;

public class LazyViewModelTest {
    public static class Counter extends ViewModel {}

    @Test public void cachesViewModel() {
        ViewModelStore store = new ViewModelStore();
        int[] calls = {0};
        LazyViewModel<Counter> lazy = new LazyViewModel<>(kotlin.jvm.JvmClassMappingKt.getKotlinClass(Counter.class),
                () -> { calls[0]++; return store; }, ViewModelProvider.NewInstanceFactory::new);
        assertFalse(lazy.isInitialized());
        Counter vm = lazy.getValue();
        assertTrue(lazy.isInitialized()); assertSame(vm, lazy.getValue()); assertEquals(1, calls[0]);
    }
}
