// Stand-in for the app-store review library: there is no store here, so requestReviewFlow() hands
// back a failed Task, unless a test has called ReviewManagerFactory.setStoreAvailableForTests(true).
package com.google.android.play.core.review;

import android.app.Activity;

import com.google.android.play.core.tasks.Task;

public final class ReviewManager {

    private final boolean storeAvailable;

    ReviewManager(boolean storeAvailable) {
        this.storeAvailable = storeAvailable;
    }

    public Task<ReviewInfo> requestReviewFlow() {
        if (!storeAvailable) {
            return Task.forException(new IllegalStateException("No app store on this device"));
        }
        return Task.forResult(new ReviewInfo());
    }

    // Shows nothing: completes at once, as a finished review flow does.
    public Task<Void> launchReviewFlow(Activity activity, ReviewInfo reviewInfo) {
        if (!storeAvailable) {
            return Task.forException(new IllegalStateException("No app store on this device"));
        }
        return Task.forResult(null);
    }
}
