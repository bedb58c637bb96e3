/*
 * Shows a paged list of transactions with pull-to-refresh and an empty-list message. Paging data
 * from the view model is handed to the adapter, and the adapter's refresh load state is watched to
 * update both the adapter and the empty-list message.
 */
package ru.privitro.wrs.transaction.ui.transactionList

import android.os.Bundle
import android.view.View

import androidx.appcompat.widget.Toolbar
import androidx.core.view.isVisible
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.paging.LoadState

import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch

import org.koin.androidx.viewmodel.ext.android.viewModel

import ru.privitro.wrs.core.util.viewBinding
import ru.privitro.wrs.transaction.R
import ru.privitro.wrs.transaction.databinding.FragmentTransactionListBinding
import ru.privitro.wrs.transaction.ui.base.BaseFragment
import ru.privitro.wrs.transaction.ui.transactionList.adapter.TransactionListAdapter

class TransactionListFragment :
    BaseFragment(R.layout.fragment_transaction_list) {

    override val toolbar: Toolbar
        get() = binding.toolbar.materialToolbar

    private val binding by viewBinding(FragmentTransactionListBinding::bind)

    private val viewModel by viewModel<TransactionListViewModel>()

    private val transactionAdapter = TransactionListAdapter()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding.rvTransactions.adapter = transactionAdapter
        // Pulling to refresh reloads the paged data, and the swipe spinner is cleared at once
        // instead of waiting for the load to finish.
        binding.swipeRefresh.setOnRefreshListener {
            transactionAdapter.refresh()
            binding.swipeRefresh.isRefreshing = false
        }


        viewLifecycleOwner.lifecycleScope.launch {
            // Collection stops when the lifecycle falls below RESUMED and starts again when it is
            // resumed.
            lifecycle.repeatOnLifecycle(Lifecycle.State.RESUMED) {
                viewModel.result.collect {
                    transactionAdapter.submitData(it)
                }
            }
        }

        viewLifecycleOwner.lifecycleScope.launch {
            lifecycle.repeatOnLifecycle(Lifecycle.State.CREATED) {
                // collectLatest drops work on an older state when a newer one arrives; only the
                // refresh state is used, so append and prepend states are ignored.
                transactionAdapter.loadStateFlow.collectLatest {
                    transactionAdapter.setNetworkState(it.refresh)
                    stateUIFromNetworkState(it.refresh)
                }
            }
        }
    }

    /**
     * Only a finished load re-checks emptiness, so Loading and Error leave the empty message as it
     * was.
     */
    private fun stateUIFromNetworkState(state: LoadState) = with(binding) {
        when (state) {
            is LoadState.NotLoading -> {
                checkEmptyList()
            }
            else -> {
            }
        }
    }

    private fun checkEmptyList() {
        binding.tvEmptyList.isVisible = transactionAdapter.itemCount == 0
    }
}
