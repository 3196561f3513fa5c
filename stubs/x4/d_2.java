// Stand-in for the tag-manager script engine's array value (not served): indexed get/set/has, length, keys.
package x4;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class d_2 implements n_2 {
    private final List<n_2> elements = new ArrayList<>();

    /** Length: one past the highest index set. */
    public int p() {
        return elements.size();
    }

    /** Element at index, or undefined where none is set. */
    public n_2 q(int index) {
        n_2 value = w(index) ? elements.get(index) : null;
        return value != null ? value : new f_2();
    }

    /** Keys: the indices that hold an element. */
    public Iterator<Object> s() {
        List<Object> keys = new ArrayList<>();
        for (int i = 0; i < elements.size(); i++) {
            if (elements.get(i) != null) keys.add(i);
        }
        return keys.iterator();
    }

    /** Sets the element at index, growing the array with holes. */
    public void v(int index, n_2 value) {
        while (elements.size() <= index) elements.add(null);
        elements.set(index, value);
    }

    /** Whether index holds an element. */
    public boolean w(int index) {
        return index >= 0 && index < elements.size() && elements.get(index) != null;
    }

    @Override
    public Boolean e() {
        return true;
    }
}
