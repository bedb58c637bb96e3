package ru.privitro.wrs.util;

import android.content.Context;
import android.net.Uri;

import java.io.File;

/**
 * Static access from Java to the file helpers of core.util.files.FileUtil.
 */
public class FileUtil {
    /**
     * Content Uri of a file in the app's storage, to hand to another app (camera, viewer).
     */
    public static Uri getUriFromFile(Context context, File file) {
        return ru.privitro.wrs.core.util.files.FileUtil.INSTANCE.getUriFromFile(context, file);
    }
}
