/*
 * Checks whether a nullable string is null or has zero length.
 */
package ru.privitro.wrs.util

class StringsUtil {
    companion object {
        @JvmStatic
        fun isEmpty(s: String?): Boolean {
            return s == null || s.length == 0
        }
    }
}
