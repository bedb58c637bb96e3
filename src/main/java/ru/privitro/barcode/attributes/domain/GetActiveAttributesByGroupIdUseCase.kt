/*
 * Contract for fetching a group's attributes, each with its parameters.
 */
package ru.privitro.barcode.attributes.domain

import ru.privitro.barcode.models.local.AttributeWithParameters

interface GetActiveAttributesByGroupIdUseCase {
    suspend fun execute(groupId: Long): List<AttributeWithParameters>
}
