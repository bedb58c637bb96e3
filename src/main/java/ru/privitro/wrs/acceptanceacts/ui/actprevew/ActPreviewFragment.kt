/*
 * Shows a read-only preview of an acceptance act for one shop and lets the user move on to
 * creating it. A view model keyed on the shopId navigation argument loads the data, and the
 * fragment observes its LiveData of LoadingState. Each state switches the screen between three
 * modes: a refresh spinner with hidden content, filled-in content with the next button, or an
 * error panel whose text depends on the exception type. Swipe-to-refresh and the error panel's
 * retry button both call model.refresh(), and the next button navigates onward with the same
 * shopId.
 */
package ru.privitro.wrs.acceptanceacts.ui.actprevew

import android.os.Bundle
import android.view.View
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import java.text.SimpleDateFormat
import java.util.Locale
import ru.privitro.wrs.acceptanceacts.R
import ru.privitro.wrs.acceptanceacts.databinding.FragmentActPreviewBinding
import ru.privitro.wrs.acceptanceacts.domain.common.LoadingState
import ru.privitro.wrs.acceptanceacts.domain.exceptions.ClientRequestException
import ru.privitro.wrs.acceptanceacts.domain.exceptions.ConflictException
import ru.privitro.wrs.acceptanceacts.domain.exceptions.CountryCodeIsEmptyException
import ru.privitro.wrs.acceptanceacts.domain.exceptions.ServerException
import ru.privitro.wrs.acceptanceacts.domain.exceptions.SmrUrlNotFoundException
import ru.privitro.wrs.acceptanceacts.domain.models.ActPreviewInfo
import ru.privitro.wrs.acceptanceacts.ui.BaseFragment
import ru.privitro.wrs.acceptanceacts.ui.ErrorMessage
import ru.privitro.wrs.acceptanceacts.ui.format
import ru.privitro.wrs.acceptanceacts.ui.getUserReadableMessage
import ru.privitro.wrs.acceptanceacts.ui.gone
import ru.privitro.wrs.acceptanceacts.ui.invisible
import ru.privitro.wrs.acceptanceacts.ui.userReadDayFormat
import ru.privitro.wrs.acceptanceacts.ui.visible
import ru.privitro.wrs.acceptanceacts.ui.withBoldTitle
import ru.privitro.wrs.core.util.viewBinding

class ActPreviewFragment : BaseFragment(R.layout.fragment_act_preview) {

    private val binding by viewBinding(FragmentActPreviewBinding::bind)
    private val args: ActPreviewFragmentArgs by navArgs()
    /**
     * The factory reads args.shopId, so the navigation arguments must be present when the lazy
     * model is first touched, which happens in onViewCreated.
     */
    private val model: ActPreviewViewModel by viewModels { ActPreviewViewModel.Factory(args.shopId) }

    /**
     * Loading is mirrored by the SwipeRefreshLayout spinner. The setter posts the change to the
     * view's queue, so reading the getter right after setting it can still return the old value.
     */
    override var loading: Boolean
        get() = binding.swipeRefreshLayout.isRefreshing
        set(value) { binding.swipeRefreshLayout.post { binding.swipeRefreshLayout.isRefreshing = value } }

    /**
     * Built once per fragment instance from the default locale at construction time, then shared
     * by both opening-date lines.
     */
    private val dateFormat: SimpleDateFormat = userReadDayFormat(Locale.getDefault())

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        with(binding) {
            setupToolbar(materialToolbar, R.string.aa_act_preview_title)
            swipeRefreshLayout.setOnRefreshListener { model.refresh() }
            nextButton.setOnClickListener { next() }
            errorLayout.errorRefreshButton.setOnClickListener { model.refresh() }

            // Observing with viewLifecycleOwner ties the subscription to the view. A recreated
            // view gets a new observer and receives the latest state again.
            model.actLiveData.observe(viewLifecycleOwner) { state ->
                state?.let {
                    when (it) {
                        is LoadingState.Loading -> {
                            loading = true
                            errorLayout.root.gone()
                            // Content is made invisible rather than gone, so it keeps its layout
                            // space, while the error panel is removed entirely with gone.
                            contentLayout.invisible()
                            nextButton.hide()
                        }
                        is LoadingState.Loaded -> {
                            loading = false
                            errorLayout.root.gone()
                            contentLayout.visible()
                            // Fields are filled before nextButton.show(), so the button only
                            // appears once the data is in place.
                            publishData(it.data)
                            nextButton.show()
                        }
                        is LoadingState.Exception -> {
                            loading = false
                            errorLayout.root.visible()
                            contentLayout.invisible()
                            nextButton.hide()
                            publishError(it.exception)
                        }
                    }
                }
            }
        }
    }

    private fun publishData(info: ActPreviewInfo) {
        val ctx = requireContext()
        with(binding) {
            // Null fields become empty strings, so each line still shows its bold header with no
            // value after it.
            infoName.text = info.name.orEmpty()
            infoSap.text = info.shopSap.orEmpty().withBoldTitle(ctx, R.string.aa_act_preview_store_header)
            infoAddress.text = info.shopAddress.orEmpty().withBoldTitle(ctx, R.string.aa_act_preview_address_header)
            // When format yields null, orEmpty turns it into an empty string and only the
            // planned-date header is shown.
            infoPlannedOpening.text =
                info.openPlanDate.format(dateFormat).orEmpty().withBoldTitle(ctx, R.string.aa_act_preview_planned_opening_date_header)
            infoFactOpening.text =
                info.openFactDate.format(dateFormat).orEmpty().withBoldTitle(ctx, R.string.aa_act_preview_fact_opening_date_header)
            // A present value X becomes "\nX", so it starts on the line below its header. A null
            // value adds no extra line.
            infoExecutor.text = info.executorInfo?.let { "\n$it" }.orEmpty().withBoldTitle(ctx, R.string.aa_act_preview_executor_header)
            infoAcceptor.text = info.acceptorInfo?.let { "\n$it" }.orEmpty().withBoldTitle(ctx, R.string.aa_act_preview_acceptor_header)
        }
    }

    private fun publishError(e: Throwable) {
        // Branches are tested top to bottom and the first match wins. Three exception types share
        // the server header and differ only in their message text. Any other throwable falls back
        // to getUserReadableMessage.
        val errorMessage = when (e) {
            is ClientRequestException -> {
                ErrorMessage(
                    header = getText(R.string.aa_act_preview_error_not_found_header),
                    message = getText(R.string.aa_act_preview_error_not_found))
            }
            is ConflictException -> {
                ErrorMessage(
                    header = getText(R.string.aa_act_preview_error_conflict_header),
                    message = getText(R.string.aa_act_preview_error_conflict))
            }
            is CountryCodeIsEmptyException -> {
                ErrorMessage(
                    header = getText(R.string.aa_act_preview_error_server_header),
                    message = getText(R.string.aa_act_preview_error_country_code_is_empty))
            }
            is SmrUrlNotFoundException -> {
                ErrorMessage(
                    header = getText(R.string.aa_act_preview_error_server_header),
                    message = getText(R.string.aa_act_preview_error_smr_url_not_found))
            }
            is ServerException -> {
                ErrorMessage(
                    header = getText(R.string.aa_act_preview_error_server_header),
                    message = getText(R.string.aa_act_preview_error_server))
            }
            else -> {
                e.getUserReadableMessage(requireContext())
            }
        }
        // Writes into the error panel, which the Exception branch of the observer has already made
        // visible.
        with (binding.errorLayout) {
            errorHeader.text = errorMessage.header
            errorText.text = errorMessage.message
        }
    }

    private fun next() {
        // Forwards the same shopId, so the creation screen works on the shop previewed here.
        findNavController().navigate(ActPreviewFragmentDirections.previewToCreate(args.shopId))
    }
}
