/*
 * Converts a remote StoreResponse into a local Store entity.
 */
package ru.privitro.wrs.orgstruct.domain.mapper

import ru.privitro.wrs.orgstruct.domain.model.entity.Store
import ru.privitro.wrs.orgstruct.domain.model.remote.StoreResponse

object StoreMapper {
    fun mapToLocal(store: StoreResponse) = Store(store.id, store.sap, store.locality, store.address).apply {
        // type lives outside the constructor, so it is copied after construction.
        type = store.type
    }
}
