// Stand-in for the ad consent SDK: the answer to a consent status update request.
package com.explorestack.consent;

import com.explorestack.consent.exception.ConsentManagerException;

public interface ConsentInfoUpdateListener {

    void onConsentInfoUpdated(Consent consent);

    void onFailedToUpdateConsentInfo(ConsentManagerException exception);
}
