/*
 * Stand-in for HMS Core's com.huawei.hmf.tasks.OnFailureListener (Huawei Mobile Services are not
 * served by any registry here), the listener type of the Task the HMS location calls return.
 */
package com.huawei.hmf.tasks;

public interface OnFailureListener {

    void onFailure(Exception e);
}
