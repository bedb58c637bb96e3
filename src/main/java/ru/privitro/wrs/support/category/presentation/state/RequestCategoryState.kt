/*
 * Holds the category screen's search text, its full and filtered category lists, and a loading
 * flag.
 */
package ru.privitro.wrs.support.category.presentation.state

import ru.privitro.wrs.support.category.domain.models.GroupOrSingleCategory

data class RequestCategoryState(
    val searchText: String = "",
    val categoryList: List<GroupOrSingleCategory> = listOf(),
    val filteredCategoryList: List<GroupOrSingleCategory> = listOf(),
    val isLoading : Boolean = false,
)
