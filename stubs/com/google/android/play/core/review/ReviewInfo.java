// Stand-in for the app-store review library: the ticket a review request hands back to launch the
// review flow with. Only made when a test lets the request succeed.
package com.google.android.play.core.review;

public final class ReviewInfo {

    ReviewInfo() {
    }
}
