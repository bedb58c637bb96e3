/*
 * Request body for replacing an FCM device token; Gson writes each property under its
 * SerializedName key, e.g. newToken as newDeviceToken.
 */
package ru.privitro.wrs.data.rest.request

import com.google.gson.annotations.SerializedName

data class FirebaseTokenRequestDTO(
    /**
     * Новый токен, выданный FCM
     */
    @SerializedName("newDeviceToken")
    val newToken: String? = null,
    /**
     * Старый токен FCM
     */
    @SerializedName("oldDeviceToken")
    val oldToken: String? = null,
    /**
     * Имя устройства
     */
    @SerializedName("deviceName") val deviceInfo: String,
    /**
     * Тип устройства
     */
    @SerializedName("deviceType")
    val deviceType: String = DEVICE_TYPE_ANDROID
) {
    private companion object {
        /**
         * Default deviceType value, used whenever a caller omits that argument.
         */
        const val DEVICE_TYPE_ANDROID = "ANDROID"
    }
}
