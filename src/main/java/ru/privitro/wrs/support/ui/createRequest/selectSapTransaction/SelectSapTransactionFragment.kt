/*
 * Shows a searchable, paged list of SAP transactions and returns the one the user picks to whoever
 * opened this screen. Text typed into the search field goes to the view model, whose paging flow
 * is collected into the adapter. The adapter's refresh load state drives its network-state
 * display, and an observer shows or hides an empty-list message. On selection, the field id and
 * chosen string are sent back as a fragment result under the request key given to newInstance, and
 * the fragment pops itself. Build instances only through newInstance, so the title, field id and
 * request key arguments exist.
 */
package ru.privitro.wrs.support.ui.createRequest.selectSapTransaction

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.View

import androidx.appcompat.widget.Toolbar
import androidx.core.os.bundleOf
import androidx.core.view.isGone
import androidx.fragment.app.setFragmentResult
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch

import org.koin.androidx.viewmodel.ext.android.viewModel

import ru.privitro.wrs.core.util.viewBinding
import ru.privitro.wrs.support.R
import ru.privitro.wrs.support.databinding.FragmentSelectSapBinding
import ru.privitro.wrs.support.ui.common.BaseFragment

class SelectSapTransactionFragment : BaseFragment(R.layout.fragment_select_sap) {

    private val binding by viewBinding(FragmentSelectSapBinding::bind)
    private val viewModel: SelectSapTransactionViewModel by viewModel()

    /**
     * Throws when there are no arguments, and also when arguments exist but hold no title string.
     */
    private val title: String
        get() = arguments?.getString(KEY_TITLE) ?: throw IllegalArgumentException("Use newInstance() fun!")

    /**
     * Throws only when arguments are null; if the bundle lacks the key, getInt yields 0 instead.
     */
    private val fieldId: Int
        get() = arguments?.getInt(KEY_FIELD_ID) ?: throw IllegalArgumentException("Use newInstance() fun!")

    data class Result(
        val fieldId: Int,
        val sapTransaction: String,
    )

    companion object {
        private const val PAGE_SIZE = 20

        private const val KEY_FIELD_ID = "fieldId"

        private const val KEY_TITLE = "title"

        private const val KEY_REQUEST = "request"

        // Public so receivers can read it from the result bundle, where it is set to
        // Activity.RESULT_OK.
        const val KEY_IS_SUCCESS = "isSuccess"
        private const val KEY_SAP_TRANSACTION = "sapTransaction"

        fun newInstance(
            requestKey: String,
            title: String,
            fieldId: Int,
        ): SelectSapTransactionFragment {
            return SelectSapTransactionFragment().apply {
                arguments = bundleOf(
                    KEY_REQUEST to requestKey,
                    KEY_TITLE to title,
                    KEY_FIELD_ID to fieldId,
                )
            }
        }

        // Reads an Intent rather than the fragment-result Bundle. It returns null when the
        // transaction extra is missing, and fieldId falls back to -1 when absent.
        fun getResult(data: Intent): Result? {
            val sapTransaction = data.getStringExtra(KEY_SAP_TRANSACTION) ?: return null
            return Result(
                fieldId = data.getIntExtra(KEY_FIELD_ID, -1),
                sapTransaction = sapTransaction
            )
        }

        val TAG: String = SelectSapTransactionFragment::class.java.simpleName
    }

    override fun getToolbar(): Toolbar = binding.toolbar.materialToolbar

    override fun getToolbarTitle(): String = title

    internal val adapter = SapTransactionAdapter()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.apply {
            tvMessage.text = getString(R.string.support_empty_list)

            etSearch.addTextChangedListener(object : TextWatcher {
                override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
                override fun afterTextChanged(s: Editable?) {
                    // Runs on every edit with the whole current text, so clearing the field passes
                    // an empty string.
                    s?.toString()?.let(viewModel::loadSapTransactions)
                }
            })

            adapter.apply {
                setOnItemSelected { sapTransaction ->
                    val result = bundleOf(
                        KEY_IS_SUCCESS to Activity.RESULT_OK,
                        KEY_FIELD_ID to fieldId,
                        KEY_SAP_TRANSACTION to sapTransaction,
                    )
                    // Without a request key no result is delivered, but the fragment still pops
                    // below.
                    arguments?.getString(KEY_REQUEST)?.let { requestKey ->
                        setFragmentResult(requestKey, result)
                    }
                    parentFragmentManager.popBackStack()
                }

                setRetryCallback {
                    // Asks the paging source to reload from scratch after a failed load.
                    adapter.refresh()
                }

                // Registered on each view creation; onDestroyView unregisters it, because the
                // adapter field outlives the view and would otherwise collect duplicate observers.
                registerAdapterDataObserver(emptyAdapterDataObserver)
            }

            recyclerView.apply {
                layoutManager = LinearLayoutManager(this@SelectSapTransactionFragment.context)
                // The qualified reference is needed because inside recyclerView.apply, plain
                // adapter means the RecyclerView's own property.
                adapter = this@SelectSapTransactionFragment.adapter
            }

            viewLifecycleOwner.lifecycleScope.launch {
                repeatOnLifecycle(Lifecycle.State.CREATED) {
                    // Only the refresh state is forwarded, so the adapter's network state reflects
                    // initial and reloaded pages, not appended ones.
                    adapter.loadStateFlow.collectLatest { state ->
                        adapter.setNetworkState(state.refresh)
                    }
                }
            }

            viewLifecycleOwner.lifecycleScope.launch {
                // Paging data is collected whenever the view exists; collectLatest cancels a pending
                // submitData when newer data arrives.
                repeatOnLifecycle(Lifecycle.State.CREATED) {
                    viewModel.pagingSapTransactionsSourceState.collectLatest { pagingData ->
                        adapter.submitData(pagingData)
                    }
                }
            }
        }
    }

    private val emptyAdapterDataObserver: RecyclerView.AdapterDataObserver =
        object : RecyclerView.AdapterDataObserver() {
            override fun onItemRangeInserted(positionStart: Int, itemCount: Int) {
                handleEmptyMessage()
            }

            override fun onItemRangeRemoved(positionStart: Int, itemCount: Int) {
                handleEmptyMessage()
            }

            private fun handleEmptyMessage() {
                // The message shows only when the adapter holds zero items; removing the last
                // items of a list shows it, and inserting any hides it.
                binding.tvMessage.isGone = !(adapter.itemCount == 0)
            }
        }

    override fun onDestroyView() {
        adapter.unregisterAdapterDataObserver(emptyAdapterDataObserver)
        // Detaching the adapter stops the long-lived adapter from staying tied to the destroyed
        // view's RecyclerView.
        binding.recyclerView.adapter = null

        super.onDestroyView()
    }
}
