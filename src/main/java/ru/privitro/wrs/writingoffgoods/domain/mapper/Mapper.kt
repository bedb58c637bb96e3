/*
 * Converts remote response models into UI models through mapToUI overloads, each chosen by its
 * argument types. Every call builds a new object and keeps no state.
 */
package ru.privitro.wrs.writingoffgoods.domain.mapper

import ru.privitro.wrs.writingoffgoods.domain.model.remote.GoodsInfoResponse
import ru.privitro.wrs.writingoffgoods.domain.model.remote.GoodsItemResponse
import ru.privitro.wrs.writingoffgoods.domain.model.remote.RfcWriteOffResponse
import ru.privitro.wrs.writingoffgoods.domain.model.remote.WriteOffReason
import ru.privitro.wrs.writingoffgoods.domain.model.ui.ConfirmWriteOffReason
import ru.privitro.wrs.writingoffgoods.domain.model.ui.ErrorItemUI
import ru.privitro.wrs.writingoffgoods.domain.model.ui.GoodsInfo
import ru.privitro.wrs.writingoffgoods.domain.model.ui.ReasonItem
import ru.privitro.wrs.writingoffgoods.domain.model.ui.SearchGoods

object Mapper {
    /**
     * Quantity, storage conditions and country from the response are not copied into GoodsInfo.
     */
    fun mapToUI(item: GoodsInfoResponse): GoodsInfo {
        return GoodsInfo(
            name = item.name,
            localCode = item.localCode,
            leftover = item.leftover,
            price = item.price
        )
    }

    fun mapToUI(item: GoodsItemResponse): SearchGoods {
        return SearchGoods(
            name = item.name,
            localCode = item.localCode
        )
    }

    /**
     * Calls with no second argument or with a Boolean resolve here, and the reason starts
     * unselected. An Int argument picks the confirm overload below instead.
     */
    fun mapToUI(item: WriteOffReason, isSelected: Boolean = false): ReasonItem {
        return ReasonItem(
            id = item.id,
            name = item.name,
            isSelected = isSelected
        )
    }

    /**
     * The count is copied into the confirmation item as given, without checks.
     */
    fun mapToUI(item: WriteOffReason, count: Int): ConfirmWriteOffReason {
        return ConfirmWriteOffReason(
            id = item.id,
            name = item.name,
            count = count
        )
    }

    /**
     * Eleven zeros are prepended to the code, so "123" becomes "00000000000123"; the error text
     * passes through unchanged.
     */
    fun mapToUI(item: RfcWriteOffResponse.ErrorItem) : ErrorItemUI{
        return ErrorItemUI(
            localCode = "00000000000" + item.localCode,
            textError = item.textError
        )
    }
}
