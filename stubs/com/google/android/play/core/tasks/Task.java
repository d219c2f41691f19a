// Stand-in for the app-store core library: the result of a store request. Every Task here is
// complete when it is handed out, so listeners are called on the calling thread right away, also
// when they are added after completion.
package com.google.android.play.core.tasks;

public final class Task<ResultT> {

    private final boolean successful;
    private final ResultT result;
    private final Exception exception;

    private Task(boolean successful, ResultT result, Exception exception) {
        this.successful = successful;
        this.result = result;
        this.exception = exception;
    }

    public static <ResultT> Task<ResultT> forException(Exception exception) {
        return new Task<>(false, null, exception);
    }

    public boolean isSuccessful() {
        return successful;
    }

    // Throws the failure, like asking a failed request for its result.
    public ResultT getResult() {
        if (!successful) {
            // Here the failure is wrapped in an IllegalStateException, while the library throws a
            // RuntimeExecutionException wrapping it.
            throw new IllegalStateException("The task failed", exception);
        }
        return result;
    }

    public Task<ResultT> addOnCompleteListener(OnCompleteListener<ResultT> listener) {
        listener.onComplete(this);
        return this;
    }

    public Task<ResultT> addOnFailureListener(OnFailureListener listener) {
        if (!successful) {
            listener.onFailure(exception);
        }
        return this;
    }
}
