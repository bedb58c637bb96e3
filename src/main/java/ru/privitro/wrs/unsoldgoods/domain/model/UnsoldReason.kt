/*
 * Wraps a reason string, copied from an UnsoldReasonEntity by mapFromLocal.
 */
package ru.privitro.wrs.unsoldgoods.domain.model

import ru.privitro.wrs.unsoldgoods.data.local.model.UnsoldReasonEntity

data class UnsoldReason(val reason: String) {
    companion object {
        fun mapFromLocal(local: UnsoldReasonEntity) = UnsoldReason(local.reason)
    }
}
