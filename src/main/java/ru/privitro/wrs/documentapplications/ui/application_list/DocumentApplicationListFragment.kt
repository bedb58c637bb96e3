/*
 * Shows a paged list of document applications with loading, error and empty states, and opens the
 * overview, draft editor, creation and filter screens. A needUpdate flag is read from the
 * arguments and passed to the view model built by Koin. While the view is at least STARTED, the
 * view model's paging flow is fed into the adapter, and the adapter's load states decide what is
 * visible. The menu, the swipe gesture and the retry button all call the view model's refresh.
 * Navigation follows one-shot events from the view model, observed on the view lifecycle.
 */
package ru.privitro.wrs.documentapplications.ui.application_list

import android.os.Bundle
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import androidx.appcompat.widget.Toolbar
import androidx.core.os.bundleOf
import androidx.core.view.MenuProvider
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.paging.CombinedLoadStates
import androidx.paging.LoadState
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.snackbar.Snackbar
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf
import ru.privitro.wrs.core.livedata.EventObserver
import ru.privitro.wrs.core.util.NetworkUtil
import ru.privitro.wrs.documentapplications.BaseFragment
import ru.privitro.wrs.documentapplications.R
import ru.privitro.wrs.documentapplications.databinding.FragmentDaListBinding
import ru.privitro.wrs.documentapplications.domain.models.DocumentApplication
import ru.privitro.wrs.documentapplications.ui.application_filter.DocumentApplicationFilterFragment
import ru.privitro.wrs.documentapplications.ui.application_list.adapters.DocumentApplicationListAdapter
import ru.privitro.wrs.documentapplications.ui.application_list.adapters.DocumentApplicationLoadStateAdapter
import ru.privitro.wrs.documentapplications.ui.application_overview.DocumentApplicationOverviewFragment
import ru.privitro.wrs.documentapplications.ui.create_application.CreateDocumentApplicationFragment
import ru.privitro.wrs.documentapplications.util.animateIsVisible
import ru.privitro.wrs.documentapplications.util.getMessageUI
import ru.privitro.wrs.documentapplications.util.viewBinding

class DocumentApplicationListFragment : BaseFragment(R.layout.fragment_da_list) {

    private val binding by viewBinding(FragmentDaListBinding::bind)
    /**
     * The view model is built lazily on first access, and needUpdate is read only then, so the
     * arguments must already be set or the getter throws.
     */
    internal val viewModel by viewModel<DocumentApplicationsListViewModel> { parametersOf(needUpdate) }

    /**
     * The adapter is created with the fragment, not the view, so it outlives each view. Click
     * callbacks with a null item are ignored, and a delete click passes only the draft id to the
     * view model.
     */
    internal val applicationsAdapter = DocumentApplicationListAdapter(object :
        DocumentApplicationListAdapter.OnItemClickListener {
        override fun onItemClicked(application: DocumentApplication?) {
            application?.let {
                viewModel.onApplicationClicked(it)
            }

        }

        override fun onItemDeleteClicked(draft: DocumentApplication.Draft?) {
            draft?.let {
                viewModel.deleteDraft(it.id)
            }

        }
    })

    /**
     * Bundle.getBoolean returns false for a missing key, so only a null arguments bundle reaches
     * the exception, which happens when the fragment is built without newInstance.
     */
    private val needUpdate: Boolean
        get() = arguments?.getBoolean(NEED_UPDATE)
            ?: throw IllegalArgumentException(
                "Use newInstance() function"
            )

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Passing viewLifecycleOwner removes the provider when the view is destroyed, so the menu
        // items are not added twice after the view is recreated.
        requireActivity().addMenuProvider(
            object : MenuProvider {
                override fun onCreateMenu(menu: Menu, menuInflater: MenuInflater) {
                    menuInflater.inflate(R.menu.menu_application_list, menu)
                }

                override fun onMenuItemSelected(menuItem: MenuItem): Boolean {
                    return when (menuItem.itemId) {
                        R.id.menu_refresh -> {
                            viewModel.refresh()
                            true
                        }

                        R.id.menu_open_filters -> {
                            openFiltersScreen()
                            true
                        }

                        else -> false
                    }
                }
            },
            viewLifecycleOwner
        )

        val toolbar: Toolbar = binding.toolbar.materialToolbar
        setupToolbar(toolbar)

        // The footer shows the append load state. Its retry calls the paging adapter's retry,
        // which repeats the failed loads, while the other refresh controls go through the view
        // model.
        binding.recyclerApplications.adapter =
            applicationsAdapter.withLoadStateFooter(DocumentApplicationLoadStateAdapter { applicationsAdapter.retry() })
        // Example: on the first load, refresh is Loading, so the progress bar shows and both the
        // list and the error layout are hidden. If that load fails, refresh becomes Error, so the
        // progress bar and the list hide and the error layout shows with the mapped message.
        val loadStateListener: (CombinedLoadStates) -> Unit = { loadState ->

            // show progress while loading
            binding.progress.animateIsVisible(loadState.refresh is LoadState.Loading)
            binding.recyclerApplications.animateIsVisible(
                loadState.refresh !is LoadState.Loading && loadState.refresh !is LoadState.Error
            )

            // Show the retry state if initial load or refresh fails.
            binding.errorLayout.animateIsVisible(loadState.refresh is LoadState.Error)

            // Show the error message of a failed load.
            if (loadState.refresh is LoadState.Error) {
                binding.errorMessage.text =
                    (loadState.refresh as LoadState.Error).error.getMessageUI(requireContext())
            }

            // show if data not exist
            if (loadState.source.refresh is LoadState.NotLoading &&
                loadState.append.endOfPaginationReached &&
                applicationsAdapter.itemCount < 1
            ) {
                // The empty message shows only when the source has finished refreshing, appending
                // has reached the end and the adapter holds zero items, so it stays hidden while
                // data is still loading.
                binding.emptyListMessage.animateIsVisible(true)
            } else {
                binding.emptyListMessage.animateIsVisible(false)
            }
        }
        // The adapter outlives the view while this listener captures the current binding, so the
        // observer removes the listener when the view lifecycle is destroyed.
        applicationsAdapter.addLoadStateListener(loadStateListener)
        viewLifecycleOwner.lifecycle.addObserver(object : DefaultLifecycleObserver {
            override fun onDestroy(owner: LifecycleOwner) {
                applicationsAdapter.removeLoadStateListener(loadStateListener)
            }
        })

        // swipe to refresh
        binding.refreshContainer.setOnRefreshListener {
            // The swipe indicator is turned off at once because the progress view, driven by the
            // load-state listener, already shows the loading.
            binding.refreshContainer.isRefreshing = false
            viewModel.refresh()
        }

        // click retry
        binding.btnRetry.setOnClickListener {
            viewModel.refresh()
        }

        setupFAB()

        binding.appCreateNew.setOnClickListener {
            // Creating a new application is blocked when offline and a short snackbar is shown
            // instead. The other navigation paths make no such check.
            if (!NetworkUtil.isNetworkAvailable(requireContext())) {
                Snackbar.make(
                    binding.root,
                    R.string.doc_no_internet_connection,
                    Snackbar.LENGTH_SHORT
                ).show()
                return@setOnClickListener
            }
            // This call goes through parentFragmentManager, while the overview, draft editor and
            // filter screens are opened through the activity's supportFragmentManager.
            router.goNext(
                parentFragmentManager,
                R.id.container,
                CreateDocumentApplicationFragment.newInstance(),
                true
            )
        }


        // submit data to adapter
        viewLifecycleOwner.lifecycleScope.launch {
            // Collection stops when the view falls below STARTED and restarts on return.
            // collectLatest cancels a pending submitData when newer PagingData arrives.
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                viewModel.applications.collectLatest { pagingData ->
                    applicationsAdapter.submitData(pagingData)
                }
            }
        }

        // error data load
        viewModel.errorEvent.observe(viewLifecycleOwner, EventObserver { throwable ->
            binding.errorMessage.text = throwable.getMessageUI(requireContext())
            // This shows the error layout whatever the current refresh state is, and the
            // load-state listener can hide it again on its next update.
            binding.errorLayout.animateIsVisible(true)
        })

        observeEvents()
    }

    override fun onDestroyView() {
        // Because the adapter outlives the view, detaching it lets the old RecyclerView and its
        // view hierarchy be released.
        binding.recyclerApplications.adapter = null
        super.onDestroyView()
    }

    private fun setupFAB() {
        binding.recyclerApplications.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)
                // A dy of zero changes nothing, so the button keeps its last shown or hidden
                // state.
                if (dy > 0) {
                    // Scrolling down
                    binding.appCreateNew.hide()
                } else if (dy < 0) {
                    // Scrolling up
                    binding.appCreateNew.show()
                }
            }
        })
    }

    private fun observeEvents() {
        // Each EventObserver handles its event once, so a configuration change does not repeat the
        // navigation.
        viewModel.goToApplicationOverview.observe(
            viewLifecycleOwner,
            EventObserver { id ->
                router.goNext(
                    requireActivity().supportFragmentManager,
                    R.id.container,
                    DocumentApplicationOverviewFragment.newInstance(id.toInt()),
                    true
                )
            })

        // A draft opens the creation screen with that draft's id, so the same screen serves both
        // new and existing drafts.
        viewModel.goToDraftEditor.observe(
            viewLifecycleOwner,
            EventObserver { id ->
                router.goNext(
                    requireActivity().supportFragmentManager,
                    R.id.container,
                    CreateDocumentApplicationFragment.newInstance(id.toInt()),
                    true
                )
            })
    }

    override fun getTitle(): String {
        return getString(R.string.doc_title)
    }

    override fun getSubTitle(): String {
        return getString(R.string.doc_subtitle)
    }

    private fun openFiltersScreen() {
        router.goNext(
            requireActivity().supportFragmentManager,
            R.id.container,
            DocumentApplicationFilterFragment.newInstance(),
            true
        )
    }

    companion object {
        private val TAG = DocumentApplicationListFragment::class.java.simpleName

        private const val NEED_UPDATE = "NEED_UPDATE"

        /**
         * This is the only place the NEED_UPDATE argument is set, and the needUpdate getter
         * requires the arguments bundle it creates.
         */
        fun newInstance(needUpdate: Boolean) =
            DocumentApplicationListFragment().apply {
                arguments = bundleOf(NEED_UPDATE to needUpdate)
            }
    }
}
