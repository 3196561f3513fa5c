// Stand-in for the data-binding runtime's DataBindingComponent (the runtime library is not served
// here); the app sets no binding adapters of its own, so it has no members.
package androidx.databinding;

public interface DataBindingComponent {
}
