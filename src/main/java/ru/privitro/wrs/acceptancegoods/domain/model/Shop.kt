/*
 * Domain shop copied field by field from an orgstruct Store entity.
 */
package ru.privitro.wrs.acceptancegoods.domain.model

import ru.privitro.wrs.orgstruct.domain.model.entity.Store

data class Shop(
    val id: Int,
    val sap: String,
    val locality: String,
) {
    companion object {
        /**
         * Maps one Store to a Shop, keeping only id, sap and locality.
         */
        fun mapFromLocal(entity: Store): Shop {
            return Shop(
                id = entity.id,
                sap = entity.sap,
                locality = entity.locality
            )
        }
    }
}
