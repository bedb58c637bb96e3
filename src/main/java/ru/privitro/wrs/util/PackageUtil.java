/*
 * Classifies a package name by substring: each predicate is false for null or empty input and
 * otherwise true when the name contains its fixed marker anywhere, so one name can match several
 * predicates. isPereksrestok and isPerek use the same marker and always agree.
 */
package ru.privitro.wrs.util;

import android.text.TextUtils;

public class PackageUtil {

    private final static String carousel_name = "carousel";
    private final static String perekrestok_name = "perekrestok";
    private final static String fixprice_name = "fixprice";
    /**
     * Only two letters, so any name containing that pair anywhere, even inside a longer word,
     * satisfies isMd.
     */
    private final static String md_name = "md";
    private final static String eldorado_name = "eldorado";

    public static boolean isCarousel(String packageName){
        return !TextUtils.isEmpty(packageName) && packageName.contains(carousel_name);
    }

    public static boolean isPereksrestok(String packageName){
        return !TextUtils.isEmpty(packageName) && packageName.contains(perekrestok_name);
    }

    public static boolean isPerek(String pn){
        return !TextUtils.isEmpty(pn) && pn.contains(perekrestok_name);
    }

    public static boolean isMd(String packageName) {
        return !TextUtils.isEmpty(packageName) && packageName.contains(md_name);
    }

    public static boolean isEldorado(String packageName) {
        return !TextUtils.isEmpty(packageName) && packageName.contains(eldorado_name);
    }
}
