/*
 * Defines what ScopedBinding offers once built: the shared ThemeManager, and field injection into
 * a text editor, a helper screen and an ads screen.
 */
package app.binding.core;

import app.theme.ThemeManager;
import app.ui.AdsActivity;
import app.ui.HelperActivity;
import com.ia.helper.TextEditor;

/**
 * The application's component: it holds the theme store and fills the @Inject fields of the
 * screens that ask for them.
 */
public interface AppComponent {
    ThemeManager getStore();

    void inject(TextEditor textEditor);

    void inject(HelperActivity helperActivity);

    void inject(AdsActivity adsActivity);
}
