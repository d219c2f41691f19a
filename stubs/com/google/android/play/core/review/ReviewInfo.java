// Stand-in for the app-store review library: the ticket a review request hands back to launch the
// review flow with. With no store here, none is ever made.
package com.google.android.play.core.review;

public final class ReviewInfo {

    private ReviewInfo() {
    }
}
