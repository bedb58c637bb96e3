/*
 * Holds the request-category screen state for one portal key with Orbit MVI. On creation it loads
 * the categories once and fills both the full and the filtered list, or posts the error as a
 * snackbar. search then filters the full list locally and stores the query with the result.
 */
package ru.privitro.wrs.support.category.presentation.viewmodel

import androidx.lifecycle.ViewModel
import org.orbitmvi.orbit.Container
import org.orbitmvi.orbit.ContainerHost
import org.orbitmvi.orbit.syntax.simple.intent
import org.orbitmvi.orbit.syntax.simple.postSideEffect
import org.orbitmvi.orbit.syntax.simple.reduce
import org.orbitmvi.orbit.syntax.simple.subIntent
import org.orbitmvi.orbit.viewmodel.container
import ru.privitro.wrs.core.ui.CommonSideEffect
import ru.privitro.wrs.support.R
import ru.privitro.wrs.support.category.domain.usecases.GetRequestCategoriesUseCase
import ru.privitro.wrs.support.category.presentation.state.RequestCategoryState

class RequestCategoryViewModel(
    private val portalKey: String,
    private val getRequestCategoriesUseCase: GetRequestCategoriesUseCase
) : ViewModel(),
    ContainerHost<RequestCategoryState, CommonSideEffect> {

    /**
     * onCreate runs fetchCategories when the container is created, so loading starts without a
     * call from the screen.
     */
    override val container: Container<RequestCategoryState, CommonSideEffect> =
        container<RequestCategoryState, CommonSideEffect>(
            initialState = RequestCategoryState(),
            onCreate = { fetchCategories() }
        )

    private suspend fun fetchCategories() = subIntent {
        reduce { state.copy(isLoading = true) }
        val result = getRequestCategoriesUseCase.execute(portalKey)
        result.onSuccess { categoriesList ->
            reduce {
                state.copy(
                    categoryList = categoriesList,
                    filteredCategoryList = categoriesList,
                    isLoading = false
                )
            }
        }
        // A failure keeps the existing lists; a null message falls back to the generic string
        // resource.
        result.onFailure { error ->
            if (error.message == null) {
                postSideEffect(
                    CommonSideEffect.Snackbar(
                        messageResId = R.string.core_unknown_error
                    )
                )
            } else {
                postSideEffect(
                    CommonSideEffect.Snackbar(
                        textMessage = error.message
                    )
                )
            }
            // isLoading is cleared after the snackbar is posted.
            reduce { state.copy(isLoading = false) }
        }
    }

    fun search(newText: String) = intent {
        // A parent stays in the list whole when it or any child matches: query "net" keeps parent
        // "Printers" with all its children if one child is "Network". An empty query keeps every
        // category.
        val filteredList = state.categoryList.filter { cat ->
            // Поиск по родительскому разделу
            cat.name.contains(newText, true)
                    ||
                    // или по детям
                    cat.categories.any {
                        // The true argument makes the match ignore case.
                        it.name.contains(newText, true)
                    }
        }
        reduce {
            state.copy(
                searchText = newText,
                filteredCategoryList = filteredList
            )
        }
    }
}
