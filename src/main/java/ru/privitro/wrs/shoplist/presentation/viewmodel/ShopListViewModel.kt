/*
 * Drives a screen where the user picks a checklist template and a set of shops, then creates
 * checklists for them. UI intents enter through handleIntent. Loading branches on whether the user
 * is an inspector: common users get user info, templates and linked shops, which are stored, while
 * inspectors read templates for the save date. The fields holding templates, the selected
 * template, shops, selected shop ids and search text are shared state that refreshShops combines
 * through the interactor into the list published in screenState. One-off errors and results go out
 * through shopListEvents, and search input is debounced before it triggers a refresh.
 */
package ru.privitro.wrs.shoplist.presentation.viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.debounce
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.launch
import kotlinx.datetime.Instant
import java.util.concurrent.ConcurrentHashMap
import ru.fixprice.fpa.android.R
import ru.privitro.wrs.core.data.AppSettings
import ru.privitro.wrs.core.model.Shop
import ru.privitro.wrs.core.model.Template
import ru.privitro.wrs.core.ui.ErrorMessage
import ru.privitro.wrs.core.util.date.getDateShortFormat
import ru.privitro.wrs.shoplist.domain.ShopListInteractor
import ru.privitro.wrs.shoplist.domain.model.CreateChecklist
import ru.privitro.wrs.shoplist.presentation.events.ShopListEvent
import ru.privitro.wrs.shoplist.presentation.intent.ShopListIntent
import ru.privitro.wrs.shoplist.presentation.state.ShopListState
import ru.privitro.wrs.sync.adapters.SyncWorkerGateway

/**
 * saveDateInstant is fixed for the view model's life and is passed to template storage, offline
 * template lookup, shop configuration and checklist creation. All background work runs on
 * dispatcher, which defaults to Dispatchers.IO.
 */
class ShopListViewModel(
    private val shopListInteractor: ShopListInteractor,
    private val syncWorkerGateway: SyncWorkerGateway,
    private val saveDateInstant: Instant,
    private val dispatcher: CoroutineDispatcher = Dispatchers.IO
) : ViewModel() {
    /**
     * Formatted again on every read; it changes only if the formatter's output changes, since
     * saveDateInstant is constant.
     */
    val dateText: String
        get() = getDateShortFormat(saveDateInstant)

    /**
     * isInspector is read at each LoadData, so the branch reflects the interactor's value at that
     * moment. The init block sends one LoadData when the view model is created.
     */
    fun handleIntent(intent: ShopListIntent) {
        when (intent) {
            is ShopListIntent.LoadData -> if (shopListInteractor.isInspector) {
                loadForInspector()
            } else {
                loadForCommonUsers()
            }

            is ShopListIntent.SaveChecklist -> onSave()
            is ShopListIntent.ToggleShopSelection -> onShopSelected(intent.shop, intent.isSelected)
            is ShopListIntent.SelectTemplate -> onTemplateSelected(intent.position)
            is ShopListIntent.SearchTextChanged -> onSearchTextChanged(intent.searchText)
        }
    }

    /**
     * Each update replaces the whole state, and any field not passed takes the ShopListState
     * constructor default. So ShopListState(isLoading = true) also drops the shown shops and
     * templates until the next full state.
     */
    private val _screenState = MutableStateFlow(ShopListState())
    val screenState = _screenState.asStateFlow()

    /**
     * trySend never suspends. Events sent before the screen collects wait in the buffer, and
     * receiveAsFlow hands each event to only one collector.
     */
    private val _shopListEvents = Channel<ShopListEvent>(Channel.BUFFERED)
    val shopListEvents: Flow<ShopListEvent> = _shopListEvents.receiveAsFlow()

    /**
     * With one extra buffer slot, an emit waits only briefly even though the debounce collector is
     * slow to take values.
     */
    private val searchQueryFlow = MutableSharedFlow<String>(extraBufferCapacity = 1)

    /**
     * On the common-user path, index 0 is the placeholder. A SelectTemplate position is an index
     * into this list, placeholder included.
     */
    private val templates = mutableListOf<Template>()
    @Volatile
    private var selectedTemplate: Template? = null
    @Volatile
    private var shops = emptyList<Shop>()
    /**
     * A concurrent set, because intents change it while refreshShops and onSave read it from
     * coroutines on dispatcher.
     */
    private val selectedShopsIds: MutableSet<Long> = ConcurrentHashMap.newKeySet()
    private var searchText = ""

    companion object {
        /**
         * Id of the placeholder template. Also used as the "nothing selected" value when
         * selectedTemplate is null.
         */
        const val UNDEFINED_TEMPLATE_ID: Long = -1
    }

    init {
        viewModelScope.launch(dispatcher) {
            // Only the last query after 500 ms of quiet passes. For example, "ab" followed by
            // "abc" within 500 ms refreshes once, for "abc". A query equal to the current
            // searchText is ignored.
            searchQueryFlow
                .debounce(500)
                .collect { valueSearch ->
                    if (searchText != valueSearch) {
                        searchText = valueSearch
                        refreshShops()
                    }
                }
        }

        // Called after the search collector is launched, so loading starts as soon as the view
        // model exists.
        handleIntent(ShopListIntent.LoadData)
    }

    private fun loadForCommonUsers() {
        viewModelScope.launch(dispatcher) {
            _screenState.value = ShopListState(isLoading = true)

            val userIdResult = shopListInteractor.getUserInfo()
            // Each failing step resets the state to defaults, sends the error as an event and
            // stops the remaining steps.
            if (userIdResult.isFailure) {
                _screenState.value = ShopListState()
                _shopListEvents.trySend(ShopListEvent.Error(ErrorMessage(userIdResult.exceptionOrNull())))
                return@launch
            }

            val templatesResult = shopListInteractor.loadTemplates()
            if (templatesResult.isFailure) {
                _screenState.value = ShopListState()
                _shopListEvents.trySend(ShopListEvent.Error(ErrorMessage(templatesResult.exceptionOrNull())))
                return@launch
            }

            val allTemplates = templatesResult.getOrDefault(emptyList())
            val storedTemplatesResult =
                shopListInteractor.saveTemplatesAndGetActual(allTemplates, saveDateInstant)
            if (storedTemplatesResult.isFailure) {
                _screenState.value = ShopListState()
                _shopListEvents.trySend(ShopListEvent.Error(ErrorMessage(storedTemplatesResult.exceptionOrNull())))
                return@launch
            }

            val storedTemplates = storedTemplatesResult.getOrDefault(emptyList())
            templates.clear()
            // Placeholder entry standing for "no template chosen"
            templates.add(Template().apply {
                name = ""
                id = UNDEFINED_TEMPLATE_ID
            })
            templates.addAll(storedTemplates)

            val userId = userIdResult.getOrThrow().toInt()
            // The new templates reach screenState only through refreshShops inside this call. If
            // loading shops fails, the state is reset without them.
            loadShopsForCommonUsers(userId)
        }
    }

    /**
     * Adds no placeholder and loads no shops, so the state shows templates only. The first
     * template selection moves the id from -1 to, say, 5, which clears the selection and calls
     * refreshShops.
     */
    private fun loadForInspector() {
        viewModelScope.launch(dispatcher) {
            _screenState.value = ShopListState(isLoading = true)

            val templatesResult = shopListInteractor.getTemplatesOffline(saveDateInstant)
            if (templatesResult.isSuccess) {
                val allTemplates = templatesResult.getOrDefault(emptyList())
                templates.clear()
                templates.addAll(allTemplates)
                _screenState.value = ShopListState(templates = templates)
            } else {
                _screenState.value = ShopListState()
                _shopListEvents.trySend(ShopListEvent.Error(ErrorMessage(templatesResult.exceptionOrNull())))
            }
        }
    }

    private fun onSave() {
        // Both checks run synchronously before any coroutine starts. A missing template is
        // reported before an empty shop selection.
        if (selectedTemplate == null || selectedTemplate?.id == UNDEFINED_TEMPLATE_ID) {
            _shopListEvents.trySend(ShopListEvent.Error(ErrorMessage(null, R.string.fpa_message_select_template_required)))
            return
        }

        val templateId = selectedTemplate?.id ?: UNDEFINED_TEMPLATE_ID

        if (selectedShopsIds.isEmpty()) {
            _shopListEvents.trySend(ShopListEvent.Error(ErrorMessage(null, R.string.fpa_message_select_one_shop)))
            return
        }

        // Only ids that match an entry in the current shops list are sent. The list is taken
        // before the launch, so a later refresh does not change what is saved.
        val selectedShopsList = shops.filter { shop -> shop.id in selectedShopsIds }

        viewModelScope.launch(dispatcher) {
            _screenState.value = ShopListState(isLoading = true)

            val createResult = shopListInteractor.createChecklists(selectedShopsList, templateId, saveDateInstant)

            if (createResult.isFailure) {
                _shopListEvents.trySend(ShopListEvent.Error(ErrorMessage(createResult.exceptionOrNull())))
            } else {
                when (createResult.getOrThrow()) {
                    CreateChecklist.CreateForInspectorSuccess -> {
                        _shopListEvents.trySend(ShopListEvent.CreateOfflineSuccess)
                    }

                    CreateChecklist.CreateForCommonUsersSuccess -> {
                        // The checklist sync worker is started only after a common-user success.
                        // Inspector checklists report CreateOfflineSuccess without starting it.
                        syncWorkerGateway.tryStartSyncWorker(AppSettings.SyncMode.checklists)
                        _shopListEvents.trySend(ShopListEvent.CreateSuccess)
                    }

                    CreateChecklist.NoDictionaryData -> {
                        _shopListEvents.trySend(
                            ShopListEvent.Error(
                                ErrorMessage(null, R.string.fpa_not_enough_data_to_create_inspector_checklist)
                            )
                        )
                    }
                }
            }

            // Loading ends with the loaded shops and templates kept, so that after a failure the
            // choice can be corrected and sent again.
            _screenState.value = ShopListState(shops = shops, templates = templates)
        }
    }

    /**
     * The shops are saved first, and refreshShops then reads them back through getShopsOrdered
     * instead of using allShops directly.
     */
    private suspend fun loadShopsForCommonUsers(userId: Int) {
        val loadShopsResult = shopListInteractor.loadLinkedShops(userId)
        if (loadShopsResult.isFailure) {
            _shopListEvents.trySend(ShopListEvent.Error(ErrorMessage(loadShopsResult.exceptionOrNull())))
            _screenState.value = ShopListState()
            return
        }

        val allShops = loadShopsResult.getOrDefault(emptyList())
        val insertShopsResult = shopListInteractor.saveLinkedShops(allShops)
        if (insertShopsResult.isSuccess) {
            refreshShops()
        } else {
            _shopListEvents.trySend(ShopListEvent.Error(ErrorMessage(insertShopsResult.exceptionOrNull())))
            _screenState.value = ShopListState()
        }
    }

    private fun onTemplateSelected(position: Int) {
        val oldTemplateId = selectedTemplate?.id ?: UNDEFINED_TEMPLATE_ID
        // getOrNull turns an out-of-range position into null, which leaves no template selected
        // and skips the refresh.
        selectedTemplate = templates.getOrNull(position)
        val newTemplate = selectedTemplate
        // Choosing a template with a different id clears all selected shops, since configureShops
        // gets the new template with an empty selection. Choosing the same id again keeps the
        // selection.
        if (newTemplate != null && newTemplate.id != oldTemplateId) {
            selectedShopsIds.clear()
            viewModelScope.launch(dispatcher) {
                refreshShops()
            }
        }
    }

    private fun onShopSelected(shop: Shop, selected: Boolean) {
        // The selected flag is written onto the matching shop in the current list.
        shops.find { it.id == shop.id }?.selected = selected

        // Set membership flips on each call whatever the selected value is. Two calls for one shop
        // therefore leave it unselected.
        if (selectedShopsIds.contains(shop.id)) {
            selectedShopsIds.remove(shop.id)
        } else {
            selectedShopsIds.add(shop.id)
        }
    }

    private fun onSearchTextChanged(searchQuery: String) {
        viewModelScope.launch(dispatcher) {
            // Emission is handed to the debounce collector from the init block, which decides
            // whether a refresh runs.
            searchQueryFlow.emit(searchQuery)
        }
    }

    private suspend fun refreshShops() {
        // Shops are re-read on each refresh and passed through configureShops. The result depends
        // on the selected template, the selected ids and the search text at this moment.
        _screenState.value = ShopListState(isLoading = true)

        val getShopsResult = shopListInteractor.getShopsOrdered()
        if (getShopsResult.isFailure) {
            _shopListEvents.trySend(ShopListEvent.Error(ErrorMessage(getShopsResult.exceptionOrNull())))
            _screenState.value = ShopListState()
            return
        }

        val allShops = getShopsResult.getOrDefault(emptyList())
        shops = shopListInteractor.configureShops(
            shops = allShops,
            selectedTemplate = selectedTemplate,
            selectedShops = selectedShopsIds,
            filterQuery = searchText,
            currentDate = saveDateInstant
        )

        // The configured list is kept in shops, which is also the list onSave filters and
        // onShopSelected updates.
        _screenState.value = ShopListState(shops = shops, templates = templates, isLoading = false)
    }
}
