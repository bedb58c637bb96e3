/*
 * Moshi adapter storing PhotoRequirement as an integer. Reading goes through asPhotoRequirement
 * and writing through intVal, and null passes through both ways.
 */
package ru.privitro.wrs.acceptanceacts.data.network.adapters

import com.squareup.moshi.FromJson
import com.squareup.moshi.ToJson
import ru.privitro.wrs.acceptanceacts.domain.models.PhotoRequirement
import ru.privitro.wrs.acceptanceacts.domain.models.asPhotoRequirement

class PhotoRequirementAdapter {
    @FromJson
    fun fromJson(integer: Int?): PhotoRequirement? {
        return integer?.asPhotoRequirement
    }

    @ToJson
    fun toJson(requirement: PhotoRequirement?): Int? {
        return requirement?.intVal
    }
}
