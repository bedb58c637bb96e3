/*
 * Keeps the goods picker's search text and turns it into a paged list of goods, and records the
 * good the user picks. Input from processUserInput either stores a search string or sets the
 * chosen good. The goods flow asks the use case for a new paging stream each time the stored
 * search changes. search(flow) is a second way in: it debounces an outside text flow and applies
 * the same length rule.
 */
package ru.privitro.wrs.inventory.ui.goodsSelect

import androidx.lifecycle.ViewModel
import androidx.paging.PagingData
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.FlowPreview
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.debounce
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.flatMapLatest
import ru.privitro.wrs.inventory.domain.model.Good
import ru.privitro.wrs.inventory.domain.model.GoodSelectUserInput
import ru.privitro.wrs.inventory.ui.goodsSelect.usecases.GetGoodDataUseCase

class GoodSelectViewModel(private val getGoodDataUseCase: GetGoodDataUseCase) : ViewModel() {
    companion object {
        private const val MIN_SEARCH_CHARACTERS = 3
        private const val SEARCH_TIME = 300L
    }

    private val _search = MutableStateFlow("")
    val search = _search.asStateFlow()

    @OptIn(ExperimentalCoroutinesApi::class)
    val goods: Flow<PagingData<Good>> = search.flatMapLatest { search ->
        getGoodDataUseCase.execute(search)
    }

    private val _nextFragmentEvent = MutableStateFlow<Good?>(null)
    val nextFragmentEvent = _nextFragmentEvent.asStateFlow()

    fun processUserInput(input: GoodSelectUserInput) {
        when (input) {
            is GoodSelectUserInput.SearchGoodSelect -> searchGoodSelect(input)
            is GoodSelectUserInput.SelectGood -> selectGood(input)
        }
    }

    private fun selectGood(good: GoodSelectUserInput.SelectGood) {
        _nextFragmentEvent.value = good.good
    }

    private fun searchGoodSelect(select: GoodSelectUserInput.SearchGoodSelect) {
        // Empty text clears the filter, and three or more characters start a search. With one or
        // two characters, such as "ab", nothing is stored and the previous query stays.
        if (select.text.isEmpty() || select.text.length >= MIN_SEARCH_CHARACTERS) {
            _search.value = select.text
        }
    }

    @OptIn(FlowPreview::class)
    suspend fun search(flow: StateFlow<String>) {
        // The value must hold for 300 ms and differ from the last one. Because a StateFlow never
        // completes, this call suspends until its coroutine is cancelled.
        flow
            .debounce(SEARCH_TIME)
            .distinctUntilChanged()
            .collect {
                if (it.isEmpty() || it.length >= MIN_SEARCH_CHARACTERS) {
                    _search.value = it
                }
            }
    }

    fun clearText() {
        _search.value = ""
    }
}
