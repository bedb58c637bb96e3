/*
 * Shows a paged list of orders for the shop whose sap code and name are passed through
 * newInstance, with a toolbar search that feeds typed queries into OrdersViewModel. The view
 * model's listing drives the adapter's pages, its network state and the "not found" view. Tapping
 * an order goes through the view model and comes back as a one-shot event. The fragment then opens
 * OrderInfoFragment and listens for its result. A result of -1 reloads the list and asks the host
 * activity to show the review dialog.
 */
package ru.privitro.wrs.onlineorders.ui.orders

import android.os.Bundle
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import androidx.appcompat.widget.SearchView
import androidx.core.os.bundleOf
import androidx.core.view.MenuProvider
import androidx.core.view.isVisible
import androidx.fragment.app.setFragmentResultListener
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf
import ru.privitro.wrs.core.livedata.EventObserver
import ru.privitro.wrs.core.review.OpenReviewListener
import ru.privitro.wrs.core.util.viewBinding
import ru.privitro.wrs.onlineorders.R
import ru.privitro.wrs.onlineorders.common.debounce
import ru.privitro.wrs.onlineorders.common.getQueryLiveData
import ru.privitro.wrs.onlineorders.databinding.OoFragmentOrdersBinding
import ru.privitro.wrs.onlineorders.ui.BaseFragment
import ru.privitro.wrs.onlineorders.ui.orderInfo.OrderInfoFragment

internal class OrdersFragment : BaseFragment(R.layout.oo_fragment_orders) {

    private val binding: OoFragmentOrdersBinding by viewBinding { OoFragmentOrdersBinding.bind(it) }
    private val viewModel by viewModel<OrdersViewModel> {
        // The sap argument becomes the view model's constructor parameter through Koin; it is null
        // when the fragment was not built with newInstance.
        parametersOf(arguments?.getString(ARG_SAP))
    }

    /**
     * The adapter reads viewModel only when a callback fires, so creating it before the view
     * exists is fine; retries from its error row and order taps both go to the view model.
     */
    private val ordersAdapter = OrdersAdapter(
        retryListener = {
            viewModel.retry()
        },
        onOrderClickListener = { simpleOrder ->
            viewModel.selectedOrder(simpleOrder)
        },
    )

    override fun getTitle(): String {
        // The title needs ARG_SHOP_NAME, which only newInstance sets; without it this throws.
        return arguments?.getString(ARG_SHOP_NAME) ?: throw IllegalArgumentException(
            "Use newInstance() fun!"
        )
    }

    override fun getSubTitle(): String {
        return getString(R.string.oo_select_order_subtitle)
    }

    private fun setupSearch(menu: Menu) {
        menu.findItem(R.id.actionSearch).run {
            val searchView = actionView as SearchView
            // The query stream is observed only once per search view
            if (!searchView.getQueryLiveData().hasObservers()) {
                // Queries pass through debounce with SEARCH_DEBOUNCE_MILLIS (300 ms) before
                // reaching the view model, and the observer is bound to the view lifecycle.
                searchView
                    .getQueryLiveData()
                    .debounce(SEARCH_DEBOUNCE_MILLIS)
                    .observe(viewLifecycleOwner) { viewModel.searchQuery(it) }
            }
            setOnActionExpandListener(object : MenuItem.OnActionExpandListener {
                override fun onMenuItemActionExpand(item: MenuItem): Boolean {
                    searchView.requestFocus()
                    return true
                }

                override fun onMenuItemActionCollapse(item: MenuItem): Boolean {
                    // Collapsing the search clears the query; the view model ignores it if the
                    // query is already empty.
                    viewModel.searchQuery("")
                    return true
                }
            })
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        requireActivity().run {
            // The provider is bound to viewLifecycleOwner, so the menu and its search setup are
            // removed with the view and rebuilt on each onCreateMenu.
            addMenuProvider(object : MenuProvider {
                override fun onCreateMenu(menu: Menu, menuInflater: MenuInflater) {
                    menuInflater.inflate(R.menu.oo_menu_search, menu)
                    setupSearch(menu)
                }

                // Returning true marks every menu item as handled here.
                override fun onMenuItemSelected(menuItem: MenuItem): Boolean = true
            }, viewLifecycleOwner)
        }

        setupToolbar(binding.toolbar.materialToolbar)

        binding.rvOrders.adapter = ordersAdapter

        binding.vErrorRetry.btnRetry.setOnClickListener {
            viewModel.retry()
        }

        viewModel.orders.observe(viewLifecycleOwner) {
            ordersAdapter.submitData(viewLifecycleOwner.lifecycle, it)
        }

        viewModel.networkState.observe(viewLifecycleOwner) {
            ordersAdapter.setNetworkState(it)
        }

        viewModel.notFoundVisible.observe(viewLifecycleOwner) {
            binding.vNotFound.root.isVisible = it
        }

        viewModel.goToOrderInfoEvent.observe(viewLifecycleOwner, EventObserver {
            activity?.run {
                // The result listener is registered just before navigating, so OrderInfoFragment's
                // result under REQUEST_KEY_ORDER_INFO reaches this fragment.
                this@OrdersFragment.setFragmentResultListener(
                    REQUEST_KEY_ORDER_INFO
                ) { _, bundle ->
                    if (bundle.getInt("RESULT_KEY") == -1) {
                        // On -1 the query is reset to trigger a reload. The host activity must
                        // implement OpenReviewListener, or the cast throws.
                        viewModel.refresh()
                        (requireActivity() as OpenReviewListener).openReviewDialog()
                    }
                }
                router.goNext(
                    supportFragmentManager,
                    R.id.container,
                    OrderInfoFragment.newInstance(
                        REQUEST_KEY_ORDER_INFO,
                        it.number
                    ),
                    true,
                )
            }
        })
    }

    override fun onResume() {
        super.onResume()
        // The search is cleared on every resume, for example when coming back from order info.
        viewModel.searchQuery("")
    }

    companion object {
        private const val REQUEST_KEY_ORDER_INFO = "REQUEST_KEY_ORDER_INFO"
        private const val ARG_SAP = "ARG_SAP"
        private const val ARG_SHOP_NAME = "ARG_SHOP_NAME"
        private const val SEARCH_DEBOUNCE_MILLIS = 300L
        val TAG: String = OrdersFragment::class.java.simpleName

        /**
         * Both bundle keys must be set here, because getTitle and the view model's sap parameter
         * read them.
         */
        fun newInstance(sap: String, shopName: String) = OrdersFragment().apply {
            arguments = bundleOf(
                ARG_SAP to sap,
                ARG_SHOP_NAME to shopName,
            )
        }
    }
}
