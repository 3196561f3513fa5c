/*
 * Checks collectionToArray against collections whose reported size differs from what iteration
 * yields, both with and without a target array.
 */
package app.collections;

import static app.collections.ArrayUtilsKt.*;
import static org.junit.Assert.*;
import java.util.*;
import org.junit.Test;

public class ArrayUtilsTest {
    /**
     * Builds a collection that reports one size but iterates the given items, so the two can
     * disagree.
     */
    static Collection<String> drift(int size, String... items) {
        return new AbstractCollection<String>() {
            public int size() { return size; }
            public Iterator<String> iterator() { return List.of(items).iterator(); }
        };
    }

    @Test public void copies() {
        assertSame(getEMPTY_ARRAY(), collectionToArray(drift(2)));
        assertArrayEquals(new Object[] {"a"}, collectionToArray(drift(3, "a")));
        // Size 2 with three items still gives all three, so the copy follows iteration rather than
        // size().
        assertArrayEquals(new Object[] {"a", "b", "c"}, collectionToArray(drift(2, "a", "b", "c")));
        String[] big = {"x", "x", "x"}, one = {"x"};
        assertSame(big, collectionToArray(List.of("a"), big));
        // A target larger than the result is filled in place and gets null right after the last
        // element.
        assertArrayEquals(new String[] {"a", null, "x"}, big);
        // A target that is too small leads to a new array sized to the items.
        assertArrayEquals(new String[] {"a", "b"}, collectionToArray(drift(2, "a", "b"), new String[1]));
        assertSame(one, collectionToArray(List.of(), one)); assertNull(one[0]);
        assertArrayEquals(new String[] {"a"}, collectionToArray(drift(3, "a"), new String[0]));
    }
}
