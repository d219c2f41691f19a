/*
 * Stores one consent flag in SharedPreferences: b reads it, returning false when never written,
 * and a saves it with apply, which writes in the background.
 */
package com.criteo.publisher.consent

import android.content.SharedPreferences

internal open class a(open val sharedPreferences: SharedPreferences) {

    open fun b(): Boolean = sharedPreferences.getBoolean(KEY_CONSENT_GIVEN, false)

    open fun a(consentGiven: Boolean) {
        val editor = sharedPreferences.edit()
        editor.putBoolean(KEY_CONSENT_GIVEN, consentGiven)
        editor.apply()
    }

    private companion object {
        private const val KEY_CONSENT_GIVEN = "CRTO_ConsentGiven"
    }
}
