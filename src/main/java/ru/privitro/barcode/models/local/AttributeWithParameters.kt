/*
 * Room query result that joins an attribute's columns and an optional date with its parameter
 * rows.
 */
package ru.privitro.barcode.models.local

import androidx.room.Relation
import androidx.room.TypeConverters
import java.util.Date
import ru.privitro.barcode.models.AttributeType
import ru.privitro.barcode.models.local.converters.DbAttrTypeConverter
import ru.privitro.barcode.models.local.converters.DbDateConverter

@TypeConverters(DbAttrTypeConverter::class, DbDateConverter::class)
data class AttributeWithParameters(
    var id: Long,
    var groupId: Long,
    var type: AttributeType,
    var name: String,
    var date: Date?,
    var active: Boolean,
) {
    /**
     * Room fills this by a separate query with every ParameterEntity whose attributeId equals this
     * id; groupId is not matched, and the list stays empty when nothing matches.
     */
    @Relation(parentColumn = "id", entityColumn = "attributeId")
    var parameters: List<ParameterEntity> = emptyList()
}
