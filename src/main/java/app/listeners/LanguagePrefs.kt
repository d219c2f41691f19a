package app.listeners

import android.content.Context
import android.content.SharedPreferences

class LanguagePrefs(context: Context) {

    private val prefs: SharedPreferences = context.getSharedPreferences("com.ia.helper", Context.MODE_PRIVATE)

    fun getLanguage(): String {
        // Returns "en" until setLanguage has stored a value.
        return prefs.getString("Languages", "en").toString()
    }

    fun setLanguage(language: String) {
        prefs.edit().putString("Languages", language).apply()
    }
}
