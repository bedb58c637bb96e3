/*
 * Maps each geo-check outcome to a lowercase text; valueOfText scans every constant for a match
 * and returns null when none exists.
 */
package ru.privitro.wrs.core.net.model

enum class GeoCheck(val text: String) {
    IGNORE("ignore"),
    ACCEPT("accept"),
    DECLINE("decline");
    override fun toString(): String {
        return text
    }

    companion object {
        @JvmStatic
        fun valueOfText(text: String): GeoCheck? {
            for (value in values()) {
                if (value.text == text) {
                    return value
                }
            }
            return null
        }
    }
}
