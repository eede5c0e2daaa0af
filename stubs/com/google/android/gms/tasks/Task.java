package com.google.android.gms.tasks;

/**
 * Stand-in for Google Play services' Task: a task that is already complete, with a result or an
 * exception.
 */
public class Task<T> {
    private final T result;
    private final Exception exception;

    public Task(T result, Exception exception) {
        this.result = result;
        this.exception = exception;
    }

    /** Throws the task's exception, which must be of the given type. */
    public <X extends Throwable> T getResult(Class<X> exceptionType) throws X {
        if (exception != null) {
            // Other exception types give ClassCastException here, not the real Task's
            // RuntimeExecutionException.
            throw exceptionType.cast(exception);
        }
        return result;
    }
}
