/*
 * Gson order-creation result: a success flag plus a message field named messageBs64.
 */
package ru.privitro.wrs.goodsordering.domain.model.remote

import androidx.annotation.Keep

@Keep
data class CreateOrderResponse(val success: Boolean, val messageBs64: String)
