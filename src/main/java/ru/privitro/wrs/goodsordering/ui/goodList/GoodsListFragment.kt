/*
 * Shows one supplier's goods for a given sap, with search, per-item counts and a path to the order
 * screen. The sap and Supplier come only from the arguments set by newInstance. The view model is
 * created with the sap and the supplier's template. Three of its LiveData streams drive the
 * screen: network state sets which views are visible, the filtered list feeds the adapter, and the
 * selected count fills the menu badge. Search text flows back through setQuery, and count edits go
 * through changeItemCount.
 */
package ru.privitro.wrs.goodsordering.ui.goodList

import android.os.Build
import android.os.Bundle
import android.os.Parcelable
import android.text.Editable
import android.text.TextWatcher
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import androidx.core.os.bundleOf
import androidx.core.view.MenuProvider
import androidx.core.view.isVisible
import androidx.recyclerview.widget.LinearLayoutManager
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf
import ru.privitro.wrs.core.livedata.NetworkState
import ru.privitro.wrs.core.util.viewBinding
import ru.privitro.wrs.goodsordering.R
import ru.privitro.wrs.goodsordering.databinding.FragmentGordGoodListBinding
import ru.privitro.wrs.goodsordering.domain.model.remote.Supplier
import ru.privitro.wrs.goodsordering.domain.model.ui.GoodsUI
import ru.privitro.wrs.goodsordering.ui.common.BaseFragment
import ru.privitro.wrs.goodsordering.util.DateFormat
import ru.privitro.wrs.goodsordering.util.format
import ru.privitro.wrs.goodsordering.util.getFormattedOrderTime
import ru.privitro.wrs.goodsordering.util.getMessageUI
import ru.privitro.wrs.goodsordering.util.setOnEditorActionSearchListener

class GoodsListFragment : BaseFragment(R.layout.fragment_gord_good_list) {

    private val binding by viewBinding(FragmentGordGoodListBinding::bind)

    /**
     * Created lazily on first use, so the arguments must already be set. It then receives the sap
     * and the supplier's template as parameters.
     */
    private val viewModel: GoodsListViewModel by viewModel { parametersOf(sap, supplier.template) }

    /**
     * Read from the arguments on every access. If the fragment was not built by newInstance,
     * requireNotNull throws IllegalArgumentException.
     */
    private val sap: String
        get() {
            val arg = arguments?.getString(KEY_SAP)
            return requireNotNull(arg) { "Use newInstance() fun!" }
        }

    private val supplier: Supplier
        get() {
            val arg: Supplier? = arguments?.let {
                // On API 33 and above this uses the typed getParcelable. Older versions use the
                // untyped call with a safe cast, so a value of the wrong type becomes null and
                // fails requireNotNull.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                    it.getParcelable(KEY_SUPPLIER, Supplier::class.java)
                } else {
                    it.getParcelable<Parcelable>(KEY_SUPPLIER) as? Supplier
                }
            }
            return requireNotNull(arg) { "Use newInstance() fun!" }
        }

    /**
     * Built with deletion off, so only count changes are handled. The viewModel is resolved only
     * when a callback actually runs.
     */
    private val adapter = GoodsAdapter(isDeleteEnable = false, object : GoodsAdapter.OnItemCountChangeListener {
        override fun onChangeItemCount(item: GoodsUI, count: Int) {
            viewModel.changeItemCount(item, count)
        }
    })

    companion object {

        private const val KEY_SAP = "keySap"
        private const val KEY_SUPPLIER = "keySupplier"

        // Puts the sap and supplier into the arguments, which Android keeps when the fragment is
        // recreated.
        fun newInstance(sap: String, supplier: Supplier): GoodsListFragment {
            return GoodsListFragment().apply {
                arguments = bundleOf(
                    KEY_SAP to sap,
                    KEY_SUPPLIER to supplier
                )
            }
        }

        // The simple class name, "GoodsListFragment".
        val TAG: String = GoodsListFragment::class.java.simpleName
    }

    override val toolbarTitle: String
        get() = getString(R.string.goods_ord_ordering)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Bound to viewLifecycleOwner, so the activity removes this provider when the fragment's
        // view is destroyed.
        requireActivity().addMenuProvider(object : MenuProvider {

            override fun onCreateMenu(menu: Menu, menuInflater: MenuInflater) {
                menuInflater.inflate(R.menu.menu_gord_order, menu)
                val goodsOrderMenuItem = menu.findItem(R.id.actionOrder)
                goodsOrderMenuItem.actionView?.let { actionView ->
                    val tvCountBadge = actionView.findViewById<TextView?>(R.id.tvCountBadge)
                    // Hides the badge when the count is 0 and otherwise shows the number; for
                    // example, a count of 3 shows "3".
                    viewModel.selectedGoodsCountLiveData.observe(viewLifecycleOwner) { count ->
                        tvCountBadge!!.visibility = if (count == 0) View.GONE else View.VISIBLE
                        tvCountBadge.text = count.toString()
                    }
                }
                // A custom action view does not send clicks through the normal menu callback, so
                // its click is routed to onMenuItemSelected directly. The cast requires the action
                // view to be a FrameLayout.
                with(goodsOrderMenuItem.actionView as FrameLayout) {
                    setOnClickListener {
                        onMenuItemSelected(goodsOrderMenuItem)
                    }
                }
            }

            override fun onMenuItemSelected(menuItem: MenuItem): Boolean {
                return when (menuItem.itemId) {
                    R.id.actionOrder -> {
                        // Opens the order screen for the same sap and supplier.
                        router.goToOrderFromGoods(sap, supplier)
                        true
                    }
                    else -> false
                }
            }
        }, viewLifecycleOwner)

        with(binding) {
            tvName.text = supplier.displayName
            chipTime.text = resources.getFormattedOrderTime(
                from = supplier.orderTimeFrom,
                to = supplier.orderTimeTo
            )
            tvOrderDate.text = getString(
                R.string.goods_ord_order_date,
                supplier.orderDate.format(DateFormat.DATE)
            )
            tvDeliveryDate.text = getString(
                R.string.goods_ord_delivery_date,
                supplier.deliveryDate.format(DateFormat.DATE)
            )
            tvNextDeliveryDate.text = getString(
                R.string.goods_ord_next_delivery_date,
                supplier.nextDeliveryDate.format(DateFormat.DATE)
            )
            // Retry is visible only in the ERROR state, as set by the network observer below.
            btnRepeat.setOnClickListener {
                viewModel.retry()
            }
            // Every edit sends the full current text as the query, and null text becomes "".
            etSearch.addTextChangedListener(object : TextWatcher {

                override fun afterTextChanged(s: Editable?) {
                    viewModel.setQuery(s?.toString().orEmpty())
                }

                override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
            })

            // The keyboard search action resends the current text, the same value the watcher
            // already sent.
            etSearch.setOnEditorActionSearchListener {
                viewModel.setQuery(etSearch.text?.toString().orEmpty())
            }
            recyclerView.layoutManager = LinearLayoutManager(requireContext())
            recyclerView.adapter = adapter
        }

        // LOADING shows only the progress bar. ERROR shows the retry button and the exception
        // message. SUCCESS shows the search field and the list.
        viewModel.networkStateLiveData.observe(viewLifecycleOwner) { networkState ->
            with(binding) {
                pbLoadingList.isVisible = networkState is NetworkState.LOADING
                btnRepeat.isVisible = networkState is NetworkState.ERROR
                ilSearch.isVisible = networkState is NetworkState.SUCCESS
                recyclerView.isVisible = networkState is NetworkState.SUCCESS
                when (networkState) {
                    NetworkState.SUCCESS -> {
                        // On success, the empty-list text is shown only when the adapter currently
                        // holds no items; otherwise tvMessage is hidden.
                        if (adapter.currentList.isEmpty()) {
                            tvMessage.setText(R.string.goods_ord_empty_list)
                        }
                        tvMessage.isVisible = adapter.currentList.isEmpty()
                    }
                    NetworkState.LOADING -> tvMessage.isVisible = false
                    is NetworkState.ERROR -> {
                        tvMessage.isVisible = true
                        // Turns the exception into user-facing text using the context.
                        tvMessage.text = networkState.exception.getMessageUI(requireContext())
                    }
                }
            }
        }

        // Every filtered list, including one narrowed by the search query, replaces the adapter
        // contents. An empty search result therefore also shows the empty-list message.
        viewModel.filteredListLiveData.observe(viewLifecycleOwner) { list ->
            if (list.isEmpty()) {
                binding.tvMessage.setText(R.string.goods_ord_empty_list)
            }
            binding.tvMessage.isVisible = list.isEmpty()
            adapter.submitList(list)
        }
    }

}
