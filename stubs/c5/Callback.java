// Stand-in for a Google Play services task listener callback (not part of the served tasks API).
package c5;

public interface Callback {
    void invoke();
}
