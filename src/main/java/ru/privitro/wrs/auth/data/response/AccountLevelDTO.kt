/*
 * Wraps one nullable level string, which Gson fills from the key "level".
 */
package ru.privitro.wrs.auth.data.response

import com.google.gson.annotations.SerializedName

data class AccountLevelDTO(
    @SerializedName("level")
    val level: String?
)
