/*
 * Contract for building a group-with-attributes view from product info.
 */
package ru.privitro.barcode.attributes.domain

import ru.privitro.barcode.models.view.GroupWithAttributes
import ru.privitro.barcode.models.view.ProductInfo

interface GetGroupWithAttributesUseCase {
    suspend fun execute(info: ProductInfo): GroupWithAttributes
}
