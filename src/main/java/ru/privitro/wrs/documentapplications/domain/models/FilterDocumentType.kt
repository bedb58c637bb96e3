/*
 * Models one document type option in a filter, with its selection flag.
 */
package ru.privitro.wrs.documentapplications.domain.models

/**
 * isSelected defaults to false and is var, so selection changes the same instance.
 */
data class FilterDocumentType (
        val id: Int,
        val name: String,
        var isSelected: Boolean = false
)
