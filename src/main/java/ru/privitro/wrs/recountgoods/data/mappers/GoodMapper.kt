/*
 * Converts goods between the local database entity, the domain model, the network DTOs and the
 * send screen's UI item. The write-off quantity is never copied from the source object. Each
 * mapping into domain or request form recomputes it from the shelf counts and leftover through
 * calculateWriteOffQuantity.
 */
package ru.privitro.wrs.recountgoods.data.mappers

import kotlin.math.max
import ru.privitro.wrs.core.model.task.GoodEntity
import ru.privitro.wrs.core.net.model.tasks.GoodWithLeftoverResponse
import ru.privitro.wrs.recountgoods.data.remote.model.GoodDetailsResponseDto
import ru.privitro.wrs.recountgoods.domain.model.GoodWithLeftover
import ru.privitro.wrs.recountgoods.ui.sendGoods.GoodWithLeftoverUI

class GoodMapper {

    /**
     * leftover is converted with toLong here and back with toFloat in domainToEntity, so any
     * fractional part of the stored value is dropped on the way in.
     */
    fun entityToDomain(entity: GoodEntity): GoodWithLeftover {
        return GoodWithLeftover(
            id = entity.id,
            responseId = entity.responseId,
            name = entity.name,
            localCode = entity.localCode,
            leftover = entity.leftover.toLong(),
            quantity = entity.quantity,
            total = entity.total,
            inShop = entity.inShop,
            inStock = entity.inStock,
            isManual = entity.isManual,
            authorId = entity.authorId,
            quantityToWriteOff = calculateWriteOffQuantity(entity.inShop, entity.inStock, entity.leftover.toLong())
        )
    }

    fun entityToResponse(entity: GoodEntity): GoodWithLeftoverResponse {
        return GoodWithLeftoverResponse(
            responseId = entity.responseId,
            name = entity.name,
            localCode = entity.localCode,
            leftover = entity.leftover,
            quantity = entity.quantity,
            authorId = entity.authorId,
            inShop = entity.inShop,
            inStock = entity.inStock,
            total = entity.total,
            quantityWriteOff = calculateWriteOffQuantity(entity.inShop, entity.inStock, entity.leftover.toLong())
        )
    }

    /**
     * quantityToWriteOff is not passed to the entity; it is recalculated the next time the entity
     * is mapped out.
     */
    fun domainToEntity(domain: GoodWithLeftover): GoodEntity {
        return GoodEntity(
            id = domain.id,
            responseId = domain.responseId,
            name = domain.name,
            localCode = domain.localCode,
            leftover = domain.leftover.toFloat(),
            quantity = domain.quantity,
            inShop = domain.inShop,
            inStock = domain.inStock,
            total = domain.total,
            isManual = domain.isManual,
            authorId = domain.authorId
        )
    }

    fun responseToDomain(
        goodResponse: GoodDetailsResponseDto,
        goodId: Long,
        authorId: Long
    ): GoodWithLeftover {
        // A missing leftover, name or quantity becomes 0, an empty string or 0. The good is marked
        // manual and has no shop or stock counts, so its write-off equals the whole leftover.
        val leftover = goodResponse.leftover ?: 0L
        return GoodWithLeftover(
            responseId = goodId,
            name = goodResponse.name ?: "",
            localCode = goodResponse.localCode,
            leftover = leftover,
            inShop = null,
            inStock = null,
            quantity = goodResponse.quantity ?: 0,
            total = null,
            isManual = true,
            authorId = authorId,
            quantityToWriteOff = calculateWriteOffQuantity(null, null, leftover)
        )
    }

    fun domainToUI(domain: GoodWithLeftover, itemPosition: Int): GoodWithLeftoverUI {
        return GoodWithLeftoverUI(
            sequenceNumber = itemPosition,
            id = domain.id,
            localCode = domain.localCode,
            localCodeWithoutZeros = domain.localCodeWithoutZeros,
            name = domain.name,
            quantityToWriteOff = domain.quantityToWriteOff
        )
    }

    /**
     * Counts a missing shop or stock value as zero and never returns less than zero. For example,
     * inShop 3, inStock 2 and leftover 10 give 5, while leftover 4 gives max(-1, 0) = 0.
     */
    private fun calculateWriteOffQuantity(
        inShop: Int?,
        inStock: Int?,
        leftover: Long
    ): Int {
        val total = (inShop ?: 0) + (inStock ?: 0)
        return max(leftover.toInt() - total, 0)
    }
}
