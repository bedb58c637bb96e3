/*
 * Shows the archived print tasks of the shop whose code arrives in the arguments. The view model
 * is built with that code and supplies paged data and a load state. The fragment passes both to
 * the adapter and links retry and pull-to-refresh back to the view model. An adapter observer
 * shows the empty-list label when no items are left. A tap on a row routes to that task by id. The
 * adapter is a fragment field that outlives the view, so onDestroyView releases its callback, its
 * observer and its RecyclerView link.
 */
package ru.privitro.wrs.priceprinting.ui.archive.list

import android.os.Bundle
import android.view.View
import androidx.appcompat.widget.Toolbar
import androidx.core.os.bundleOf
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf
import ru.privitro.wrs.core.livedata.NetworkState
import ru.privitro.wrs.core.util.viewBinding
import ru.privitro.wrs.priceprinting.R
import ru.privitro.wrs.priceprinting.databinding.FragmentPpArchiveTaskListBinding
import ru.privitro.wrs.priceprinting.ui.base.BaseFragment
import ru.privitro.wrs.priceprinting.util.argument

/**
 * Экран списка завершенных задач на печать ценников
 *
 * @see ru.privitro.wrs.priceprinting.R.layout.fragment_pp_archive_task_list
 */
class ArchiveTaskListFragment : BaseFragment(R.layout.fragment_pp_archive_task_list) {

    /**
     * Read lazily from the bundle set by newInstance, the first time the view model is created.
     */
    private val sap: String by argument(KEY_SAP)

    private val binding: FragmentPpArchiveTaskListBinding by viewBinding(FragmentPpArchiveTaskListBinding::bind)
    /**
     * parametersOf hands the shop code to the view model's sap constructor parameter.
     */
    private val viewModel: ArchiveTaskListViewModel by viewModel { parametersOf(sap) }

    private val adapter = ArchiveTaskListAdapter { router.goToArchiveTask(it.id) }

    override val toolbar: Toolbar get() = binding.appBar.materialToolbar
    override val title: String get() = getString(R.string.pp_price_printing)
    override val subTitle: String get() = getString(R.string.pp_archive)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Pull-to-refresh is allowed only after a successful load, so a refresh cannot start while
        // pages are loading or failed.
        viewModel.networkStateLiveData.observe(viewLifecycleOwner) { state ->
            binding.refreshLayout.isEnabled = state is NetworkState.SUCCESS
            adapter.setNetworkState(state)
        }
        // Tied to the view lifecycle, so paging submission stops when the view is destroyed.
        viewModel.pagedListLiveData.observe(viewLifecycleOwner) { pagedList ->
            adapter.submitData(viewLifecycleOwner.lifecycle, pagedList)
        }

        adapter.setRetryCallback { viewModel.retry() }
        binding.refreshLayout.setOnRefreshListener {
            // The swipe spinner is cleared at once, so it does not stay on screen while the
            // refresh loads.
            binding.refreshLayout.isRefreshing = false
            viewModel.refresh()
        }

        binding.recyclerView.layoutManager = LinearLayoutManager(requireContext())
        binding.recyclerView.adapter = adapter

        // Only insertions and removals change the empty label, so a list that starts out empty
        // shows it only after such an event.
        adapter.registerAdapterDataObserver(adapterObserver)
    }

    override fun onDestroyView() {
        // Clearing the retry callback stops the adapter from holding a lambda that captures this
        // fragment after the view is gone.
        adapter.setRetryCallback(null)
        adapter.unregisterAdapterDataObserver(adapterObserver)
        // A binding of its own: the delegate has already released its binding here, and reading it
        // would bind and keep this destroyed view.
        FragmentPpArchiveTaskListBinding.bind(requireView()).recyclerView.adapter = null
        super.onDestroyView()
    }

    /**
     * Created with the fragment, before onViewCreated. It reads binding only while it is
     * registered, from onViewCreated to onDestroyView.
     */
    private val adapterObserver = object : RecyclerView.AdapterDataObserver() {
        private fun handleEmptyView() {
            binding.tvEmptyList.visibility = if (adapter.itemCount == 0) View.VISIBLE else View.GONE
        }

        override fun onItemRangeInserted(positionStart: Int, itemCount: Int) = handleEmptyView()
        override fun onItemRangeRemoved(positionStart: Int, itemCount: Int) = handleEmptyView()
    }

    companion object {
        private const val KEY_SAP = "keySap"

        /** Создание фрагмента с передачей кода магазина в аргументах */
        fun newInstance(sap: String) = ArchiveTaskListFragment().apply { arguments = bundleOf(KEY_SAP to sap) }
    }
}
