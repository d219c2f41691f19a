package app.binding.core;

import app.theme.ThemeManager;

/**
 * Holds the ThemeManager passed at construction in a final public field.
 */
public final class ScopedBinding implements AppComponent {
    public final ThemeManager store;

    public ScopedBinding(ThemeManager store, BindingOptions options) {
        this.store = store;
    }
}
