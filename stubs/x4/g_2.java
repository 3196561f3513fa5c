// Stand-in for the tag-manager script engine's number value (not served).
package x4;

public class g_2 implements n_2 {
    public final Double value;

    public g_2(Double value) {
        this.value = value;
    }

    @Override
    public Boolean e() {
        return !value.isNaN() && value != 0.0;
    }
}
