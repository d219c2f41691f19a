/*
 * Maps a stored preference flag to a light or dark theme style resource.
 */
package app.theme

import android.app.Application
import android.content.Context

import com.ia.helper.R

class ThemeManager(var app: Application) {
    val isLightTheme: Boolean
        get() {
            val theme = app.getSharedPreferences("THEME", Context.MODE_PRIVATE)
            // Read again on every access; with no stored value the default false selects the dark
            // style.
            return theme.getBoolean("Theme", false)
        }
    val themeStyle: Int
        get() = if (isLightTheme) R.style.AppThemeLight else R.style.AppThemeDark
}
