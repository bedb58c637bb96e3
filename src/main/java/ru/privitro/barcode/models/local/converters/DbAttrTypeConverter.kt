/*
 * Room converters that store AttributeType as its enum constant name and read it back.
 */
package ru.privitro.barcode.models.local.converters

import androidx.room.TypeConverter
import ru.privitro.barcode.models.AttributeType

class DbAttrTypeConverter {
    @TypeConverter
    fun fromAttributeType(attrType: AttributeType): String{
        return attrType.name
    }

    @TypeConverter
    fun toAttributeType(attrTypeName: String): AttributeType{
        // Throws IllegalArgumentException if the stored text matches no constant, such as a
        // renamed one.
        return AttributeType.valueOf(attrTypeName)
    }
}
