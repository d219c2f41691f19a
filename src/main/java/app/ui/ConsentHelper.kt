/*
 * Constructing it starts a consent check: ConsentManager refreshes the consent info for the app
 * key. If the manager then answers TRUE to showing the dialog, a ConsentForm is built once and
 * either shown or loaded. ConsentFormCallback shows a form that finishes loading through this
 * helper's consentForm field. A failed refresh is ignored.
 */
package app.ui

import android.content.Context

import com.explorestack.consent.Consent
import com.explorestack.consent.ConsentForm
import com.explorestack.consent.ConsentInfoUpdateListener
import com.explorestack.consent.ConsentManager
import com.explorestack.consent.exception.ConsentManagerException
import com.ia.helper.R

class ConsentHelper(context: Context) {
    /**
     * Nullable and mutable; the form is built only while this is non-null, and
     * ConsentFormCallback's error toast reads it.
     */
    var context: Context? = context
    var consentForm: ConsentForm? = null

    init {
        val consentManager = ConsentManager.getInstance(context)
        consentManager.requestConsentInfoUpdate(
            context.resources.getString(R.string.app_key),
            object : ConsentInfoUpdateListener{
                override fun onConsentInfoUpdated(consent: Consent) {
                    val shouldShow = consentManager.shouldShowConsentDialog()
                    if (shouldShow == Consent.ShouldShow.TRUE) {
                        // Reuses an existing form, so repeated updates never build a second one.
                        if (consentForm == null) {
                            consentForm =
                                this@ConsentHelper.context?.let {
                                    ConsentForm.Builder(it)
                                        .withListener(ConsentFormCallback(this@ConsentHelper))
                                        .build()
                                }
                        }
                        if (consentForm!!.isLoaded) consentForm?.showAsActivity() else consentForm?.load()
                    }
                }

                override fun onFailedToUpdateConsentInfo(exception: ConsentManagerException) {
                }
            })
    }
}
