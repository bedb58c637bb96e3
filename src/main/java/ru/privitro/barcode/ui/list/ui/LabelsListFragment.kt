/*
 * Shows a paged list of previously scanned labels, with a toolbar menu for filters, a button that
 * opens the scanner and pull-to-refresh that starts a group sync. The view model publishes paging
 * data through pagingSourceState, and it is pushed into LabelsListAdapter. The adapter's refresh
 * load state switches between the recycler and a loading indicator, and shows snackbars for errors
 * or an empty result. Labels are reloaded on every resume and after filters are cleared.
 * Navigation goes through routerSafe with safe calls, so it does nothing while that is null.
 */
package ru.privitro.barcode.ui.list.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import androidx.core.view.MenuProvider
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LiveData
import androidx.lifecycle.Observer
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.paging.LoadState
import androidx.work.WorkInfo
import androidx.work.WorkManager
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.collectLatest
import org.koin.androidx.viewmodel.ext.android.viewModel
import ru.privitro.barcode.R
import ru.privitro.barcode.databinding.FragmentBarcodeListBinding
import ru.privitro.barcode.sync.GroupsSyncWorker
import ru.privitro.barcode.ui.base.BaseFragment
import ru.privitro.barcode.ui.list.ui.adapter.LabelsListAdapter
import ru.privitro.barcode.ui.list.viewmodel.LabelsListViewModel

/**
 * Экран с отсканированными ранее этикетками.
 * Список этикеток.
 */
class LabelsListFragment : BaseFragment<FragmentBarcodeListBinding>() {

    private val viewModel: LabelsListViewModel by viewModel()
    /**
     * Created in onViewCreated. The load-state collector reads it through a safe call, so nothing
     * is collected while it is null.
     */
    internal var labelsAdapter: LabelsListAdapter? = null
    /**
     * Captured when the menu is built so the filters-visible observer can toggle it; stays null
     * until onCreateMenu runs.
     */
    private var removeOption: MenuItem? = null

    companion object {
        fun getInstance() = LabelsListFragment()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        _binding = FragmentBarcodeListBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupToolbar(binding.toolbar, true)
        binding.fabAdd.setOnClickListener { routerSafe?.goToScanner() }
        // A tapped item is passed straight to the details screen.
        labelsAdapter = LabelsListAdapter { routerSafe?.goToDetailsFragment(it) }
        binding.labelsRecycler.adapter = labelsAdapter
        initSwipe()
        initPagingSourceState()

        // Registered with viewLifecycleOwner, so the provider is removed when the view is
        // destroyed instead of piling up on each view recreation.
        requireActivity().addMenuProvider(object : MenuProvider {


            override fun onCreateMenu(menu: Menu, menuInflater: MenuInflater) {
                menuInflater.inflate(R.menu.list, menu)
                removeOption = menu.findItem(R.id.filters_remove)
                // onCreateMenu can run again for the same view, for example when the menu is
                // invalidated. Dropping earlier observers first keeps only one observer writing to
                // removeOption.
                viewModel.getFiltersVisible().removeObservers(viewLifecycleOwner)
                viewModel.getFiltersVisible().observe(viewLifecycleOwner) { visible ->
                    removeOption?.isVisible = visible
                }
            }

            override fun onMenuItemSelected(menuItem: MenuItem): Boolean {
                return when (menuItem.itemId) {
                    R.id.filters -> {
                        routerSafe?.goToFilters()
                        true
                    }
                    R.id.filters_remove -> {
                        // Clears the filters, then requests a load at once rather than waiting for
                        // the next onResume.
                        viewModel.clearFilters()
                        viewModel.loadAllLabels()
                        true
                    }
                    else -> false
                }
            }
        }, viewLifecycleOwner)
    }

    override fun onBackButtonClicked(): Boolean {
        routerSafe?.onBackPressed()
        // Returns true so the back event counts as handled here after the router has processed it.
        return true
    }

    override fun getTitleId() = R.string.bc_label_title

    override fun onResume() {
        super.onResume()
        // Runs on every resume, so coming back from the filters, scanner or details screens
        // triggers a fresh load.
        viewModel.loadAllLabels()
    }

    override fun onBackPressed() {
    }

    private fun initSwipe() {
        binding.refreshLayout.setOnRefreshListener {
            // Each pull starts the sync and attaches a new status observer. The spinner stays
            // until that observer sees a finished state.
            GroupsSyncWorker.Starter.startSync(requireContext().applicationContext)
            observeSyncStatus()
        }
    }

    private fun initPagingSourceState() {
        viewLifecycleOwner.lifecycleScope.launch {
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                // Only refresh is inspected, so append or prepend errors produce no snackbar here.
                // collectLatest drops handling of an older state when a newer one arrives.
                labelsAdapter?.loadStateFlow?.collectLatest { state ->
                    when (state.refresh) {
                        is LoadState.Error -> {
                            binding.loadingIndicator.visibility = View.GONE
                            binding.labelsRecycler.visibility = View.VISIBLE
                            (state.refresh as LoadState.Error).error.message?.let {
                                showSnack(
                                    it
                                )
                            } ?: run {
                                showSnack(getString(R.string.bc_unknown_error))
                            }
                        }
                        is LoadState.Loading -> {
                            binding.labelsRecycler.visibility = View.GONE
                            binding.loadingIndicator.visibility = View.VISIBLE
                        }
                        is LoadState.NotLoading -> {
                            binding.labelsRecycler.visibility = View.VISIBLE
                            binding.loadingIndicator.visibility = View.GONE
                            // Checked once refresh has finished. For example, a filter that
                            // matches nothing gives itemCount 0 and shows the empty-list snack.
                            if (labelsAdapter?.itemCount == 0)
                                showSnack(R.string.bc_labels_list_empty)
                        }
                    }
                }
            }
        }

        viewLifecycleOwner.lifecycleScope.launch {
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                // Null emissions are skipped. submitData suspends for the current generation, and
                // collectLatest cancels it when new PagingData arrives.
                viewModel.pagingSourceState.collectLatest { data ->
                    data?.let { labelsAdapter?.submitData(it) }
                }
            }
        }
    }

    private fun observeSyncStatus() {
        val syncLiveData: LiveData<List<WorkInfo>> =
            WorkManager.getInstance().getWorkInfosForUniqueWorkLiveData(GroupsSyncWorker.Starter.TAG)

        val observer = object : Observer<List<WorkInfo>> {
            override fun onChanged(value: List<WorkInfo>) {
                // Only the first WorkInfo is read. ENQUEUED, RUNNING, BLOCKED or an empty list
                // fall into else and leave the spinner running.
                when (value.firstOrNull()?.state) {
                    WorkInfo.State.SUCCEEDED -> {
                        binding.refreshLayout.isRefreshing = false
                        // Self-removal after a terminal state stops later emissions from showing
                        // the snack again.
                        syncLiveData.removeObserver(this)
                        showSnack(R.string.bc_sync_success_text)
                    }
                    WorkInfo.State.FAILED,
                    WorkInfo.State.CANCELLED -> {
                        binding.refreshLayout.isRefreshing = false
                        syncLiveData.removeObserver(this)
                        showSnack(R.string.bc_sync_error_text)
                    }
                    else -> {}
                }
            }
        }
        // Bound to viewLifecycleOwner, so if the view is destroyed before the work ends, the
        // observer is discarded with it.
        syncLiveData.observe(viewLifecycleOwner, observer)
    }
}
