// Stand-in for the tag-manager script engine's binder call (not served): a call that returns a result.
package x4;

public interface c4_2 {
    Object zza();
}
