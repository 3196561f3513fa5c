// Stand-in for the tag-manager script engine's value type (not served): a value with its truthiness.
package x4;

public interface n_2 {
    Boolean e();
}
