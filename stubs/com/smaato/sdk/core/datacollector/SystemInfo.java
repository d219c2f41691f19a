// Stand-in for the ad SDK's device data collector: the system information, of which the app reads
// only the user agent.
package com.smaato.sdk.core.datacollector;

public final class SystemInfo {

    private final String userAgent;

    public SystemInfo(String userAgent) {
        this.userAgent = userAgent;
    }

    public String getUserAgent() {
        return userAgent;
    }
}
