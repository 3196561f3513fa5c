// Stand-in for the tag-manager script engine's undefined / failure value (not served).
package x4;

public class f_2 implements n_2 {
    @Override
    public Boolean e() {
        return false;
    }
}
