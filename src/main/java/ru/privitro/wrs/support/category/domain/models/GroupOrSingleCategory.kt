/*
 * A named set of categories; isSingle defaults to false when omitted.
 */
package ru.privitro.wrs.support.category.domain.models

data class GroupOrSingleCategory(
    val id: Long,
    val name: String,
    val categories: List<Category>,
    val isSingle: Boolean = false
)
