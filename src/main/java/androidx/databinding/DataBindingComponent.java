/*
 * The per-app interface that the data-binding compiler generates and every generated binding takes
 * (generated code the bindings of the tree expect). No binding adapter of this app needs an
 * instance, so it declares no getters.
 */
package androidx.databinding;

public interface DataBindingComponent {
}
