/*
 * Turns the parsed response into display entries. Categories that share a first group are
 * collected under one group entry, and categories with no groups become standalone entries. Items
 * without an id or name are dropped, and a missing description or help text becomes empty.
 */
package ru.privitro.wrs.support.category.data

import ru.privitro.wrs.support.category.data.api.response.CategoryDTO
import ru.privitro.wrs.support.category.data.api.response.RequestCategoriesDTO
import ru.privitro.wrs.support.category.domain.models.Category
import ru.privitro.wrs.support.category.domain.models.GroupOrSingleCategory

fun RequestCategoriesDTO.toGroupOrSingleCategoryList(): List<GroupOrSingleCategory> {
    // mutableMapOf keeps insertion order, so groups come out in the order they first appear.
    val groupedCategoriesMap = mutableMapOf<Long, GroupOrSingleCategory>()
    val singleCategories = mutableListOf<GroupOrSingleCategory>()

    categoryTypes?.forEach { category ->
        val groups = category.groups
        if (groups.isNullOrEmpty()) {
            val id = category.id
            val name = category.name
            if (id != null && name != null) {
                singleCategories += GroupOrSingleCategory(
                    id,
                    name,
                    listOf(),
                    true
                )
            }
        } else {
            // A category is filed only under its first group
            val group = groups.firstOrNull()
            val groupId = group?.id
            val groupName = group?.name
            if (groupId != null && groupName != null) {
                // Reuses the entry for a group seen earlier. The cast below holds because every
                // entry in this map is built here with a mutable list.
                val groupOrSingleCategory = groupedCategoriesMap[groupId] ?: GroupOrSingleCategory(
                    groupId,
                    groupName,
                    mutableListOf()
                )
                // The entry is stored even when toCategory returns null and the add is skipped, so
                // a group can end up with no categories.
                groupedCategoriesMap[groupId] =
                    groupOrSingleCategory.apply {
                        (this.categories as MutableList<Category>).add(category.toCategory() ?: return@apply)
                    }
            }
        }
    }

    // For example, [A in group 5, B ungrouped, C in group 5] gives [group 5 with A and C, B].
    return groupedCategoriesMap.values.toList() + singleCategories
}

private fun CategoryDTO.toCategory(): Category? {
    val id = this.id ?: return null
    val name = this.name ?: return null
    return Category(
        id,
        name,
        this.description ?: "",
        this.helpText ?: ""
    )
}
