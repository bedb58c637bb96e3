/*
 * Stand-in for HMS Core's com.huawei.hmf.tasks.Tasks (Huawei Mobile Services are not served by any
 * registry here): makes the completed tasks the stand-in location services return.
 */
package com.huawei.hmf.tasks;

public final class Tasks {

    private Tasks() {
    }

    /** A task that succeeded with result. */
    public static <TResult> Task<TResult> fromResult(TResult result) {
        return new CompletedTask<>(result, null);
    }

    /** A task that failed with exception. */
    public static <TResult> Task<TResult> fromException(Exception exception) {
        return new CompletedTask<>(null, exception);
    }

    private static final class CompletedTask<TResult> extends Task<TResult> {
        private final TResult result;
        private final Exception exception;

        CompletedTask(TResult result, Exception exception) {
            this.result = result;
            this.exception = exception;
        }

        @Override
        public Task<TResult> addOnSuccessListener(OnSuccessListener<TResult> listener) {
            if (exception == null) {
                listener.onSuccess(result);
            }
            return this;
        }

        @Override
        public Task<TResult> addOnFailureListener(OnFailureListener listener) {
            if (exception != null) {
                listener.onFailure(exception);
            }
            return this;
        }
    }
}
