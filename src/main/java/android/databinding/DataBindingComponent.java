package android.databinding;

/**
 * Generated: the app's binding adapters (utils.binding.BindingAdapters) are all static, so the
 * component has no getters.
 */
public interface DataBindingComponent {
}
