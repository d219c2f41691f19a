// Stand-in for the ad consent SDK: a failed consent request, with its reason.
package com.explorestack.consent.exception;

public class ConsentManagerException extends Exception {

    private final String reason;

    public ConsentManagerException(String reason) {
        super(reason);
        this.reason = reason;
    }

    public String getReason() {
        return reason;
    }
}
