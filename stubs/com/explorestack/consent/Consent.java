// Stand-in for the ad consent SDK: a user's stored consent. None is ever stored here.
package com.explorestack.consent;

public final class Consent {

    // Whether the consent dialog should be shown.
    public enum ShouldShow {
        TRUE,
        FALSE
    }
}
