/*
 * Shows the goods of one order as a list and lets the user start, continue or restart its
 * acceptance. newInstance stores the order number and status in the arguments, and both the view
 * model and getSubTitle read them back from there. onViewCreated wires the menu, search and
 * buttons to view-model calls. It then observes the goods list, the one-shot events and the
 * start-acceptance result, switching between the progress, list, not-found and error views. A
 * successful start replaces this screen with a LocalGoodsFragment, and the invoice menu item
 * pushes an InvoiceFragment on top.
 */
package ru.privitro.wrs.acceptancegoods.ui.goods.remoteGoods

import android.app.AlertDialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.SearchView
import androidx.core.view.MenuProvider
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf
import ru.privitro.wrs.acceptancegoods.R
import ru.privitro.wrs.acceptancegoods.common.debounce
import ru.privitro.wrs.acceptancegoods.common.getQueryLiveData
import ru.privitro.wrs.acceptancegoods.databinding.FragmentGoodsBinding
import ru.privitro.wrs.acceptancegoods.domain.model.OrderStatus
import ru.privitro.wrs.acceptancegoods.ui.BaseFragment
import ru.privitro.wrs.acceptancegoods.ui.goods.GoodsAdapter
import ru.privitro.wrs.acceptancegoods.ui.goods.localGoods.LocalGoodsFragment
import ru.privitro.wrs.acceptancegoods.ui.invoice.InvoiceFragment
import ru.privitro.wrs.core.livedata.EventObserver
import ru.privitro.wrs.core.livedata.Result

class RemoteGoodsFragment : BaseFragment<FragmentGoodsBinding>() {

    companion object {
        val TAG: String = RemoteGoodsFragment::class.java.simpleName
        private const val ARG_ORDER_NUMBER = "ARG_ORDER_NUMBER"
        private const val ARG_ORDER_STATUS = "ARG_ORDER_STATUS"
        private const val SEARCH_DEBOUNCE_MILLIS = 300L

        /**
         * The status is stored under its enum name, and the view-model factory turns it back with
         * OrderStatus.valueOf, which throws for a name that matches no constant.
         */
        fun newInstance(orderNumber: String, orderStatus: OrderStatus): RemoteGoodsFragment {
            val fragment = RemoteGoodsFragment()
            val bundle = Bundle().apply {
                putString(ARG_ORDER_NUMBER, orderNumber)
                putString(ARG_ORDER_STATUS, orderStatus.name)
            }
            fragment.arguments = bundle
            return fragment
        }
    }

    /**
     * Built lazily on first access, with the order number and status taken from the arguments;
     * either one is null when the fragment was created without arguments.
     */
    internal val viewModel: RemoteGoodsViewModel by viewModel {
        parametersOf(
            arguments?.getString(ARG_ORDER_NUMBER),
            arguments?.getString(ARG_ORDER_STATUS)?.let { OrderStatus.valueOf(it) },
        )
    }

    /**
     * The adapter is created with the fragment, so it outlives each view; onDestroyView detaches
     * it from the RecyclerView so the old view is not kept attached to it.
     */
    private val adapter = GoodsAdapter {
        viewModel.selectedGood(it)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        _binding = FragmentGoodsBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onDestroyView() {
        _binding?.rvGoods?.adapter = null
        super.onDestroyView()
    }

    override fun getTitle(): String = getString(R.string.ag_order_title)

    /**
     * Only newInstance supplies the order number, so a fragment created any other way fails here
     * with IllegalArgumentException.
     */
    override fun getSubTitle(): String = arguments?.getString(ARG_ORDER_NUMBER)?.let {
            "№ $it"
        } ?: throw IllegalArgumentException("Use newInstance() fun!")

    private fun setupSearch(menu: Menu) {
        val searchItem = menu.findItem(R.id.actionSearch)
        val searchView = searchItem.actionView as SearchView

        // The hasObservers check stops a repeated call on the same search view from adding a
        // second debounced observer, which would pass each query to the view model more than once.
        if (!searchView.getQueryLiveData().hasObservers()) {
            searchView
                .getQueryLiveData()
                .debounce(SEARCH_DEBOUNCE_MILLIS)
                .observe(viewLifecycleOwner) {
                    viewModel.searchQuery(it)
                }
        }
        searchItem.setOnActionExpandListener(object : MenuItem.OnActionExpandListener {
            override fun onMenuItemActionExpand(item: MenuItem): Boolean {
                searchView.requestFocus()
                return true
            }

            override fun onMenuItemActionCollapse(item: MenuItem): Boolean {
                // Collapsing the search item sends an empty query, so the view model can drop any
                // filter it applied.
                viewModel.searchQuery("")
                return true
            }
        })
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Registering with viewLifecycleOwner removes the provider when the view is destroyed, so
        // recreated views do not stack duplicate menu items.
        requireActivity().addMenuProvider(object : MenuProvider {
            override fun onCreateMenu(menu: Menu, menuInflater: MenuInflater) {
                menuInflater.inflate(R.menu.ag_menu_invoice_search, menu)
                setupSearch(menu)
            }

            override fun onMenuItemSelected(menuItem: MenuItem): Boolean {
                return when (menuItem.itemId) {
                    R.id.actionInvoice -> {
                        navigateToInvoice()
                        true
                    }

                    else -> false
                }
            }
        }, viewLifecycleOwner)
        val toolbar = binding.toolbar.materialToolbar
        setupToolbar(toolbar)
        binding.rvGoods.adapter = adapter
        binding.vErrorRetry.btnRetry.setOnClickListener { viewModel.loadGoods() }
        binding.btnAction.setOnClickListener { viewModel.actionButtonClicked() }
        // NEW and IN_PROGRESS show the action button with different labels, and CLOSED hides it.
        when (viewModel.orderStatus) {
            OrderStatus.NEW -> {
                binding.btnAction.setText(getString(R.string.ag_start_acceptance))
                binding.btnAction.visibility = View.VISIBLE
            }

            OrderStatus.IN_PROGRESS -> {
                binding.btnAction.setText(getString(R.string.ag_continue_acceptance))
                binding.btnAction.visibility = View.VISIBLE
            }

            OrderStatus.CLOSED -> {
                binding.btnAction.visibility = View.GONE
            }
        }

        // Loading shows only the progress bar, and Error shows only the retry view. Success shows
        // the list and also shows the not-found view when the list is empty; for example, an empty
        // list leaves both rvGoods and vNotFound visible.
        viewModel.goods.observe(viewLifecycleOwner) {
            when (it) {
                is Result.Loading -> {
                    binding.vNotFound.root.visibility = View.GONE
                    binding.rvGoods.visibility = View.GONE
                    binding.vErrorRetry.root.visibility = View.GONE
                    binding.pbLoading.visibility = View.VISIBLE
                }

                is Result.Success -> {
                    adapter.submitList(it.data)
                    binding.vNotFound.root.visibility =
                        if (it.data.isEmpty()) View.VISIBLE else View.GONE
                    binding.rvGoods.visibility = View.VISIBLE
                    binding.vErrorRetry.root.visibility = View.GONE
                    binding.pbLoading.visibility = View.GONE
                }

                is Result.Error -> {
                    binding.vNotFound.root.visibility = View.GONE
                    binding.rvGoods.visibility = View.GONE
                    binding.vErrorRetry.root.visibility = View.VISIBLE
                    binding.pbLoading.visibility = View.GONE
                }
            }
        }

        viewModel.needToStartAcceptanceEvent.observe(viewLifecycleOwner, EventObserver {
            showSnack(R.string.ag_error_need_to_start_acceptance)
        })

        // Choosing yes calls restartAcceptance. Choosing no, or cancelling, closes the dialog
        // without calling the view model.
        viewModel.confirmRestartAcceptanceEvent.observe(viewLifecycleOwner, EventObserver {
            AlertDialog.Builder(requireContext())
                .setTitle(R.string.ag_attention)
                .setMessage(R.string.ag_acceptance_already_started_attention)
                .setCancelable(true)
                .setPositiveButton(R.string.ag_yes) { _, _ ->
                    viewModel.restartAcceptance()
                }
                .setNegativeButton(R.string.ag_no, null)
                .create()
                .show()
        })

        // peekContent drives the progress bar on every delivery without taking the content.
        // Navigation and the error snack run only when getContentIfNotHandled returns a value.
        viewModel.startAcceptanceResultEvent.observe(viewLifecycleOwner) { event ->
            binding.pbLoading.visibility =
                if (event.peekContent() is Result.Loading) View.VISIBLE else View.GONE
            when (event.peekContent()) {
                is Result.Loading -> {}
                is Result.Success -> {
                    event.getContentIfNotHandled()?.let {
                        // The type is checked again because getContentIfNotHandled returns the raw
                        // content, which the earlier peek does not guarantee is still a Success.
                        if (it is Result.Success) {
                            val from = it.data
                            // Replace this screen with the local goods list of the started acceptance
                            activity?.let { activity ->
                                router.goBack(activity.supportFragmentManager, activity)
                                router.goNext(
                                    activity.supportFragmentManager,
                                    R.id.container,
                                    LocalGoodsFragment.newInstance(from, true),
                                    true,
                                )
                            }
                        }
                    }
                }

                is Result.Error -> {
                    // A null from getContentIfNotHandled fails the check, so the snack appears
                    // only while the error content is still unhandled.
                    if (event.getContentIfNotHandled() is Result.Error) {
                        showSnack(R.string.ag_error_loading_data)
                    }
                }
            }
        }
    }

    /**
     * Does nothing when the fragment is not attached to an activity. Otherwise it opens the
     * invoice for the view model's order number, passing false to InvoiceFragment.newInstance.
     */
    private fun navigateToInvoice() {
        activity?.let {
            router.goNext(
                it.supportFragmentManager,
                R.id.container,
                InvoiceFragment.newInstance(viewModel.orderNumber, false),
                true,
            )
        }
    }

}
