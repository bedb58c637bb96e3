/*
 * Holds a shop's id, sap and locality, built from a Store.
 */
package ru.privitro.wrs.supplies.domain.model

import ru.privitro.wrs.orgstruct.domain.model.entity.Store

data class Shop(
    val id: Int,
    val sap: String,
    val locality: String
) {
    companion object {
        /**
         * Copies the three fields one to one.
         */
        fun mapFromLocal(entity: Store): Shop {
            return Shop(entity.id, entity.sap, entity.locality)
        }
    }
}
