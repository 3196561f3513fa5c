// Stand-in for the script engine's list of values (not served): indexed access and its indexes.
package value;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class ValueList {
    private final List<Value> values;

    public ValueList(List<Value> values) {
        this.values = values;
    }

    public Iterator<Integer> indexes() {
        List<Integer> indexes = new ArrayList<>();
        for (int i = 0; i < values.size(); i++) indexes.add(i);
        return indexes.iterator();
    }

    public Value get(int index) {
        return values.get(index);
    }
}
