/*
 * Lists the suppliers for one sap value, with a search field and loading and error states. The sap
 * comes from the arguments that newInstance stores, and it is passed to the view model as a
 * parameter. Edits to the search field and the keyboard search action both send the query to the
 * view model. The view model's filtered list is submitted to SupplierAdapter, and its network
 * state shows or hides the progress bar, retry button, search field, list and message. Tapping a
 * row or receiving a single-item event opens the goods list through router; only the event path
 * passes an extra true.
 */
package ru.privitro.wrs.goodsordering.ui.supplier

import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import androidx.core.os.bundleOf
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.recyclerview.widget.LinearLayoutManager
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf
import ru.privitro.wrs.core.livedata.EventObserver
import ru.privitro.wrs.core.livedata.NetworkState
import ru.privitro.wrs.core.util.viewBinding
import ru.privitro.wrs.goodsordering.R
import ru.privitro.wrs.goodsordering.databinding.FragmentGordSelectItemBinding
import ru.privitro.wrs.goodsordering.domain.model.remote.Supplier
import ru.privitro.wrs.goodsordering.ui.common.BaseFragment
import ru.privitro.wrs.goodsordering.util.getMessageUI
import ru.privitro.wrs.goodsordering.util.setOnEditorActionSearchListener

class SupplierListFragment: BaseFragment(R.layout.fragment_gord_select_item) {

    companion object {
        private const val KEY_SAP = "keySap"
        val TAG: String = SupplierListFragment::class.java.simpleName

        fun newInstance(sap:String) = SupplierListFragment().apply { arguments = bundleOf(KEY_SAP to sap) }
    }

    private val binding by viewBinding(FragmentGordSelectItemBinding::bind)

    private val adapter by lazy { SupplierAdapter { onItemClick(it) } }

    private val viewModel by viewModel<SupplierListViewModel> { parametersOf(sap) }

    /**
     * The fragment must be created with newInstance. Without the KEY_SAP argument, reading sap
     * throws, and that includes the first use of viewModel, because sap is its creation parameter.
     */
    private val sap:String get() = arguments?.getString(KEY_SAP) ?: throw IllegalArgumentException("Use newInstance() fun!")

    override val toolbarSubTitle: String get() = getString(R.string.goods_ord_select_supplier)
    override val toolbarTitle: String get() = getString(R.string.goods_ord_ordering)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding.btnRepeat.setOnClickListener { viewModel.retry() }

        binding.etSearch.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) { }
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) { }
            override fun afterTextChanged(s: Editable?) {
                // Every edit sends the whole current text, and a null Editable becomes an empty
                // query.
                viewModel.setQuery(s?.toString().orEmpty())
            }
        })

        // The keyboard search action sends the field's current text again through the same
        // setQuery path.
        binding.etSearch.setOnEditorActionSearchListener {
            viewModel.setQuery(binding.etSearch.text?.toString().orEmpty())
        }

        binding.recyclerView.layoutManager = LinearLayoutManager(requireContext())
        binding.recyclerView.adapter = adapter
        val recyclerView = binding.recyclerView
        // The fragment holds the adapter lazily, so the adapter outlives each view. Clearing it
        // when the view lifecycle reaches ON_DESTROY removes the adapter from the old
        // RecyclerView.
        viewLifecycleOwner.lifecycle.addObserver(LifecycleEventObserver { _, event ->
            if (event == Lifecycle.Event.ON_DESTROY) recyclerView.adapter = null
        })

        // At most one of the three flags is true. For example, ERROR shows only the retry button
        // and the message, while SUCCESS shows the search field and the list.
        viewModel.networkStateLiveData.observe(viewLifecycleOwner) { state ->

            val isLoading = state is NetworkState.LOADING
            val isError = state is NetworkState.ERROR
            val isSuccess = state is NetworkState.SUCCESS

            binding.progressBar.visibility = if(isLoading) View.VISIBLE else View.GONE
            binding.btnRepeat.visibility = if(isError) View.VISIBLE else View.GONE
            binding.ilSearch.visibility = if(isSuccess) View.VISIBLE else View.GONE
            binding.recyclerView.visibility = if(isSuccess) View.VISIBLE else View.GONE

            when(state) {
                NetworkState.LOADING -> binding.tvMessage.visibility = View.GONE
                NetworkState.SUCCESS -> {
                    // The filtered list may have been submitted before SUCCESS arrives, so the
                    // empty message is decided here from the adapter's current list as well as in
                    // the list observer.
                    if (adapter.currentList.isEmpty()) {
                        binding.tvMessage.setText(R.string.goods_ord_empty_list)
                    }
                    binding.tvMessage.visibility = if (adapter.currentList.isEmpty()) View.VISIBLE else View.GONE
                }
                is NetworkState.ERROR -> {
                    binding.tvMessage.visibility = View.VISIBLE
                    binding.tvMessage.text = state.exception.getMessageUI(requireContext())
                }
            }
        }

        viewModel.filteredListLiveData.observe(viewLifecycleOwner) { list ->
            if (viewModel.networkStateLiveData.value is NetworkState.SUCCESS) {
                if (list.isEmpty()) {
                    binding.tvMessage.setText(R.string.goods_ord_empty_list)
                }
                binding.tvMessage.visibility = if (list.isEmpty()) View.VISIBLE else View.GONE
            }
            adapter.submitList(list)
        }

        // Unlike a row tap, this route passes true to goToGoodsListFromSupplier.
        viewModel.onSingleItemEvent.observe(viewLifecycleOwner, EventObserver {
            onSingleItem(it)
        })
    }


    private fun onItemClick(supplier: Supplier) {
        router.goToGoodsListFromSupplier(sap, supplier)
    }

    private fun onSingleItem(supplier: Supplier) {
        router.goToGoodsListFromSupplier(sap, supplier, true)
    }

    /**
     * Lets code holding this fragment start the same reload as the retry button.
     */
    fun updateData() {
        viewModel.retry()
    }
}
