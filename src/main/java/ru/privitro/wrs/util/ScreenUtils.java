package ru.privitro.wrs.util;

import android.content.Context;
import android.content.res.Configuration;

public class ScreenUtils {

    /**
     * True for large and extra-large screens, the size classes Android gives to tablets.
     */
    public static boolean isTablet(Context context) {
        int screenSize = context.getResources().getConfiguration().screenLayout
                & Configuration.SCREENLAYOUT_SIZE_MASK;
        return screenSize >= Configuration.SCREENLAYOUT_SIZE_LARGE;
    }
}
