/*
 * Bundles optional user and shop coordinate pairs, shop name and address, the allowed range and an
 * out-of-range flag, with a mode defaulting to blocking.
 */
package ru.privitro.wrs.locationConfirmation.domain.model

data class LocationDto(
    val userLatLng: Pair<Double, Double>? = null,
    val shopLatLng: Pair<Double, Double>? = null,

    val shopName: String? = null,
    val shopAddress: String? = null,
    val acceptableRange: Int,
    val isOutOfRange: Boolean,
    val mode: Mode = Mode.MODE_BLOCKING
) {
    enum class Mode(val value: Int) {
        MODE_WARNING(1),
        MODE_BLOCKING(2);

        companion object {
            /**
             * Unknown numbers give null, e.g. from(3).
             */
            fun from(findValue: Int): Mode? = values().find { it.value == findValue }
        }
    }
}
