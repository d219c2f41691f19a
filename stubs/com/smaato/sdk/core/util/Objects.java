// Stand-in for the ad SDK's core utilities: a null check that hands back its argument.
package com.smaato.sdk.core.util;

public final class Objects {

    private Objects() {
    }

    public static <T> T requireNonNull(T value) {
        if (value == null) {
            throw new NullPointerException();
        }
        return value;
    }
}
