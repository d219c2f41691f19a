/*
 * Stores and reads the chosen language code in a private SharedPreferences file under the key
 * Languages, defaulting to en.
 */
package app.listeners

import android.content.Context
import android.content.SharedPreferences

class LanguagePrefs(context: Context) {

    private val prefs: SharedPreferences = context.getSharedPreferences("com.ia.helper", Context.MODE_PRIVATE)

    val language: String
        get() = prefs.getString("Languages", "en").toString()

    fun setLanguage(language: String) {
        // apply saves in the background, so this returns at once.
        prefs.edit().putString("Languages", language).apply()
    }
}
