/*
 * Gson body carrying a single touchUid string for fingerprint authentication.
 */
package ru.privitro.wrs.core.net.model

import com.google.gson.annotations.SerializedName

data class FingerprintAuthModel(
    @SerializedName("touchUid")
    val touchUid: String
)
