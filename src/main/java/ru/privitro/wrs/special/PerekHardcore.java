package ru.privitro.wrs.special;

import ru.privitro.wrs.lib.BuildConfig;
import ru.privitro.wrs.ui.category.BufferQuestion;
import ru.privitro.wrs.util.PackageUtil;

/**
 * Rules hard-coded for the Perekrestok build of the app.
 */
public class PerekHardcore {

    /**
     * True when the question may not be answered "repair needed" and no days for action may be
     * chosen. Only the Perekrestok build hides the option; every other build keeps it.
     */
    public static boolean hideRepairOption(BufferQuestion question) {
        return PackageUtil.isPerek(BuildConfig.APPLICATION_ID);
    }
}
