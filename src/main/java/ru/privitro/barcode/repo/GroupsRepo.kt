package ru.privitro.barcode.repo

import ru.privitro.barcode.models.local.AttributeWithParameters
import ru.privitro.barcode.models.local.GroupEntity
import ru.privitro.barcode.models.view.AttributeWithValueSimple
import ru.privitro.barcode.models.view.GroupWithAttributes
import ru.privitro.barcode.models.view.GroupWithSelectedAttributes

interface GroupsRepo {

    suspend fun getGroupsWithAttributes(): List<GroupWithAttributes>

    suspend fun getAttributesWithParametersById(id: Long): List<AttributeWithParameters>

    suspend fun getGroup(id: Long): GroupEntity

    /**
     * Resolves the given attribute and optional parameter ids within the group into full entities.
     */
    suspend fun getGroupWithSelectedAttrs(id: Long, attributes: List<AttributeWithValueSimple>): GroupWithSelectedAttributes
}
