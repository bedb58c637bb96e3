/*
 * Maps an integer code to a PhotoRequirement; 2 and 1 match their constants, while 0 and any other
 * value, such as -1 or 5, become FORBIDDEN.
 */
@file:JvmName("PhotoRequirementKt")

package ru.privitro.wrs.acceptanceacts.domain.models

val Int.asPhotoRequirement : PhotoRequirement

    get() = when (this) {
        PhotoRequirement.REQUIRED.intVal -> PhotoRequirement.REQUIRED
        PhotoRequirement.MAY_ADD.intVal -> PhotoRequirement.MAY_ADD
        else -> PhotoRequirement.FORBIDDEN
    }
