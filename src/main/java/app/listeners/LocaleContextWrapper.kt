/*
 * Builds a context whose resources use a requested language, for wrapping an activity's base
 * context. wrapWithLanguage reads the current locale in the way that suits the API level. It
 * changes the configuration and the default locale only when needed, then wraps a context made
 * from that configuration.
 */
package app.listeners

import android.content.Context
import android.content.ContextWrapper
import android.os.Build
import java.util.Locale

class LocaleContextWrapper(base: Context) : ContextWrapper(base) {
    companion object {
        @JvmStatic
        fun wrapWithLanguage(ctx: Context, language: String): ContextWrapper {
            val res = ctx.resources
            val configuration = res.configuration
            val locale = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N)
                configuration.locales.get(0)
            else
                configuration.locale

            // Only switch when a language is set and differs from the current one
            if (language != "" && locale.language != language) {
                val newLocale = Locale(language)
                // setDefault changes the default locale for the whole process, not only for the
                // returned context.
                Locale.setDefault(newLocale)
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N)
                    configuration.setLocale(newLocale)
                else
                    configuration.locale = newLocale
            }
            // A new context is created even when nothing was changed.
            val localeContext = ctx.createConfigurationContext(configuration)
            return LocaleContextWrapper(localeContext)
        }
    }
}
