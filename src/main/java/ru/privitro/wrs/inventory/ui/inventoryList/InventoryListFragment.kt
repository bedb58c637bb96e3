/*
 * Shows the inventory goods of one shop task and turns each user action into an InventoryListInput
 * for the view model: item tap, edit, swipe delete, search, the add button and each resume. Three
 * coroutines collect from the view model while the view is at least STARTED: the goods list, the
 * current SAP load state and screen events. The events navigate to the barcode scanner or the
 * input screen, show or hide a loading overlay, or show a network-error snackbar. The navigation
 * arguments shopId, responseId and isClosedTask build the view model and travel with every
 * outgoing navigation.
 */
package ru.privitro.wrs.inventory.ui.inventoryList

import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.Toast

import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.SearchView
import androidx.core.view.MenuProvider
import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import androidx.recyclerview.widget.LinearLayoutManager

import kotlinx.coroutines.launch

import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf

import ru.privitro.wrs.core.ui.LoadState
import ru.privitro.wrs.core.util.CustomSnackbar
import ru.privitro.wrs.core.util.navigateSafe
import ru.privitro.wrs.core.util.showMessageDialogFragment
import ru.privitro.wrs.inventory.R
import ru.privitro.wrs.inventory.databinding.IpFragmentListInventoryBinding
import ru.privitro.wrs.inventory.domain.model.InventoryListInput
import ru.privitro.wrs.inventory.domain.model.InventoryListScreenEvent
import ru.privitro.wrs.inventory.domain.model.ui.InventoryGoodsUI
import ru.privitro.wrs.inventory.ui.adapters.ListInventoryAdapter

class InventoryListFragment : Fragment() {

    /**
     * Holds the binding only between onCreateView and onDestroyView, where it is set back to null
     * so the fragment keeps no reference to a destroyed view tree.
     */
    private var _binding: IpFragmentListInventoryBinding? = null
    /**
     * Throws if read while no view exists, for example from a callback that arrives after
     * onDestroyView.
     */
    private val binding: IpFragmentListInventoryBinding
        get() = _binding!!

    private val args by navArgs<InventoryListFragmentArgs>()
    /**
     * Koin builds the view model with shopId and responseId from the navigation arguments.
     */
    private val viewModel: InventoryListViewModel by viewModel { parametersOf(args.shopId, args.responseId) }

    /**
     * The adapter belongs to the fragment rather than the view, so it outlives a view recreation;
     * its callbacks only forward the item's localCode and boxCode to the view model.
     */
    private val inventoryAdapter = ListInventoryAdapter(
        onClickItemGood = { localCode, boxCode ->
            viewModel.processUserInput(
                InventoryListInput.OpenInputInventory(localCode, boxCode)
            )
        },
        onEditDataClick = { localCode, boxCode ->
            viewModel.processUserInput(
                InventoryListInput.OpenEditInventory(localCode, boxCode)
            )
        }
    ) {
        // Trailing lambda, the adapter's third callback: the swiped item's value becomes a delete
        // request.
        viewModel.processUserInput(
            InventoryListInput.DeleteInventoryGood(it)
        )
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        _binding = IpFragmentListInventoryBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Detaches the adapter before the binding is dropped, so the old RecyclerView no longer
        // references the fragment-level adapter.
        binding.recyclerGoods.adapter = null
        _binding = null
    }

    override fun onResume() {
        super.onResume()
        // Runs on every resume, including a return from the scanner or the input screen, so the
        // list is reloaded each time the screen comes back.
        viewModel.processUserInput(InventoryListInput.Refresh)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.recyclerGoods.apply {
            adapter = inventoryAdapter
            layoutManager = LinearLayoutManager(requireContext())
        }

        // Registered with viewLifecycleOwner, so the provider is removed with the view and
        // recreations do not stack providers; onCreateMenu clears the menu before inflating the
        // search menu.
        requireActivity().addMenuProvider(object : MenuProvider {
            override fun onCreateMenu(menu: Menu, menuInflater: MenuInflater) {
                menu.clear()
                menuInflater.inflate(R.menu.ip_menu_search, menu)
                setupSearch(menu)
            }

            override fun onMenuItemSelected(menuItem: MenuItem): Boolean {
                // Reports every selected item as handled without acting on it; search is driven by
                // the listeners in setupSearch instead.
                return true
            }
        }, viewLifecycleOwner)

        (requireActivity() as AppCompatActivity).supportActionBar?.subtitle = getString(R.string.ip_tag_inventory)

        // On a closed task the add button is hidden, and the same flag is passed to the adapter's
        // swipe-delete helper below.
        binding.fabAddGood.visibility = if (!args.isClosedTask) View.VISIBLE else View.GONE
        binding.fabAddGood.setOnClickListener {
            viewModel.processUserInput(InventoryListInput.OpenBarcodeScanner)
        }

        // repeatOnLifecycle cancels collection when the view drops below STARTED and starts it
        // again on return, so no updates reach a stopped view.
        viewLifecycleOwner.lifecycleScope.launch {
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                viewModel.inventoryList.collect { list ->
                    inventoryAdapter.isVisibleSwipeDeleteHelper(args.isClosedTask)
                    // checkEmptyList runs in submitList's commit callback, after the list has been
                    // applied, so the empty message changes together with the rows on screen.
                    inventoryAdapter.submitList(list) {
                        checkEmptyList(list)
                    }
                }
            }
        }

        viewLifecycleOwner.lifecycleScope.launch {
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                // Only an Error state gives feedback, as a long toast; other load states are
                // ignored here.
                viewModel.currentSap.collect {
                    if (it is LoadState.Error) {
                        Toast.makeText(requireContext(), R.string.ip_unknown_error, Toast.LENGTH_LONG).show()
                    }
                }
            }
        }

        viewLifecycleOwner.lifecycleScope.launch {
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                // The event stream can emit null, which does nothing; both navigation branches
                // call openSelectGoodScreeEventClear on the view model before navigating.
                viewModel.events.collect { event ->
                    when (event) {
                        is InventoryListScreenEvent.OpenBarcodeScanner -> {
                            viewModel.openSelectGoodScreeEventClear()
                            // The scanner receives the task arguments plus the SAP carried by the
                            // event, not one stored in this fragment.
                            findNavController().navigateSafe(
                                lifecycle,
                                InventoryListFragmentDirections.actionRecountGoodListFragmentToBarcodeScannerFragment(
                                    shopId = args.shopId,
                                    responseId = args.responseId,
                                    isClosedTask = args.isClosedTask,
                                    sap = event.currentSap
                                )
                            )
                        }
                        is InventoryListScreenEvent.OpenInputRecount -> {
                            viewModel.openSelectGoodScreeEventClear()
                            // Opening from the list always passes switchingFromList = true,
                            // together with the event's own action, localCode and boxCode.
                            findNavController().navigateSafe(
                                lifecycle,
                                InventoryListFragmentDirections.actionInventoryListFragmentToInputDataInventory(
                                    localCode = event.localCode,
                                    boxCode = event.boxCode,
                                    shopId = args.shopId,
                                    sap = event.currentSap,
                                    responseId = args.responseId,
                                    isClosedTask = args.isClosedTask,
                                    switchingFromList = true,
                                    action = event.action
                                )
                            )
                        }
                        is InventoryListScreenEvent.Loading -> {
                            binding.loading.root.visibility = if (event.isVisible) View.VISIBLE else View.GONE
                        }
                        is InventoryListScreenEvent.Snackbar -> {
                            // The overlay is hidden because the snackbar reports a failed request;
                            // tapping the snackbar opens a dialog with the same network message.
                            binding.loading.root.visibility = View.GONE
                            CustomSnackbar.show(
                                rootView = view,
                                message = getString(R.string.ip_network_error_msg),
                                onClick = {
                                    showMessageDialogFragment(getString(R.string.ip_network_error_msg))
                                }
                            )
                        }
                        null -> Unit
                    }
                }
            }
        }
    }

    /**
     * Exactly one of the two views is visible: an empty list shows the message and hides the
     * recycler, and any other list does the reverse.
     */
    private fun checkEmptyList(list: List<InventoryGoodsUI>) {
        binding.tvEmptyMessage.visibility = if (list.isEmpty()) View.VISIBLE else View.GONE
        binding.recyclerGoods.visibility = if (list.isNotEmpty()) View.VISIBLE else View.GONE
    }

    private fun setupSearch(menu: Menu) {
        val searchItem = menu.findItem(R.id.actionSearch)
        // The cast requires actionSearch in ip_menu_search to have a SearchView as its action
        // view; any other view type throws ClassCastException.
        val searchView = searchItem.actionView as SearchView
        searchView.queryHint = getString(R.string.ip_search_hint)

        searchView.setOnQueryTextListener(object : SearchView.OnQueryTextListener{
            override fun onQueryTextSubmit(query: String?): Boolean {
                // При нажатии кнопки Подтвердить убираем фокус, чтобы скрыть клавиатуру
                searchView.clearFocus()
                return true
            }

            override fun onQueryTextChange(newText: String?): Boolean {
                // Each change, including empty text, sends a search at once with no debounce; only
                // a null text is skipped.
                newText?.let { text ->
                    viewModel.processUserInput(InventoryListInput.SearchGood(text))
                }
                return true
            }

        })

        searchItem.setOnActionExpandListener(object : MenuItem.OnActionExpandListener {
            override fun onMenuItemActionExpand(item: MenuItem): Boolean {
                searchView.apply {
                    // On expand the view is reset to its iconified state and given focus.
                    isIconified = true
                    requestFocus()
                }
                return true
            }

            override fun onMenuItemActionCollapse(item: MenuItem): Boolean {
                // Collapsing clears the field without submitting and then sends an explicit empty
                // SearchGood input to the view model.
                searchView.setQuery("", false)
                viewModel.processUserInput(
                    InventoryListInput.SearchGood("")
                )
                return true
            }
        })
    }
}
