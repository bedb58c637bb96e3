@file:JvmName("PhotoRequirementKt")

package ru.privitro.wrs.acceptanceacts.domain.models

/**
 * Any value other than 2 or 1, such as 7, maps to FORBIDDEN.
 */
fun getAsPhotoRequirement(from : Int) : PhotoRequirement

    = when (from) {
        PhotoRequirement.REQUIRED.intVal -> PhotoRequirement.REQUIRED
        PhotoRequirement.MAY_ADD.intVal -> PhotoRequirement.MAY_ADD
        else -> PhotoRequirement.FORBIDDEN
    }
