// Stand-in for the app-store core library: a listener called when a Task fails.
package com.google.android.play.core.tasks;

public interface OnFailureListener {

    void onFailure(Exception e);
}
