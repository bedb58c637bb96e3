package ru.privitro.wrs.util;

import android.content.Context;
import android.content.Intent;
import android.os.Build;

public class StartServiceUtil {

    /**
     * From API 26 the service must call startForeground soon after this, or the system stops it.
     * Earlier versions start it as a plain service.
     */
    public static void startForegroundService(Context context, Intent intent) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            context.startForegroundService(intent);
        } else {
            context.startService(intent);
        }
    }
}
