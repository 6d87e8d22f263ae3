package androidx.databinding;

/**
 * The data-binding compiler's per-app component (generated into each app): the instances of the
 * binding adapters the layouts use. This app's layouts use no instance binding adapters, so it has
 * no members.
 */
public interface DataBindingComponent {
}
