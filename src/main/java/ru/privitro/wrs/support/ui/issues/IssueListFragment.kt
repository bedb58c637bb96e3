/*
 * Shows a searchable, paged list of support issues of one type and opens a RequestFragment when an
 * issue is tapped. The type comes from the arguments set by newInstance and is passed to the view
 * model through Koin parameters. While the view is resumed, the view model's paging data goes to
 * the adapter, and the adapter's refresh load state sets the swipe-refresh enabled flag. An
 * observer registered in onViewCreated and removed in onDestroyView toggles the empty message.
 */
package ru.privitro.wrs.support.ui.issues

import android.os.Build
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import androidx.core.os.bundleOf
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.paging.LoadState
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf
import ru.privitro.wrs.core.util.viewBinding
import ru.privitro.wrs.support.R
import ru.privitro.wrs.support.databinding.FragmentIssueListBinding
import ru.privitro.wrs.support.domain.common.IssueType
import ru.privitro.wrs.support.ui.request.RequestFragment

class IssueListFragment : Fragment(R.layout.fragment_issue_list) {

    private val binding by viewBinding(FragmentIssueListBinding::bind)
    private val viewModel: IssueListViewModel by viewModel { parametersOf(type) }

    /**
     * Read from the arguments on every access and throws if the fragment was not built through
     * newInstance. API 33 and later use the typed getSerializable; older versions cast the result
     * instead.
     */
    private val type: IssueType
        get() = arguments?.run {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                getSerializable(KEY_TYPE, IssueType::class.java)
            } else {
                getSerializable(KEY_TYPE) as? IssueType
            }
        } ?: throw IllegalArgumentException("Use newInstance() fun")

    internal val adapter = IssueAdapter()

    /**
     * Only inserts and removals update the empty message, so item changes reported through other
     * callbacks leave it as it is.
     */
    private val emptyAdapterDataObserver = object : RecyclerView.AdapterDataObserver() {
        override fun onItemRangeInserted(positionStart: Int, itemCount: Int) {
            handleEmptyMessage()
        }

        override fun onItemRangeRemoved(positionStart: Int, itemCount: Int) {
            handleEmptyMessage()
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The adapter is a fragment field and outlives the view, so a recreated view needs this
        // check. Otherwise the empty message would stay wrong until the next insert or removal.
        if (adapter.getNetworkState() is LoadState.NotLoading) {
            handleEmptyMessage()
        }

        binding.etSearch.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(inputText: Editable?) {
                // Every edit sends the whole current text, including an empty string after
                // clearing.
                inputText?.toString()?.let { viewModel.search(it) }
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) = Unit
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) = Unit
        })

        adapter.registerAdapterDataObserver(emptyAdapterDataObserver)

        adapter.setRetryCallback {
            viewModel.loadIssues()
        }

        // Replaces the container in the fragment manager that holds the parent fragment, and adds
        // the change to the back stack so Back returns to this list.
        adapter.onItemClickListener = {
            requireParentFragment().parentFragmentManager
                .beginTransaction()
                .replace(
                    R.id.container,
                    RequestFragment.newInstance(it.key, type)
                ).addToBackStack(RequestFragment.TAG)
                .commit()
        }

        binding.recyclerView.layoutManager = LinearLayoutManager(context)
        binding.recyclerView.adapter = adapter

        binding.refreshLayout.setOnRefreshListener {
            adapter.refresh()
            // The swipe spinner is cleared at once rather than when the reload finishes.
            binding.refreshLayout.isRefreshing = false
        }

        viewLifecycleOwner.lifecycleScope.launch {
            repeatOnLifecycle(Lifecycle.State.RESUMED) {
                adapter.loadStateFlow.collectLatest { states ->
                    adapter.setNetworkState(states.refresh)
                    // Swipe refresh stays disabled while a refresh is loading or has failed.
                    binding.refreshLayout.isEnabled = states.refresh is LoadState.NotLoading
                }
            }
        }

        viewLifecycleOwner.lifecycleScope.launch {
            repeatOnLifecycle(Lifecycle.State.RESUMED) {
                // collectLatest cancels a pending submitData when newer paging data arrives. Null
                // values are skipped.
                viewModel.pagingIssuesSourceState.collectLatest { data ->
                    data?.let { adapter.submitData(it) }
                }
            }
        }
    }

    override fun onDestroyView() {
        adapter.unregisterAdapterDataObserver(emptyAdapterDataObserver)
        // Detaching the adapter stops the longer-lived adapter from holding the destroyed
        // RecyclerView.
        binding.recyclerView.adapter = null

        super.onDestroyView()
    }

    private fun handleEmptyMessage() {
        // An empty search field means there are no issues at all. Otherwise the message reports
        // that nothing matched the search.
        binding.tvEmptyList.isVisible = adapter.itemCount == 0
        binding.tvEmptyList.setText(
            if (binding.etSearch.text.isNullOrEmpty()) {
                R.string.support_issue_list_empty
            } else {
                R.string.support_empty_list
            }
        )
    }

    /**
     * Lets a parent fragment reload the list through the view model.
     */
    fun refreshList() {
        viewModel.loadIssues()
    }

    companion object {

        private const val KEY_TYPE = "type"
        private const val PAGE_SIZE = 20

        fun newInstance(type: IssueType) =
            IssueListFragment().apply {
                arguments = bundleOf(
                    KEY_TYPE to type
                )
            }
    }
}
