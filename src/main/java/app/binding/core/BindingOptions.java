package app.binding.core;

/**
 * Options handed to a ScopedBinding when the component is built; none are set yet.
 */
public final class BindingOptions {
}
