/*
 * Stand-in for HMS Core's com.huawei.hms.common.ResolvableApiException (Huawei Mobile Services are
 * not served by any registry here): only what this app uses. A failure the user can fix through
 * the resolution activity behind a PendingIntent. The stand-in services never fail this way
 * (without HMS there is nothing to resolve), but the app checks for it.
 */
package com.huawei.hms.common;

import android.app.Activity;
import android.app.PendingIntent;
import android.content.IntentSender;

public class ResolvableApiException extends ApiException {

    private final PendingIntent resolution;

    public ResolvableApiException(int statusCode, String message, PendingIntent resolution) {
        super(statusCode, message);
        this.resolution = resolution;
    }

    /** Starts the resolution activity; its result comes back to activity with requestCode. */
    public void startResolutionForResult(Activity activity, int requestCode) throws IntentSender.SendIntentException {
        activity.startIntentSenderForResult(resolution.getIntentSender(), requestCode, null, 0, 0, 0);
    }
}
