/*
 * Builds a flat goods record either from a server response or from a locally stored good with its
 * boxes. Remote goods start with zero found and accepted counts and status NEW. Local goods get
 * their counts from box statuses.
 */
package ru.privitro.wrs.acceptancegoods.domain.model

import ru.privitro.wrs.acceptancegoods.common.BoxStatus
import ru.privitro.wrs.acceptancegoods.common.GoodStatus
import ru.privitro.wrs.acceptancegoods.data.local.model.GoodWithBoxesEntity
import ru.privitro.wrs.acceptancegoods.data.remote.model.response.SimpleGoodResponse

data class SimpleGood(
    val name: String,
    val localcode: String,
    val count: Int,
    val countFound: Int,
    val acceptedCount: Int,
    val status: GoodStatus
) {
    companion object {
        private const val DEFAULT_FOUND_COUNT = 0
        private const val DEFAULT_ACCEPTED_COUNT = 0

        fun mapFromRemote(remote: SimpleGoodResponse) =
            SimpleGood(
                name = remote.name,
                localcode = remote.localcode,
                count = remote.count,
                countFound = DEFAULT_FOUND_COUNT,
                acceptedCount = DEFAULT_ACCEPTED_COUNT,
                status = GoodStatus.NEW
            )

        /**
         * count is the number of boxes, countFound counts boxes whose status is not NEW, and
         * acceptedCount counts ACCEPTED boxes, so one NEW box plus one ACCEPTED box gives 2, 1 and
         * 1. The status comes from the entity's getStatus with the given index.
         */
        fun mapFromLocal(local: GoodWithBoxesEntity, index: Int): SimpleGood =
            SimpleGood(
                name = local.good.name,
                localcode = local.good.localcode,
                count = local.boxes.size,
                countFound = local.boxes.count { it.status != BoxStatus.NEW },
                acceptedCount = local.boxes.count { it.status == BoxStatus.ACCEPTED },
                status = local.getStatus(index)
            )
    }
}
