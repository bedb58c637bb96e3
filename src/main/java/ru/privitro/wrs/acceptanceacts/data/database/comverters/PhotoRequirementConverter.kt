/*
 * Lets Room store PhotoRequirement values in an Int column, converting in both directions for
 * reads and writes.
 */
package ru.privitro.wrs.acceptanceacts.data.database.comverters

import androidx.room.TypeConverter
import ru.privitro.wrs.acceptanceacts.domain.models.PhotoRequirement
import ru.privitro.wrs.acceptanceacts.domain.models.asPhotoRequirement

class PhotoRequirementConverter {
    @TypeConverter
    fun fromInt(integer: Int?): PhotoRequirement? {
        // A null column value stays null through the safe call.
        return integer?.asPhotoRequirement
    }

    @TypeConverter
    fun photoRequirementToInt(requirement: PhotoRequirement?): Int? {
        return requirement?.intVal
    }
}
