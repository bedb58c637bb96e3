/*
 * Shows the full details of one act, chosen by the actUid navigation argument, in a list, with
 * pull-to-refresh and a retry button on error. The view model's actLiveData drives the screen:
 * each LoadingState switches the list, empty and error layouts and the refresh spinner, and loaded
 * data is handed to the adapter. Tapping a task's photos opens a gallery with those photos as
 * URIs.
 */
package ru.privitro.wrs.acceptanceacts.ui.actdetails

import android.net.Uri
import android.os.Bundle
import android.view.View
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import androidx.recyclerview.widget.LinearLayoutManager
import ru.privitro.wrs.acceptanceacts.R
import ru.privitro.wrs.acceptanceacts.databinding.FragmentActDetailsBinding
import ru.privitro.wrs.acceptanceacts.domain.common.LoadingState
import ru.privitro.wrs.acceptanceacts.domain.models.ActFullInfoTask
import ru.privitro.wrs.acceptanceacts.ui.BaseFragment
import ru.privitro.wrs.acceptanceacts.ui.getUserReadableMessage
import ru.privitro.wrs.acceptanceacts.ui.gone
import ru.privitro.wrs.acceptanceacts.ui.invisible
import ru.privitro.wrs.acceptanceacts.ui.observe
import ru.privitro.wrs.acceptanceacts.ui.visible
import ru.privitro.wrs.core.util.viewBinding

class ActDetailsFragment : BaseFragment(R.layout.fragment_act_details) {

    private val binding by viewBinding(FragmentActDetailsBinding::bind)

    private val args: ActDetailsFragmentArgs by navArgs()

    /**
     * The factory gets args.actUid, so the view model is created for the act this fragment was
     * opened with.
     */
    private val viewModel by viewModels<ActDetailsViewModel> { ActDetailsViewModel.Factory(args.actUid) }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        with(binding) {
            setupToolbar(materialToolbar, R.string.aa_act_info_header)
            // The adapter calls onPhotoClick with the tapped task.
            val adapter = ActDetailsAdapter(::onPhotoClick)

            with(recyclerView) {
                layoutManager = LinearLayoutManager(requireContext())
                this.adapter = adapter
            }
            errorLayout.errorRefreshButton.setOnClickListener {
                viewModel.refresh()
            }
            swipeRefreshLayout.setOnRefreshListener {
                viewModel.refresh()
            }
            // Observing with viewLifecycleOwner stops updates once the view is destroyed, so the
            // binding is not touched after that.
            viewModel.actLiveData.observe(viewLifecycleOwner) {
                when (it) {
                    is LoadingState.Loading -> {
                        recyclerView.visible()
                        loading = true
                    }
                    is LoadingState.Loaded -> {
                        recyclerView.visible()
                        emptyLayout.root.gone()
                        errorLayout.root.gone()
                        loading = false
                        adapter.submitActFullInfo(it.data)
                    }
                    is LoadingState.Exception -> {
                        emptyLayout.root.gone()
                        errorLayout.root.visible()
                        loading = false
                        recyclerView.invisible()
                        // The exception is turned into a header and a message for the error
                        // layout.
                        it.exception.getUserReadableMessage(requireContext()).run {
                            errorLayout.errorText.text = message
                            errorLayout.errorHeader.text = header
                        }
                        it.exception.printStackTrace()
                    }
                }
            }

        }
    }

    /**
     * The setter acts only when the value changes, so repeated Loading or Loaded states do not
     * queue extra spinner updates.
     */
    override var loading = false
        get() = field
        set(value) {
            if (field != value) {
                // Posting defers the spinner change to the view's message queue instead of setting
                // it at once.
                binding.swipeRefreshLayout.post {
                    binding.swipeRefreshLayout.isRefreshing = value
                }
                field = value
            }
        }


    private fun onPhotoClick(task: ActFullInfoTask) {
        // Tasks with null photos do nothing; otherwise each photo string is parsed into a Uri and
        // the array is passed to the gallery.
        task.photos?.let { photos ->
            val directions = ActDetailsFragmentDirections.detailsToGallery(photos.map { Uri.parse(it) }.toTypedArray())
            findNavController().navigate(directions)
        }
    }
}
