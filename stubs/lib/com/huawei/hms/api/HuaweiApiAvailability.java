/*
 * Stand-in for HMS Core's com.huawei.hms.api.HuaweiApiAvailability (Huawei Mobile Services are not
 * served by any registry here): only the members this app calls.
 *
 * HMS is not installed on this (JVM) device, so the check answers "service missing" (1). The app
 * (ru.privitro.wrs.core.util.MobileServiceResolver) counts only 0, 2 and 3 as available, so it
 * chooses Google services.
 */
package com.huawei.hms.api;

import android.content.Context;

public class HuaweiApiAvailability {

    /** HMS Core is not installed. */
    private static final int SERVICE_MISSING = 1;

    private static final HuaweiApiAvailability INSTANCE = new HuaweiApiAvailability();

    private HuaweiApiAvailability() {
    }

    public static HuaweiApiAvailability getInstance() {
        return INSTANCE;
    }

    public int isHuaweiMobileServicesAvailable(Context context) {
        return SERVICE_MISSING;
    }
}
