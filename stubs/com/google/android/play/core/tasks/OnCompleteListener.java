// Stand-in for the app-store core library: a listener called when a Task completes, whether it
// succeeded or failed.
package com.google.android.play.core.tasks;

public interface OnCompleteListener<ResultT> {

    void onComplete(Task<ResultT> task);
}
