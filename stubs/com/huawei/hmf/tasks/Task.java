// Stand-in for HMS tasks' Task: an already finished task; a listener added is called at once with
// the result (success) or the exception (failure).
package com.huawei.hmf.tasks;

public class Task<T> {
    private final T result;
    private final Exception failure;

    /** A finished task: succeeded with `result` when `failure` is null. */
    public Task(T result, Exception failure) {
        this.result = result;
        this.failure = failure;
    }

    public Task<T> addOnSuccessListener(OnSuccessListener<T> listener) {
        if (failure == null) {
            listener.onSuccess(result);
        }
        return this;
    }

    public Task<T> addOnFailureListener(OnFailureListener listener) {
        if (failure != null) {
            listener.onFailure(failure);
        }
        return this;
    }
}
