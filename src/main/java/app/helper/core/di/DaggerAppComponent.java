/*
 * Assembles the component: the builder keeps the module, and build wraps a new ThemeManager for
 * the module's application in a ScopedBinding.
 */
package app.helper.core.di;

import app.binding.core.AppComponent;
import app.binding.core.BindingOptions;
import app.binding.core.ScopedBinding;
import app.helper.core.module.Module;
import app.theme.ThemeManager;

/**
 * Builds the application's component from its module.
 */
public final class DaggerAppComponent {
    private DaggerAppComponent() {
    }

    public static Builder builder() {
        return new Builder();
    }

    public static final class Builder {
        private Module module;

        public Builder module(Module module) {
            this.module = module;
            return this;
        }

        public AppComponent build() {
            // module must be set first, or module.getApp() throws; each build makes a new
            // ThemeManager.
            return new ScopedBinding(new ThemeManager(module.getApp()), new BindingOptions());
        }
    }
}
