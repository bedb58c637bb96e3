/*
 * Holds the query values for getBanners; platform defaults to ANDROID, so callers supply only the
 * rest.
 */
package ru.privitro.wrs.ui.list.data.network

data class BannersContentRequest(
    val platform: String = DEVICE_TYPE_ANDROID,
    val balanceUnit: String,
    val bannerBlocks: List<String>,
    val date: String,
) {
    private companion object {
        private const val DEVICE_TYPE_ANDROID = "ANDROID"
    }
}
