/*
 * Stand-in for HMS Core's com.huawei.hmf.tasks.Task (Huawei Mobile Services are not served by any
 * registry here): the members this app calls on the tasks HMS location calls return.
 *
 * The stand-in's tasks are already complete when returned (HMS is unavailable, so nothing is
 * waited for): a listener added to a task that matches its outcome runs at once, on the calling
 * thread; the other kind is never called.
 */
package com.huawei.hmf.tasks;

public abstract class Task<TResult> {

    public abstract Task<TResult> addOnSuccessListener(OnSuccessListener<TResult> listener);

    public abstract Task<TResult> addOnFailureListener(OnFailureListener listener);
}
