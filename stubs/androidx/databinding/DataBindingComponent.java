// Stand-in for androidx.databinding.DataBindingComponent: the component handed to every binding.
// No binding adapter here needs anything from it, so it has no members.
package androidx.databinding;

public interface DataBindingComponent {
}
