// Stand-in for the app-store review library: there is no store here, so requestReviewFlow() and
// launchReviewFlow() hand back a failed Task.
package com.google.android.play.core.review;

import android.app.Activity;

import com.google.android.play.core.tasks.Task;

public final class ReviewManager {

    ReviewManager() {
    }

    public Task<ReviewInfo> requestReviewFlow() {
        return Task.forException(new IllegalStateException("No app store on this device"));
    }

    public Task<Void> launchReviewFlow(Activity activity, ReviewInfo reviewInfo) {
        return Task.forException(new IllegalStateException("No app store on this device"));
    }
}
