// Stand-in for the app-store review library: makes the ReviewManager. No store here; only a test's
// own call to setStoreAvailableForTests(true) makes review requests succeed (reset it afterwards).
package com.google.android.play.core.review;

import android.content.Context;

public final class ReviewManagerFactory {

    private static volatile boolean storeAvailableForTests;

    private ReviewManagerFactory() {
    }

    public static ReviewManager create(Context context) {
        return new ReviewManager(storeAvailableForTests);
    }

    // For tests only; nothing in the app calls it.
    public static void setStoreAvailableForTests(boolean available) {
        storeAvailableForTests = available;
    }
}
