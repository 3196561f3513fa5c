// Stand-in for the data-binding runtime's DataBindingComponent, as the mapper names it; the same type
// as component.BindingComponent, which the generated bindings name.
package app.logging;

public interface BindingComponent extends component.BindingComponent {
}
