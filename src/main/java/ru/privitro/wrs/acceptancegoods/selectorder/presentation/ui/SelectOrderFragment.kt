/*
 * Shows a store's orders for goods acceptance as one scrolling list, with orders from
 * localOrdersFlow first and paged remote orders after them, joined by a ConcatAdapter. Both row
 * adapters pass a picked order to viewModel.selectedOrder. The fragment collects navigationEvents
 * separately, and each event opens the remote goods, local goods or invoice screen. The toolbar
 * search box sends every text change to updateSearchQuery, and collapsing the box or resuming the
 * screen resets the query to empty. The loading, error-retry and not-found views follow the remote
 * adapter's refresh state combined with the local list.
 */
package ru.privitro.wrs.acceptancegoods.selectorder.presentation.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.SearchView
import androidx.core.view.MenuProvider
import androidx.core.view.isVisible
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.paging.LoadState
import androidx.recyclerview.widget.ConcatAdapter
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.launch
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf
import ru.privitro.wrs.acceptancegoods.R
import ru.privitro.wrs.acceptancegoods.databinding.AgFragmentSelectOrderBinding
import ru.privitro.wrs.acceptancegoods.selectorder.presentation.adapters.LocalOrdersAdapter
import ru.privitro.wrs.acceptancegoods.selectorder.presentation.adapters.RemoteOrdersAdapter
import ru.privitro.wrs.acceptancegoods.selectorder.presentation.event.SelectOrderEvent
import ru.privitro.wrs.acceptancegoods.selectorder.presentation.viewmodel.SelectOrderViewModel
import ru.privitro.wrs.acceptancegoods.ui.BaseFragment
import ru.privitro.wrs.acceptancegoods.ui.goods.localGoods.LocalGoodsFragment
import ru.privitro.wrs.acceptancegoods.ui.goods.remoteGoods.RemoteGoodsFragment
import ru.privitro.wrs.acceptancegoods.ui.invoice.InvoiceFragment

class SelectOrderFragment : BaseFragment<AgFragmentSelectOrderBinding>() {

    /**
     * The view model is built with the SAP string from the arguments. If the fragment was created
     * without newInstance, this passes null, because only getTitle checks the arguments.
     */
    internal val viewModel: SelectOrderViewModel by viewModel {
        parametersOf(arguments?.getString(ARG_SAP))
    }

    /**
     * Row clicks from the local and remote sections both call the same view-model method, so the
     * two sections differ only in where their data comes from.
     */
    internal val localAdapter = LocalOrdersAdapter { order ->
        viewModel.selectedOrder(order)
    }
    internal val remoteAdapter = RemoteOrdersAdapter { order ->
        viewModel.selectedOrder(order)
    }

    /**
     * Local orders come before remote ones because their adapter is added first. The list shows
     * the whole local section, then the paged remote rows.
     */
    private val concatAdapter = ConcatAdapter().apply {
        addAdapter(localAdapter)
        addAdapter(remoteAdapter)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        _binding = AgFragmentSelectOrderBinding.inflate(inflater, container, false)
        return binding.root
    }

    /**
     * Throws when the shop name argument is missing, which happens when the fragment is not
     * created through newInstance.
     */
    override fun getTitle(): String = arguments
            ?.getString(ARG_SHOP_NAME)
            ?: throw IllegalArgumentException("Use newInstance() fun!")

    override fun getSubTitle(): String = getString(R.string.ag_select_order_subtitle)

    private fun setupSearch(menu: Menu) {
        val searchItem = menu.findItem(ru.privitro.wrs.acceptancegoods.R.id.actionSearch)
        // The cast expects the menu item's action view to be a SearchView. Any other view, or
        // none, throws here.
        val searchView = searchItem.actionView as SearchView
        searchView.setOnQueryTextListener(object : SearchView.OnQueryTextListener {
            // Returning false lets SearchView carry out its default submit handling. Filtering has
            // already happened on each text change.
            override fun onQueryTextSubmit(query: String?): Boolean {
                return false
            }

            override fun onQueryTextChange(newText: String?): Boolean {
                // A null text is treated as an empty query, so clearing the box brings back the
                // unfiltered list.
                viewModel.updateSearchQuery(newText ?: "")
                return true
            }
        })
        searchItem.setOnActionExpandListener(object : MenuItem.OnActionExpandListener {
            override fun onMenuItemActionExpand(item: MenuItem): Boolean {
                searchView.requestFocus()
                return true
            }

            // Collapsing the search clears the query so the list goes back to all orders.
            override fun onMenuItemActionCollapse(item: MenuItem): Boolean {
                viewModel.updateSearchQuery("")
                return true
            }
        })
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Passing viewLifecycleOwner removes the provider when the view is destroyed, so providers
        // do not pile up when the view is recreated. onCreateMenu runs again whenever the menu is
        // rebuilt and attaches the search listeners again.
        requireActivity().addMenuProvider(object : MenuProvider {

            override fun onCreateMenu(menu: Menu, menuInflater: MenuInflater) {
                menuInflater.inflate(ru.privitro.wrs.acceptancegoods.R.menu.ag_menu_search, menu)
                setupSearch(menu = menu)
            }

            // Every menu item selection is reported as handled. The search item works through its
            // action view listeners instead.
            override fun onMenuItemSelected(menuItem: MenuItem) = true
        }, viewLifecycleOwner)

        setupToolbar(binding.toolbar.materialToolbar)
        binding.rvOrders.adapter = concatAdapter

        // Retry re-requests only the remote pages. The local list does not depend on it.
        binding.vErrorRetry.btnRetry.setOnClickListener {
            remoteAdapter.retry()
        }

        initAdapterLoadState()

        initLocalOrders()

        initRemoteOrders()

        initNavigationEvents()
    }

    private fun initLocalOrders() {
        viewLifecycleOwner.lifecycleScope.launch {
            lifecycle.repeatOnLifecycle(Lifecycle.State.STARTED) {
                // collectLatest drops unfinished handling when a newer list arrives. submitList
                // diffs each new list against the one on screen.
                viewModel.localOrdersFlow.collectLatest {
                    localAdapter.submitList(it)
                }
            }
        }
    }

    private fun initRemoteOrders() {
        viewLifecycleOwner.lifecycleScope.launch {
            lifecycle.repeatOnLifecycle(Lifecycle.State.STARTED) {
                // submitData suspends while a PagingData generation is active, so collectLatest is
                // needed to cancel it and switch to the newest one.
                viewModel.remoteOrders.collectLatest {
                    remoteAdapter.submitData(it)
                }
            }
        }
    }

    private fun initAdapterLoadState() {
        viewLifecycleOwner.lifecycleScope.launch {
            // Combining with localOrdersFlow re-runs this block whenever either the remote load
            // state or the local list changes, so the not-found view reacts to both.
            remoteAdapter.loadStateFlow
                .combine(viewModel.localOrdersFlow) { loadStates, localOrders -> loadStates to localOrders }
                .collectLatest { (loadStates, localOrders) ->
                    val isLoading = loadStates.refresh is LoadState.Loading
                    binding.pbLoading.isVisible = isLoading

                    binding.vErrorRetry.root.isVisible = loadStates.refresh is LoadState.Error

                    val isNotLoading = loadStates.refresh is LoadState.NotLoading
                    // Both lists are counted, so the not-found view stays hidden while local
                    // orders exist even if the remote source returned nothing.
                    val isEmpty = remoteAdapter.itemCount == 0 && localOrders.isEmpty()

                    // Show the "not found" view if it's not loading and no items were loaded
                    val showNotFound = isNotLoading && isEmpty

                    // Example: with refresh Loading, only the progress bar shows. With refresh
                    // Error, only the retry view shows. With refresh NotLoading, zero remote items
                    // and an empty local list, only the not-found view shows, but two local orders
                    // would keep it hidden.
                    binding.vNotFound.root.isVisible = showNotFound
                }
        }
    }

    private fun initNavigationEvents() {
        viewLifecycleOwner.lifecycleScope.launch {
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                viewModel.navigationEvents.collect { event ->
                    when (event) {
                        is SelectOrderEvent.NavigateToRemoteGoods -> {
                            // If the fragment is no longer attached to an activity, this event is
                            // dropped and collection goes on with the next one.
                            val currentActivity = this@SelectOrderFragment.activity ?: return@collect
                            val currentRouter = this@SelectOrderFragment.router
                            val fragmentManager = currentActivity.supportFragmentManager
                            // Hands the router a remote goods screen for the order's number and
                            // status in R.id.container, with addToBackStack set.
                            currentRouter.goNext(
                                fm = fragmentManager,
                                idContainer = R.id.container,
                                fragment = RemoteGoodsFragment.newInstance(
                                    event.simpleOrder.number,
                                    event.simpleOrder.status
                                ),
                                addToBackStack = true
                            )
                        }

                        is SelectOrderEvent.NavigateToLocalGoods -> {
                            val currentActivity = this@SelectOrderFragment.activity ?: return@collect
                            val currentRouter = this@SelectOrderFragment.router
                            val fragmentManager = currentActivity.supportFragmentManager
                            // The local goods screen takes only the order number.
                            currentRouter.goNext(
                                fm = fragmentManager,
                                idContainer = R.id.container,
                                fragment = LocalGoodsFragment.newInstance(
                                    event.simpleOrder.number
                                ),
                                addToBackStack = true
                            )
                        }

                        is SelectOrderEvent.NavigateToInvoice -> {
                            val currentActivity = this@SelectOrderFragment.activity ?: return@collect
                            val currentRouter = this@SelectOrderFragment.router
                            val fragmentManager = currentActivity.supportFragmentManager
                            // The invoice screen is opened with isLocal set to false for every
                            // NavigateToInvoice event.
                            currentRouter.goNext(
                                fm = fragmentManager,
                                idContainer = R.id.container,
                                fragment = InvoiceFragment.newInstance(
                                    event.simpleOrder.number,
                                    isLocal = false,
                                ),
                                addToBackStack = true
                            )
                        }
                    }
                }
            }
        }
    }

    override fun onResume() {
        // This runs on every resume, including coming back to this screen, so the list starts
        // unfiltered each time.
        super.onResume()
        // Reset the search query
        viewModel.updateSearchQuery("")
    }

    override fun onDestroyView() {
        // The adapters are fragment fields that outlive the view. Detaching them here lets the
        // destroyed RecyclerView be released instead of staying held through the adapters'
        // observers.
        binding.rvOrders.adapter = null
        super.onDestroyView()
    }

    companion object {
        val TAG: String = SelectOrderFragment::class.java.simpleName
        private const val ARG_SAP = "ARG_SAP"
        private const val ARG_SHOP_NAME = "ARG_SHOP_NAME"
        private const val SEARCH_DEBOUNCE_MILLIS = 300L

        /**
         * Stores the SAP for the view model and the shop name used as the toolbar title. Both are
         * needed, since getTitle throws without the shop name.
         */
        fun newInstance(sap: String, shopName: String): SelectOrderFragment {
            return SelectOrderFragment().apply {
                arguments = Bundle().apply {
                    putString(ARG_SAP, sap)
                    putString(ARG_SHOP_NAME, shopName)
                }
            }
        }
    }
}
