/*
 * Shows the goods of one order as a searchable list, backed by a LocalGoodsViewModel that is built
 * with the order number from the fragment arguments. User input goes to the view model: adapter
 * callbacks, the action button, debounced search text and the invoice menu item. The fragment then
 * observes the view model's LiveData. The goods list switches between the RecyclerView and a
 * not-found view, the button state sets the button's text and visibility, and event streams
 * trigger navigation. Each navigation calls router.goNext with R.id.container and the view model's
 * order number. The arguments must come from newInstance, or getSubTitle throws.
 */
package ru.privitro.wrs.acceptancegoods.ui.goods.localGoods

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
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf
import ru.privitro.wrs.acceptancegoods.R
import ru.privitro.wrs.acceptancegoods.common.debounce
import ru.privitro.wrs.acceptancegoods.common.getQueryLiveData
import ru.privitro.wrs.acceptancegoods.databinding.FragmentGoodsBinding
import ru.privitro.wrs.acceptancegoods.domain.model.SimpleGood
import ru.privitro.wrs.acceptancegoods.ui.BaseFragment
import ru.privitro.wrs.acceptancegoods.ui.goodInfo.GoodInfoFragment
import ru.privitro.wrs.acceptancegoods.ui.goods.GoodsAdapter
import ru.privitro.wrs.acceptancegoods.ui.invoice.InvoiceFragment
import ru.privitro.wrs.acceptancegoods.ui.scanBoxes.ScanBoxesFragment
import ru.privitro.wrs.core.livedata.EventObserver

class LocalGoodsFragment : BaseFragment<FragmentGoodsBinding>() {

    /**
     * The order number is read from the arguments and passed as the view model's construction
     * parameter; without arguments that parameter is null.
     */
    internal val viewModel: LocalGoodsViewModel by viewModel { parametersOf(arguments?.getString(ARG_ORDER_NUMBER)) }

    /**
     * The adapter lives as long as the fragment instance, not its view, so it is reused across
     * view recreations.
     */
    private val adapter = GoodsAdapter { good ->
        viewModel.selectedGood(good)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return FragmentGoodsBinding.inflate(inflater, container, false).apply {
            _binding = this
        }.root
    }

    override fun onDestroyView() {
        // Detaching here stops the fragment-scoped adapter from staying attached to the
        // RecyclerView of a destroyed view hierarchy.
        _binding?.rvGoods?.adapter = null
        super.onDestroyView()
    }

    override fun getTitle() = getString(R.string.ag_order_title)

    /**
     * For order number "123" the subtitle is "№ 123"; a fragment created without that argument
     * throws instead.
     */
    override fun getSubTitle(): String = arguments?.getString(ARG_ORDER_NUMBER)?.let {
        "№ $it"
    } ?: throw IllegalArgumentException("Use newInstance() fun!")

    private fun setupSearch(menu: Menu) {
        val searchItem = menu.findItem(R.id.actionSearch)
        val searchView = searchItem.actionView as SearchView

        // When the returned query LiveData already has an observer, no second one is attached, so
        // one query does not reach searchQuery more than once.
        if (!searchView.getQueryLiveData().hasObservers()) {
            // Text reaches the view model only after typing pauses for SEARCH_DEBOUNCE_MILLIS, so
            // fast typing yields one query instead of one per keystroke.
            searchView.getQueryLiveData().debounce(SEARCH_DEBOUNCE_MILLIS).observe(
                viewLifecycleOwner
            ) { query ->
                viewModel.searchQuery(query)
            }
        }

        searchItem.setOnActionExpandListener(object : MenuItem.OnActionExpandListener {
            override fun onMenuItemActionExpand(item: MenuItem): Boolean {
                searchView.requestFocus()
                return true
            }

            // Collapsing the search clears the filter so the full list comes back.
            override fun onMenuItemActionCollapse(item: MenuItem): Boolean {
                viewModel.searchQuery("")
                return true
            }
        })
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The provider is tied to viewLifecycleOwner, so it is removed when the view is destroyed
        // and a recreated view does not add duplicate menu items.
        requireActivity().addMenuProvider(object : MenuProvider {
            override fun onCreateMenu(menu: Menu, menuInflater: MenuInflater) {
                menuInflater.inflate(R.menu.ag_menu_invoice_search, menu)
                setupSearch(menu)
            }

            override fun onMenuItemSelected(menuItem: MenuItem): Boolean {
                if (menuItem.itemId == R.id.actionInvoice) {
                    navigateToInvoice()
                    return true
                }
                return false
            }
        }, viewLifecycleOwner)

        binding.apply {
            setupToolbar(toolbar.materialToolbar)

            rvGoods.adapter = adapter

            btnAction.setOnClickListener {
                viewModel.actionButtonClicked()
            }
        }

        // The flag is reset so the redirect happens only once
        arguments?.apply {
            if (getBoolean(NAVIGATE_TO_SCAN_BOXES)) {
                putBoolean(NAVIGATE_TO_SCAN_BOXES, false)
                navigateToScanBoxes()
            }
        }

        // CONTINUE and FINISH both show the button with different text; any other state hides it.
        viewModel.actionButtonState.observe(viewLifecycleOwner) { state ->
            when (state) {
                LocalGoodsViewModel.Companion.GoodsActionButtonState.CONTINUE -> {
                    binding.btnAction.text = getString(R.string.ag_continue_acceptance)
                    binding.btnAction.visibility = View.VISIBLE
                }
                LocalGoodsViewModel.Companion.GoodsActionButtonState.FINISH -> {
                    binding.btnAction.text = getString(R.string.ag_send_invoice)
                    binding.btnAction.visibility = View.VISIBLE
                }
                else -> binding.btnAction.visibility = View.GONE
            }
        }

        // An empty list, such as a search with no matches, shows the not-found view in place of
        // the list.
        viewModel.goods.observe(viewLifecycleOwner) { goods ->

            adapter.submitList(goods)

            binding.apply {
                vNotFound.root.isVisible = goods.isEmpty()
                rvGoods.isVisible = goods.isNotEmpty()
            }
        }

        // The event payload is ignored; the target screen gets its order number from
        // viewModel.orderNumber.
        viewModel.continueAcceptanceResultEvent.observe(viewLifecycleOwner, EventObserver { orderNumber ->
            navigateToScanBoxes()
        }
        )

        viewModel.goToInvoiceEvent.observe(viewLifecycleOwner, EventObserver { orderNumber ->
            navigateToInvoice()
        }
        )

        viewModel.navigateToGoodInfoEvent.observe(viewLifecycleOwner, EventObserver { good ->
            navigateToGoodInfo(good)
        }
        )
    }

    private fun navigateToScanBoxes() {
        activity?.apply {
            router.goNext(
                supportFragmentManager,
                R.id.container,
                ScanBoxesFragment.newInstance(viewModel.orderNumber),
                true
            )
        }
    }

    private fun navigateToInvoice() {
        activity?.apply {
            router.goNext(
                supportFragmentManager,
                R.id.container,
                InvoiceFragment.newInstance(viewModel.orderNumber, true),
                true
            )
        }
    }

    private fun navigateToGoodInfo(good: SimpleGood) {
        activity?.apply {
            router.goNext(
                supportFragmentManager,
                R.id.container,
                GoodInfoFragment.newInstance(viewModel.orderNumber, good.localcode),
                true
            )
        }
    }

    /**
     * The search is reset on every resume, so coming back from a pushed screen shows the
     * unfiltered list.
     */
    override fun onResume() {
        super.onResume()
        viewModel.searchQuery("")
    }

    companion object {

        val TAG = LocalGoodsFragment::class.java.simpleName

        private const val ARG_ORDER_NUMBER = "ARG_ORDER_NUMBER"
        private const val NAVIGATE_TO_SCAN_BOXES = "NAVIGATE_TO_SCAN_BOXES"

        /**
         * Debounce delay in milliseconds applied to search text before it reaches the view model.
         */
        private const val SEARCH_DEBOUNCE_MILLIS: Long = 300

        /**
         * With navigateToScanBoxes set to true, the first onViewCreated immediately pushes the
         * scan-boxes screen. Because the flag is then cleared in the arguments, later view
         * recreations stay on this list.
         */
        fun newInstance(
            orderNumber: String,
            navigateToScanBoxes: Boolean = false
        ): LocalGoodsFragment {
            val fragment = LocalGoodsFragment()
            val bundle = Bundle().apply {
                putString(ARG_ORDER_NUMBER, orderNumber)
                putBoolean(NAVIGATE_TO_SCAN_BOXES, navigateToScanBoxes)
            }
            fragment.arguments = bundle
            return fragment
        }
    }

}
