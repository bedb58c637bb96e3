/*
 * Shows a bottom sheet that waits while the act with the given uid is being downloaded and then
 * moves on to the input screen. It watches the view model's download state. While the request
 * runs, the loading layout is shown and the sheet cannot be dismissed. On success it navigates
 * onward with the same uid and shopId. On failure it shows an error panel, and the refresh button
 * there asks the model to try again.
 */
package ru.privitro.wrs.acceptanceacts.ui.actdownload

import android.os.Bundle
import android.view.View
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import ru.privitro.wrs.acceptanceacts.R
import ru.privitro.wrs.acceptanceacts.databinding.FragmentActDownloadBinding
import ru.privitro.wrs.acceptanceacts.domain.common.LoadingState
import ru.privitro.wrs.acceptanceacts.domain.exceptions.NetworkException
import ru.privitro.wrs.acceptanceacts.ui.BaseBottomSheetFragment
import ru.privitro.wrs.acceptanceacts.ui.ErrorMessage
import ru.privitro.wrs.acceptanceacts.ui.gone
import ru.privitro.wrs.acceptanceacts.ui.visible
import ru.privitro.wrs.core.util.viewBinding

/**
 * Запрос на скачивание документа
 */
class ActDownloadFragment : BaseBottomSheetFragment(R.layout.fragment_act_download) {

    private val binding: FragmentActDownloadBinding by viewBinding(FragmentActDownloadBinding::bind)

    private val args by navArgs<ActDownloadFragmentArgs>()

    /**
     * The view model is built by a factory that gets the uid from the navigation arguments, so
     * each sheet loads the act it was opened for.
     */
    private val model by viewModels<ActDownloadViewModel> { ActDownloadViewModel.Factory(uid = args.uid) }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        with(binding) {
            errorLayout.errorRefreshButton.setOnClickListener { model.refresh() }

            model.actDownload.observe(viewLifecycleOwner) { state ->
                if (state == null) return@observe
                when (state) {
                    is LoadingState.Loading -> {
                        loadingLayout.visible()
                        errorLayout.root.gone()
                        // This stops the user from closing the sheet mid-request. Every other
                        // branch turns dismissal back on.
                        setCancelable(false)
                    }
                    is LoadingState.Loaded -> {
                        setCancelable(true)
                        // This forwards both arguments unchanged to the input screen.
                        findNavController().navigate(ActDownloadFragmentDirections.downloadToInput(args.uid, args.shopId))
                    }
                    is LoadingState.Exception -> {
                        setCancelable(true)
                        loadingLayout.gone()
                        errorLayout.root.visible()
                        publishError(state.exception)
                    }
                }
            }
        }
    }

    /**
     * Fills the error panel's header and text. The header is always the generic one, and only the
     * message text depends on the exception.
     */
    private fun publishError(e : Throwable) {
        with(binding) {

            val errorMessage = if (e is NetworkException) {
                // The server's message is used only when it is non-blank. For example, a
                // remoteMessage of null or " " falls back to the generic network text.
                ErrorMessage(getText(R.string.aa_error_unknown_header), e.remoteMessage.takeUnless { it.isNullOrBlank() } ?: getText(R.string.aa_error_network_unknown))
            } else {
                ErrorMessage(getText(R.string.aa_error_unknown_header), getText(R.string.aa_error_network_unknown))
            }

            with(errorLayout) {
                errorHeader.text = errorMessage.header
                errorText.text = errorMessage.message
            }
        }

    }

}
