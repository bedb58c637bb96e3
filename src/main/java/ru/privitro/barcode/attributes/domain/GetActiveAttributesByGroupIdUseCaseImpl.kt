/*
 * Implements that contract by passing the group id straight to GroupsDao, so the result and its
 * order are exactly what the DAO query returns.
 */
package ru.privitro.barcode.attributes.domain

import ru.privitro.barcode.models.local.AttributeWithParameters
import ru.privitro.barcode.repo.local.GroupsDao

class GetActiveAttributesByGroupIdUseCaseImpl(
    private val groupsDao: GroupsDao
) : GetActiveAttributesByGroupIdUseCase {
    override suspend fun execute(groupId: Long): List<AttributeWithParameters> {
        return groupsDao.getAttributesWithParametersByGroupId(groupId)
    }
}
