package androidx.databinding;

/**
 * The binding component type of the data-binding runtime (normally generated): the app has no
 * binding adapters that need instance methods, so it is empty.
 */
public interface DataBindingComponent {
}
