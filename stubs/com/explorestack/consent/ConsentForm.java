// Stand-in for the ad consent SDK: the consent form. It never loads: load() reports an error to
// the listener, and showAsActivity() shows nothing.
package com.explorestack.consent;

import android.content.Context;

import com.explorestack.consent.exception.ConsentManagerException;

public final class ConsentForm {

    private final ConsentFormListener listener;

    private ConsentForm(ConsentFormListener listener) {
        this.listener = listener;
    }

    public boolean isLoaded() {
        return false;
    }

    public void load() {
        if (listener != null) {
            listener.onConsentFormError(
                    new ConsentManagerException("No consent service here: no network"));
        }
    }

    public void showAsActivity() {
    }

    public static final class Builder {

        private ConsentFormListener listener;

        public Builder(Context context) {
        }

        public Builder withListener(ConsentFormListener listener) {
            this.listener = listener;
            return this;
        }

        public ConsentForm build() {
            return new ConsentForm(listener);
        }
    }
}
