/*
 * Implements AppComponent by holding one ThemeManager and filling a TextEditor from it. Each of
 * three AppModule providers receives the store, and its result goes to the matching editor setter.
 * The editor's theme field then takes the store's theme style, and getStore returns that same
 * instance.
 */
package app.binding.core;

import app.common.di.modules.AppModule;
import app.theme.ThemeManager;
import app.ui.AdsActivity;
import app.ui.HelperActivity;
import com.ia.helper.TextEditor;

public final class ScopedBinding implements AppComponent {
    public final ThemeManager store;

    public ScopedBinding(ThemeManager store, BindingOptions options) {
        this.store = store;
    }

    @Override
    public ThemeManager getStore() {
        return store;
    }

    @Override
    public void inject(TextEditor textEditor) {
        textEditor.setFuncs(AppModule.provideFuncs(store));
        textEditor.setAdsHandler(AppModule.provideAdsHandler(store));
        textEditor.setMessages(AppModule.provideMessages(store));
        textEditor.theme = store.getThemeStyle();
    }

    /**
     * HelperActivity and AdsActivity have no @Inject fields, so there is nothing to fill.
     */
    @Override
    public void inject(HelperActivity helperActivity) {
    }

    @Override
    public void inject(AdsActivity adsActivity) {
    }
}
