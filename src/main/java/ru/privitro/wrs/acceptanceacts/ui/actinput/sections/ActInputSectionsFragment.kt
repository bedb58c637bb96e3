/*
 * Shows the sections of one acceptance act, lets the user open a section's tasks, and starts
 * sending the act. The act and shop ids come from navigation arguments, and the act id is also
 * used to build the view model. Three LiveData streams drive the screen: the section list, the act
 * state paired with a service-running flag, and the upload result. Pressing send shows progress
 * and asks the view model to upload user coordinates for the shop. When uploadAct emits, a
 * background upload of the act is started and the screen is closed.
 */
package ru.privitro.wrs.acceptanceacts.ui.actinput.sections

import android.os.Bundle
import android.view.View
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import androidx.recyclerview.widget.LinearLayoutManager
import ru.privitro.wrs.acceptanceacts.R
import ru.privitro.wrs.acceptanceacts.background.SendActWorker
import ru.privitro.wrs.acceptanceacts.databinding.FragmentActInputSectionsBinding
import ru.privitro.wrs.acceptanceacts.domain.models.LocalActSection
import ru.privitro.wrs.acceptanceacts.ui.BaseFragment
import ru.privitro.wrs.acceptanceacts.ui.gone
import ru.privitro.wrs.acceptanceacts.ui.invisible
import ru.privitro.wrs.acceptanceacts.ui.visible
import ru.privitro.wrs.core.util.viewBinding

internal class ActInputSectionsFragment : BaseFragment(R.layout.fragment_act_input_sections) {
    private val binding by viewBinding(FragmentActInputSectionsBinding::bind)

    /**
     * The factory reads actId lazily, so the navigation arguments must be available when the view
     * model is first touched, which happens in onViewCreated or onResume.
     */
    private val viewModel: ActInputSectionsViewModel  by viewModels {
        ActInputSectionsViewModel.Factory(requireActivity(), actId)
    }
    private val args: ActInputSectionsFragmentArgs by navArgs()

    private val actId get() = args.actUid
    private val shopId get() = args.shopId

    /**
     * Created with the fragment rather than its view, so it survives view recreation and is
     * reattached to each new RecyclerView in onViewCreated.
     */
    private val adapter: LocalSectionsAdapter =
        LocalSectionsAdapter(onClick = ::onSectionClick)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding.apply {
            materialToolbar.setNavigationOnClickListener { onNavigationBackPressed() }

            recyclerView.layoutManager = LinearLayoutManager(requireContext())
            recyclerView.adapter = adapter

            sendActButton.setOnClickListener {
                // Hiding the button at once keeps it from being tapped again while the coordinate
                // upload runs.
                sendActButton.hide()
                progressBar.visibility = View.VISIBLE
                viewModel.uploadUserCoordinates(shopId)
            }

            // hidden until the act state has been observed
            sendActButton.hide()
        }

        observe()
    }

    private fun observe() = with(viewModel) {
        sections
            .observe(viewLifecycleOwner) { items ->
                adapter.submitList(items)
            }

        // act state and service state are observed together to decide button and layout visibility
        actAndServiceState.observe(viewLifecycleOwner) { stateToServiceRunning ->
            stateToServiceRunning?.let { (state, serviceIsRunning) ->
                binding.apply {
                    // The button shows only for a correct act that is not actively sending; for
                    // example, isSending true with the service stopped shows it again.
                    if (state.isCorrect) {
                        if (state.isSending && serviceIsRunning) {
                            sendActButton.hide()
                        } else {
                            sendActButton.show()
                        }
                    } else {
                        sendActButton.hide()
                    }

                    when {
                        state.isSending && serviceIsRunning -> {
                            blockedLayout.gone()
                            sendingLayout.visible()
                            recyclerView.invisible()
                        }
                        state.isBlocked -> {
                            blockedLayout.visible()
                            sendingLayout.gone()
                            recyclerView.invisible()
                        }
                        else -> {
                            blockedLayout.gone()
                            sendingLayout.gone()
                            recyclerView.visible()
                        }
                    }

                    // Falls back to a fixed header when the act name is null or blank.
                    materialToolbar.title = if (state.name.isNullOrBlank()) {
                        getText(R.string.aa_act_input_tasks_header)
                    } else {
                        state.name
                    }
                }
            }
        }

        uploadAct.observe(viewLifecycleOwner) { success ->
            binding.apply {
                progressBar.visibility = View.GONE
            }
            send()
        }
    }

    override fun onResume() {
        super.onResume()
        // Runs on every resume, so returning from a section's tasks refreshes isCorrect and with
        // it the send button.
        viewModel.checkIsCorrect()
    }

    private fun onSectionClick(section: LocalActSection) {
        findNavController().navigate(
            ActInputSectionsFragmentDirections.sectionToTasks(
                actUid = actId,
                sectionId = section.sectionTaskId
            )
        )
    }

    private fun send() {
        SendActWorker.startUpload(requireContext() , actId)
        // Leaves this screen right after handing the act id to SendActWorker.
        findNavController().popBackStack()
    }
}
