/*
 * Shows a paged list of acceptance acts with pull-to-refresh, filter navigation and empty or error
 * states, all driven by ListViewModel. onViewCreated wires the adapter, toolbar, buttons and three
 * observers: loadingStateLiveData picks which state view shows, and usedFiltersLiveData toggles
 * the filter bar. While the fragment is resumed, a receiver listens for the upload worker's end
 * broadcast and reloads the list. It is registered in onResume and unregistered in onPause, so
 * each registration is paired with one removal.
 */
package ru.privitro.wrs.acceptanceacts.ui.list

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Build
import android.os.Bundle
import android.view.View
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.LinearLayoutManager
import ru.privitro.wrs.acceptanceacts.R
import ru.privitro.wrs.acceptanceacts.background.SendActWorker
import ru.privitro.wrs.acceptanceacts.databinding.FragmentActListBinding
import ru.privitro.wrs.acceptanceacts.domain.models.ActStatus
import ru.privitro.wrs.acceptanceacts.domain.models.ListAct
import ru.privitro.wrs.acceptanceacts.ui.BaseFragment
import ru.privitro.wrs.acceptanceacts.ui.PagedLoadingState
import ru.privitro.wrs.acceptanceacts.ui.getUserReadableMessage
import ru.privitro.wrs.acceptanceacts.ui.gone
import ru.privitro.wrs.acceptanceacts.ui.makeSnackBarForError
import ru.privitro.wrs.acceptanceacts.ui.visible
import ru.privitro.wrs.core.util.viewBinding

class ListFragment : BaseFragment(R.layout.fragment_act_list) {

    private val binding: FragmentActListBinding by viewBinding(FragmentActListBinding::bind)
    private val model: ListViewModel by viewModels()
    /**
     * Matches only the SendActWorker.ACTION_END_UPLOAD action.
     */
    private val endUploadIntentFilter = IntentFilter(SendActWorker.ACTION_END_UPLOAD)

    /**
     * Reloads the list whenever the upload worker broadcasts that an upload has ended.
     */
    private val endUploadReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            model.refresh()
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupToolbar(binding.materialToolbar, R.string.aa_act_list_header)

        // Item taps are routed to onActClick, which chooses the destination from the act's status.
        val adapter = ActsPagedAdapter(this::onActClick)
        val layoutManager = LinearLayoutManager(requireContext())
        binding.recyclerView.layoutManager = layoutManager
        binding.recyclerView.adapter = adapter

        binding.materialToolbar.inflateMenu(R.menu.act_list)
        // Returning true marks the filters item as handled; any other item id returns false and is
        // left unhandled.
        binding.materialToolbar.setOnMenuItemClickListener {
            when (it.itemId) {
                R.id.filters -> {
                    findNavController().navigate(ListFragmentDirections.listToFilters())
                    true
                }
                else -> false
            }
        }

        binding.swipeRefreshLayout.setOnRefreshListener {
            model.refresh()
        }

        binding.emptyLayout.emptyRefreshButton.setOnClickListener {
            model.refresh()
        }

        binding.errorLayout.errorRefreshButton.setOnClickListener {
            model.refresh()
        }

        binding.clearFiltersButton.setOnClickListener {
            model.clearFilters()
        }

        binding.addActButton.setOnClickListener {
            findNavController().navigate(ListFragmentDirections.listToSapEnter())
        }

        model.actsListLiveData.observe(viewLifecycleOwner) { pagedList ->
            adapter.submitList(pagedList) {
                // This callback runs after the new list has been applied, so each submitted paged
                // list opens at its first item.
                layoutManager.scrollToPositionWithOffset(0, 0)
            }
        }

        model.loadingStateLiveData.observe(viewLifecycleOwner) { state ->
            if (state == null) return@observe
            // Null states return early above; each PagedLoadingState subtype maps to exactly one
            // view setup.
            when (state) {
                is PagedLoadingState.Refreshing -> setLoading()
                is PagedLoadingState.Loaded -> setLoaded()
                is PagedLoadingState.Empty -> seEmpty()
                is PagedLoadingState.Exception -> setError(state.exception, state.retry)
            }
        }

        model.usedFiltersLiveData.observe(viewLifecycleOwner) { used ->
            used?.let {
                // A null value leaves the filter bar's visibility unchanged.
                binding.filtersLayout.visibility = if (used) View.VISIBLE else View.GONE
            }
        }
    }

    override fun onResume() {
        super.onResume()
        // Reloads on every resume, so coming back to this screen shows fresh data.
        model.refresh()
        // From API 33 a dynamically registered receiver needs an export flag;
        // RECEIVER_NOT_EXPORTED keeps other apps from sending to it.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            activity?.registerReceiver(
                endUploadReceiver,
                endUploadIntentFilter,
                Context.RECEIVER_NOT_EXPORTED
            )
        } else {
            activity?.registerReceiver(endUploadReceiver, endUploadIntentFilter)
        }
    }

    override fun onPause() {
        super.onPause()
        // Balances the registration made in onResume.
        activity?.unregisterReceiver(endUploadReceiver)
    }

    private fun setLoading() {
        binding.errorLayout.root.gone()
        binding.emptyLayout.root.gone()
        setRefreshing(true)
    }

    private fun seEmpty() {
        binding.errorLayout.root.gone()
        binding.emptyLayout.root.visible()
        setRefreshing(false)
    }

    private fun setLoaded() {
        binding.errorLayout.root.gone()
        binding.emptyLayout.root.gone()
        setRefreshing(false)
    }

    /**
     * When retry is null, the snackbar action does nothing when tapped.
     */
    private fun setError(e: Throwable, retry: (() -> Unit)? = null) {
        binding.emptyLayout.root.gone()
        setRefreshing(false)
        // A null value means no list has been delivered yet, and it takes the snackbar branch.
        val value = model.actsListLiveData.value
        // Full-screen error only for a loaded but empty list, otherwise a snackbar with retry
        if (value != null && value.loadedCount == 0) {
            binding.errorLayout.root.visible()
            // The header and text are filled only while the fragment is attached to a context.
            context?.let { context ->
                val message = e.getUserReadableMessage(context)
                with(binding.errorLayout) {
                    errorHeader.text = message.header
                    errorText.text = message.message
                }
            }
        } else {
            binding.errorLayout.root.gone()
            view?.makeSnackBarForError(e, R.string.aa_repeat) { retry?.invoke() }
        }
    }

    private fun setRefreshing(isRefreshing: Boolean) {
        // Posting defers the change to the view's message queue, so it runs after any pending
        // layout pass of the SwipeRefreshLayout.
        binding.swipeRefreshLayout.post {
            binding.swipeRefreshLayout.isRefreshing = isRefreshing
        }
    }

    private fun onActClick(act: ListAct) {
        // NOT_SENT acts open the download screen with their uid and shopSap; every other status
        // opens details by uid alone.
        if (act.status == ActStatus.NOT_SENT) {
            findNavController().navigate(ListFragmentDirections.listToDownload(act.uid, act.shopSap))
        } else {
            findNavController().navigate(ListFragmentDirections.listToDetails(act.uid))
        }
    }
}
