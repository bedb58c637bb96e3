/*
 * Domain model for one selectable category with its display texts.
 */
package ru.privitro.wrs.support.category.domain.models

data class Category(
    val id: Long,
    val name: String,
    val description: String,
    val helpText: String,
)
