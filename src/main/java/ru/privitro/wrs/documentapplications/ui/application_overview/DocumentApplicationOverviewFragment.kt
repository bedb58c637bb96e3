/*
 * Shows the details of one document application whose id is passed in the arguments bundle. The
 * fragment gets its view model from Koin with that id as a parameter, then observes two LiveData
 * streams. viewState switches between a progress indicator, the content container and an error
 * panel, while applicationInfo fills the detail text views. The retry button asks the view model
 * to fetch again, which restarts that loading cycle. Instances must be made with newInstance so
 * the id argument exists before it is first read.
 */
package ru.privitro.wrs.documentapplications.ui.application_overview

import android.content.res.ColorStateList
import android.os.Bundle
import android.view.View
import androidx.core.os.bundleOf
import androidx.core.view.isVisible
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf
import ru.privitro.wrs.documentapplications.BaseFragment
import ru.privitro.wrs.documentapplications.R
import ru.privitro.wrs.documentapplications.databinding.FragmentDaOverviewBinding
import ru.privitro.wrs.documentapplications.ui.common.ApplicationOverviewViewState
import ru.privitro.wrs.documentapplications.util.animateIsVisible
import ru.privitro.wrs.documentapplications.util.getIndicatorColorForStatus
import ru.privitro.wrs.documentapplications.util.getMessageUI
import ru.privitro.wrs.documentapplications.util.viewBinding

class DocumentApplicationOverviewFragment :
    BaseFragment(R.layout.fragment_da_overview) {

    private val binding: FragmentDaOverviewBinding by viewBinding(FragmentDaOverviewBinding::bind)

    /**
     * The Koin delegate resolves lazily, on first access in observe or the retry click, and passes
     * the id as the view model's first constructor argument.
     */
    private val viewModel: DocumentApplicationOverviewViewModel by viewModel { parametersOf(applicationId) }

    /**
     * A missing bundle throws, while a bundle without the key yields getInt's default of 0.
     */
    private val applicationId: Int get() {
        val args = arguments ?: throw IllegalArgumentException("Use newInstance() function")
        return args.getInt(APPLICATION_ID)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupToolbar(binding.toolbar.materialToolbar)
        binding.btnRetry.setOnClickListener {
            viewModel.retry()
        }
        // Observing with viewLifecycleOwner ties both subscriptions to this view, so a recreated
        // view does not pile up observers.
        observe()
    }

    private fun observe() {
        viewModel.viewState.observe(viewLifecycleOwner) {
            // LiveData values are platform-typed here, so nulls are filtered out before rendering.
            if (it != null) {
                render(it)
            }
        }
        viewModel.applicationInfo.observe(viewLifecycleOwner) {
            if (it != null) {
                // The indicator tint is the colour that the context extension maps the status
                // category to.
                binding.statusIndicator.statusIndicator.backgroundTintList = ColorStateList
                    .valueOf(
                        requireContext().getIndicatorColorForStatus(
                            it.statusCategory
                        )
                    )
                binding.status.text = it.statusName
                binding.id.text = getString(R.string.doc_application_overview_id, it.id)
                binding.receiver.text = it.receiverName
                binding.docType.text = it.docType
                binding.quantity.text = it.count.toString()
                binding.period.text = it.period
                binding.gettingWay.text = it.receiveType

                // An optional row is shown only when its value is non-empty; for example, an empty
                // postal address hides the whole address group, though its text is still assigned.
                binding.postAddressGroup.isVisible = it.postalAddress.isNotEmpty()
                binding.postAddress.text = it.postalAddress

                binding.phoneNumberGroup.isVisible = it.phoneNumber.isNotEmpty()
                binding.phoneNumber.text = it.phoneNumber

                // A null centre hides the group, and the previous text is left as it was because
                // the text is only assigned for a non-null value.
                binding.distributionCenterGroup.isVisible = it.distributionCenter != null
                it.distributionCenter?.let { center ->
                    binding.distributionCenter.text = center
                }
                binding.purpose.text = it.purpose
                binding.author.text = it.authorName
                binding.createDate.text = it.createDate
                binding.executorType.text = it.executorType
                binding.lastModified.text = it.lastModifiedDate

                // A null close date hides its row; the text is still assigned, and a null clears
                // it.
                binding.closeDateGroup.isVisible = it.closeDate != null
                binding.closeDate.text = it.closeDate

                binding.executor.text = it.executorName

                binding.commentGroup.isVisible = it.comment.isNotEmpty()
                binding.comment.text = it.comment
            }
        }
    }

    private fun render(state: ApplicationOverviewViewState) {
        // Exhaustive over the three states, so each state change lands in exactly one display
        // method.
        when (state) {
            is ApplicationOverviewViewState.Loading -> displayLoading()
            is ApplicationOverviewViewState.SuccessfulLoad -> displayContent()
            is ApplicationOverviewViewState.Failure -> displayError(state.error)
        }
    }

    /**
     * The view model posts Loading at the start of every fetch, hiding both the container and the
     * error panel; the success and failure branches therefore only reveal their own panel.
     */
    private fun displayLoading() {
        binding.progress.animateIsVisible(true)
        binding.container.animateIsVisible(false)
        binding.errorLayout.animateIsVisible(false)
    }

    private fun displayContent() {
        binding.progress.animateIsVisible(false)
        binding.container.animateIsVisible(true)
    }

    private fun displayError(e: Throwable) {
        binding.progress.animateIsVisible(false)
        binding.errorLayout.animateIsVisible(true)
        // The text comes from getMessageUI on the throwable; requireContext throws if the fragment
        // is no longer attached.
        binding.errorMessage.text = e.getMessageUI(requireContext())
    }

    override fun getTitle(): String {
        return getString(R.string.doc_application_overview_title)
    }

    companion object {

        /**
         * The id is stored under APPLICATION_ID so that the applicationId getter can read it back,
         * including after the fragment is recreated from its arguments.
         */
        fun newInstance(applicationId: Int): DocumentApplicationOverviewFragment {
            return DocumentApplicationOverviewFragment().apply {
                arguments = bundleOf(
                    APPLICATION_ID to applicationId
                )
            }
        }

        private val TAG = DocumentApplicationOverviewFragment::class.java.simpleName
        private const val APPLICATION_ID = "APPLICATION_ID"
    }
}
