/*
 * Handles consent form events for one ConsentHelper. A finished load shows the helper's form as an
 * activity, errors appear as a short toast with the failure reason, and opened and closed events
 * are ignored.
 */
package app.ui

import android.widget.Toast

import com.explorestack.consent.Consent
import com.explorestack.consent.ConsentFormListener
import com.explorestack.consent.exception.ConsentManagerException

class ConsentFormCallback(val helper:ConsentHelper):ConsentFormListener {
    override fun onConsentFormClosed(consent: Consent) {
    }

    override fun onConsentFormError(error: ConsentManagerException) {
        Toast.makeText(helper.context,
            "Consent form error: ${error.reason}",
            Toast.LENGTH_SHORT).show()

    }

    override fun onConsentFormLoaded() {
        // Reached after ConsentHelper calls load() on an unloaded form, and this completes the
        // show step.
        helper.consentForm?.showAsActivity()

    }

    override fun onConsentFormOpened() {
    }

}
