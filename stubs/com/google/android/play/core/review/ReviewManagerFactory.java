// Stand-in for the app-store review library: makes the ReviewManager. There is no store here.
package com.google.android.play.core.review;

import android.content.Context;

public final class ReviewManagerFactory {

    private ReviewManagerFactory() {
    }

    public static ReviewManager create(Context context) {
        return new ReviewManager();
    }
}
