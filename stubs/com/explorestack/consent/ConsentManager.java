// Stand-in for the ad consent SDK: no consent is stored (getConsent() is null) and, with no network
// here, a consent status update fails at once on the calling thread.
package com.explorestack.consent;

import android.content.Context;

import com.explorestack.consent.exception.ConsentManagerException;

public final class ConsentManager {

    private static final ConsentManager INSTANCE = new ConsentManager();

    private ConsentManager() {
    }

    public static ConsentManager getInstance(Context context) {
        return INSTANCE;
    }

    public Consent getConsent() {
        return null;
    }

    public void requestConsentInfoUpdate(String appKey, ConsentInfoUpdateListener listener) {
        listener.onFailedToUpdateConsentInfo(
                new ConsentManagerException("No consent service here: no network"));
    }

    /**
     * Always FALSE here, while the SDK answers from the consent status it has fetched.
     */
    public Consent.ShouldShow shouldShowConsentDialog() {
        return Consent.ShouldShow.FALSE;
    }
}
