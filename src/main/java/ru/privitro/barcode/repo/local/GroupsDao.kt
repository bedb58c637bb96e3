/*
 * Room data-access interface for the local catalogue of groups, their attributes and the
 * attributes' parameters. Reads keep only rows whose active flag is 1, except the two group
 * queries, which return every row. Writes take whole lists and overwrite rows whose keys already
 * exist, so syncing the same data again updates it rather than failing.
 */
package ru.privitro.barcode.repo.local

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import ru.privitro.barcode.models.local.AttributeEntity
import ru.privitro.barcode.models.local.AttributeWithParameters
import ru.privitro.barcode.models.local.GroupEntity
import ru.privitro.barcode.models.local.ParameterEntity

@Dao
interface GroupsDao {

    @Query("select * from groups")
    fun getGroups(): List<GroupEntity>

    /**
     * Returns only active attributes, across every group, as AttributeWithParameters values.
     */
    @Query("select * from attributes where active = 1")
    fun getAttributesWithParameters(): List<AttributeWithParameters>

    @Query("select * from attributes where groupId = :groupId and active = 1")
    fun getAttributesWithParametersByGroupId(groupId: Long): List<AttributeWithParameters>

    /**
     * The row must match both ids and be active; otherwise null is returned.
     */
    @Query("select * from attributes where id = :attributeId and groupId = :groupId and active = 1")
    fun getAttributeById(attributeId: Long, groupId: Long): AttributeEntity?

    @Query("select * from parameters where id = :parameterId and attributeId = :attributeId and active = 1")
    fun getParameterById(parameterId: Long, attributeId: Long): ParameterEntity?

    @Query("select * from groups where id = :groupId")
    fun getGroupById(groupId: Long): GroupEntity?

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insertGroups(products: List<GroupEntity>)

    /**
     * REPLACE means an incoming row whose key already exists overwrites the stored row instead of
     * raising a conflict.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insertAttributes(attributes: List<AttributeEntity>)

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insertParameters(attributes: List<ParameterEntity>)
}
