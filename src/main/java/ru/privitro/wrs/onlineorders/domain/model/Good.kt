/*
 * Represents an order item, built from a remote good response by copying its fields one to one.
 */
package ru.privitro.wrs.onlineorders.domain.model

import ru.privitro.wrs.onlineorders.data.remote.model.GoodResponse

data class Good(
    val localCode: String,
    val name: String,
    val comment: String?,
    val price: Double,
    val count: Int
) {
    companion object {
        /**
         * A missing name becomes an empty string, while the comment stays nullable.
         */
        fun mapFromRemote(remote: GoodResponse) =
            Good(
                remote.localCode,
                remote.name ?: "",
                remote.comment,
                remote.price,
                remote.count
            )
    }
}
