/*
 * Builds group views from the local DAO. It can return all groups with their attributes, a single
 * group, or a group joined with chosen attribute values. For the full list, groups and attributes
 * are each fetched once and matched in memory by groupId. The selected-attributes path looks up
 * each attribute and parameter in turn. A missing group or attribute raises a plain Exception
 * naming the id.
 */
package ru.privitro.barcode.repo

import ru.privitro.barcode.common.findAll
import ru.privitro.barcode.models.local.AttributeWithParameters
import ru.privitro.barcode.models.local.GroupEntity
import ru.privitro.barcode.models.local.ParameterEntity
import ru.privitro.barcode.models.view.AttributeWithSelectedParameter
import ru.privitro.barcode.models.view.AttributeWithValueSimple
import ru.privitro.barcode.models.view.GroupWithAttributes
import ru.privitro.barcode.models.view.GroupWithSelectedAttributes
import ru.privitro.barcode.repo.local.GroupsDao

class GroupsRepoImpl(
    private val groupsDao: GroupsDao
) : GroupsRepo {

    override suspend fun getGroupsWithAttributes(): List<GroupWithAttributes> {
        // Sorting both lists by name puts the groups in name order and feeds each group's
        // attribute match name-ordered input.
        val attrs = groupsDao.getAttributesWithParameters().sortedBy { it.name }
        val groups = groupsDao.getGroups().sortedBy { it.name }
        val list = mutableListOf<GroupWithAttributes>()

        for (group in groups) {
            // Attributes are picked for this group by comparing their groupId with the group's id.
            val items = findAll(attrs) {
                it.groupId == group.id
            }
            list.add(
                GroupWithAttributes(group.id, group.name, items)
            )
        }

        return list
    }

    override suspend fun getAttributesWithParametersById(id: Long): List<AttributeWithParameters> {
        return groupsDao.getAttributesWithParametersByGroupId(id)
    }

    override suspend fun getGroup(id: Long): GroupEntity {
        return groupsDao.getGroupById(id) ?: throw Exception("group with id = $id does not exist!")
    }

    override suspend fun getGroupWithSelectedAttrs(id: Long, attributes: List<AttributeWithValueSimple>): GroupWithSelectedAttributes {
        // Same missing-group failure as getGroup, checked before any attribute lookups.
        val group = groupsDao.getGroupById(id) ?: throw Exception("group with id = $id does not exist!")
        val items = attributes.map {
            val attr = groupsDao.getAttributeById(it.attrId, id)
            var param: ParameterEntity? = null
            // The parameter is optional: with no paramId the result carries a null parameter. The
            // lookup is scoped to the attribute id, so a parameter belonging to another attribute
            // is not matched.
            if (it.paramId != null) {
                param = groupsDao.getParameterById(it.paramId.toLong(), it.attrId)
            }
            // Fails on the first unknown attribute, so no partial result is returned. An empty
            // attributes list yields the group with no items.
            if (attr == null) {
                throw Exception("attribute with id = ${it.attrId}, groupId = $id does not exists!")
            }
            AttributeWithSelectedParameter(attr.id, attr.name, attr.type, param, it.dateValue)
        }
        return GroupWithSelectedAttributes(group.id, group.name, items)
    }

}
