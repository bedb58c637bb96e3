/*
 * Models one application status option in a filter, with its selection flag.
 */
package ru.privitro.wrs.documentapplications.domain.models

/**
 * Being a data class, equality also compares the mutable isSelected, so toggling it changes
 * equality.
 */
data class FilterApplicationStatus (
        val id:Int, val name:String, val category:String,
        var isSelected:Boolean = false
)
