/*
 * Drives the step where the user picks supplies for a car registration. Supplies are held in a
 * TreeMap keyed by supply number inside _supplies. The map is seeded from the host view model's
 * cache or loaded through the interactor, and every click replaces the whole map.
 * filteredSuppliesToResult combines the debounced query, the map, the load result and the chosen
 * flow type into the visible list, and keeps that list in _filteredList for select-all. save
 * writes the selected supplies through the interactor and, on success, moves the host to the car
 * info step.
 */
package ru.privitro.wrs.supplies.ui.registerCar.stepSelectSupplies

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import java.util.Locale
import java.util.TreeMap
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.debounce
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.flow.update
import ru.privitro.wrs.core.livedata.Result
import ru.privitro.wrs.supplies.R
import ru.privitro.wrs.supplies.domain.interactors.RegistrationsInteractor
import ru.privitro.wrs.supplies.domain.model.SimpleSupply
import ru.privitro.wrs.supplies.domain.model.TypeFlow
import ru.privitro.wrs.supplies.ui.presentation.state.FilteredSuppliesToResult
import ru.privitro.wrs.supplies.ui.registerCar.RegisterCarHostViewModel

class StepSelectSuppliesViewModel(
    private val sharedViewModel: RegisterCarHostViewModel,
    private val interactor: RegistrationsInteractor,
    private val dispatcher: CoroutineDispatcher = Dispatchers.IO
) : ViewModel() {

    private val registrationId = sharedViewModel.registrationId

    /**
     * Starts as Success, so when the map is filled from the cache and no load runs, the list is
     * still shown.
     */
    private val _suppliesResult = MutableStateFlow<Result<Unit>>(Result.Success(Unit))
    val suppliesResult: StateFlow<Result<Unit>> = _suppliesResult.asStateFlow()

    private val _supplies = MutableStateFlow<TreeMap<String, SimpleSupply>>(TreeMap())
    private val searchQuery = MutableStateFlow("")

    private val _saveError = MutableSharedFlow<Int>()
    val saveError: SharedFlow<Int> = _saveError

    private val _currentFlow = MutableStateFlow(TypeFlow.RECIPIENT)

    /**
     * Looks at the whole map, so supplies hidden by the query or flow filter still enable saving.
     */
    val saveButtonEnabled = _supplies.map { data ->
        data.any { it.value.selected }
    }

    /**
     * Written only inside the combine lambda. It changes only while filteredSuppliesToResult has a
     * subscriber, and select-all acts on the last list computed.
     */
    private var _filteredList = listOf<SimpleSupply>()
    val filteredSuppliesToResult = combine(
        searchQuery.debounce(SEARCH_TIME),
        _supplies,
        _suppliesResult,
        _currentFlow
    ) { query, data, result, typeFlow ->
        val selectedSupply = data.values.firstOrNull { it.selected }

        // The query is a case-insensitive substring of any of five fields; an empty query matches
        // every supply. For example, query "12" matches number "A-0123".
        val filteredList = filterSuppliesByTypeFlow(data, typeFlow).values.filter { supply ->
            val matchesQuery = listOf(
                supply.number,
                supply.invoiceNumber,
                supply.orderNumber.orEmpty(),
                supply.provider.orEmpty(),
                supply.registryInvoiceNumber.orEmpty()
            ).any { it.lowercase(Locale.getDefault()).contains(query.lowercase(Locale.getDefault())) }

            // Once a supply is selected, only supplies with the same driver, car and flow stay listed
            val sameAsSelected = selectedSupply == null ||
                    supply.driverFullName == selectedSupply.driverFullName &&
                    supply.typeFlow == selectedSupply.typeFlow &&
                    supply.driverNumberPhone == selectedSupply.driverNumberPhone &&
                    supply.carNumber == selectedSupply.carNumber &&
                    supply.carBrand == selectedSupply.carBrand

             matchesQuery && sameAsSelected
        }.sortedByDescending { item -> item.date }

        _filteredList = filteredList

        // The list is shown only after a successful load. The select-all button needs both a
        // non-empty query and at least one match.
        FilteredSuppliesToResult(
            data = filteredList,
            isSuccess = result is Result.Success,
            needSelectAll = query.isNotEmpty() && filteredList.isNotEmpty()
        )
    }.stateIn(viewModelScope, SharingStarted.WhileSubscribed(), FilteredSuppliesToResult(emptyList(), false, false))

    /**
     * Buffered, so a trySend from save keeps the event until a collector receives it;
     * receiveAsFlow gives each event to one collector.
     */
    private val _navigationToLoginEvents = Channel<Unit>(Channel.BUFFERED)
    val navigationToLoginEvents: Flow<Unit> = _navigationToLoginEvents.receiveAsFlow()

    init {
        // A non-empty cache becomes the map keyed by number, and a later entry with the same
        // number replaces an earlier one. The let block yields Unit, so loadSupplies runs only
        // when the cache is empty.
        sharedViewModel.cachedSupplies.takeIf { it.isNotEmpty() }?.let { cachedSupplies ->
            _supplies.value = TreeMap<String, SimpleSupply>().apply {
                cachedSupplies.forEach { put(it.number, it) }
            }
        } ?: loadSupplies()
    }

    fun loadSupplies() {
        viewModelScope.launch(dispatcher) {
            // Loading makes the combined result report isSuccess false until this load ends.
            _suppliesResult.value = Result.Loading
            runCatching {
                // On success the data also goes to the host through updateSupplies before it
                // replaces the local map; on any thrown error only the result becomes Error and
                // the map keeps its old contents.
                interactor.getSupplies(sharedViewModel.sap, registrationId).also { data ->
                    _suppliesResult.value = Result.Success(Unit)
                    sharedViewModel.updateSupplies(data)
                    _supplies.value = data
                }
            }.onFailure { error ->
                _suppliesResult.value = Result.Error(error)
            }
        }
    }

    fun searchQuery(query: String) {
        if (searchQuery.value != query) {
            searchQuery.value = query
        }
    }

    fun onSupplyClick(item: SimpleSupply) {
        // A new TreeMap is built because StateFlow compares values by equality, and a map changed
        // in place would not emit. Only the entry whose key equals item.number is toggled.
        _supplies.update { map ->
            TreeMap<String, SimpleSupply>().apply {
                map.forEach { (id, supply) ->
                    this[id] = if (id == item.number) supply.copy(selected = !supply.selected)
                    else supply
                }
            }
        }
    }

    fun selectAllSupplies() {
        // If every listed supply is selected, select-all clears them; otherwise it selects them
        // all. For example, with three listed and two selected, all three become selected.
        val areAllSelected = isAllSuppliesSelected()
        val listIds = _filteredList.map { it.number }
        _supplies.update { map ->
            TreeMap<String, SimpleSupply>().apply {
                map.forEach { (id, supply) ->
                    this[id] = if (listIds.contains(id)) supply.copy(selected = !areAllSelected)
                    else supply
                }
            }
        }
    }

    fun save(preferredUsername: String = "") {
        viewModelScope.launch(dispatcher) {
            filteredSuppliesToResult.value
            val data = _supplies.value
            // With nothing selected, the error string resource is emitted on saveError and nothing
            // is written.
            if (data.any { it.value.selected }) {
                sharedViewModel.updateSupplies(data)
                interactor.updateLocalSupplies(
                    sharedViewModel.sap,
                    registrationId,
                    data.values.filter { it.selected },
                    preferredUsername
                ).onSuccess {
                    // The host's registration and step are changed on the main dispatcher, since
                    // this coroutine runs on dispatcher.
                    withContext(Dispatchers.Main) {
                        sharedViewModel.setRegistration(it)
                        sharedViewModel.selectStep(RegistrationsInteractor.STEP_CAR_INFO)
                    }
                }.onFailure {
                    // Any failure from updateLocalSupplies sends a login navigation event.
                    _navigationToLoginEvents.trySend(Unit)
                }
            } else {
                _saveError.emit(R.string.supplies_no_supplies_selected_error)
            }
        }
    }

    /**
     * Index 0 is recipient and 1 is sender; any other index leaves the flow type unchanged.
     */
    fun filterByFlowType(i: Int) {
        when (i) {
            0 -> _currentFlow.value = TypeFlow.RECIPIENT
            1 -> _currentFlow.value = TypeFlow.SENDER
        }
    }

    private fun filterSuppliesByTypeFlow(
        supplies: TreeMap<String, SimpleSupply>,
        typeFlow: TypeFlow
    ): TreeMap<String, SimpleSupply> {
        // Keeps the entries of the given flow type and stays ordered by number; the caller then
        // sorts the result by date, newest first.
        val filtered = supplies
            .filterValues { it.typeFlow == typeFlow }
            .toMap(linkedMapOf())

        return TreeMap(filtered)
    }

    private fun isAllSuppliesSelected(): Boolean {
        return _filteredList.all { it.selected }
    }

    companion object {
        /**
         * Milliseconds the query must stay unchanged before filtering runs again.
         */
        private const val SEARCH_TIME = 300L
    }
}
