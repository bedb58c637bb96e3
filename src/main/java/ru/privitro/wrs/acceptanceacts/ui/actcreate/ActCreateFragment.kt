/*
 * Shows a bottom sheet that follows the view model's act template download state for the shop id
 * taken from the navigation arguments. While the download is loading, the sheet cannot be
 * dismissed and shows its loading layout. On success it navigates to the input screen with the
 * downloaded data's uid and the same shop id. On failure it shows the error layout with text
 * chosen by publishError, and the refresh button hands retrying back to the model.
 */
package ru.privitro.wrs.acceptanceacts.ui.actcreate

import android.os.Bundle
import android.view.View
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import ru.privitro.wrs.acceptanceacts.R
import ru.privitro.wrs.acceptanceacts.databinding.FragmentActCreateBinding
import ru.privitro.wrs.acceptanceacts.domain.common.LoadingState
import ru.privitro.wrs.acceptanceacts.domain.exceptions.ClientRequestException
import ru.privitro.wrs.acceptanceacts.domain.exceptions.NetworkException
import ru.privitro.wrs.acceptanceacts.ui.BaseBottomSheetFragment
import ru.privitro.wrs.acceptanceacts.ui.ErrorMessage
import ru.privitro.wrs.acceptanceacts.ui.gone
import ru.privitro.wrs.acceptanceacts.ui.visible
import ru.privitro.wrs.core.util.viewBinding

class ActCreateFragment : BaseBottomSheetFragment(R.layout.fragment_act_create) {

    private val binding by viewBinding(FragmentActCreateBinding::bind)

    private val args by navArgs<ActCreateFragmentArgs>()
    /**
     * This is a getter, so it reads through args on every access instead of keeping its own copy.
     */
    private val shopId get() = args.shopId

    /**
     * The factory reads shopId when the model is first accessed, so the navigation arguments must
     * hold a non-null "shopId" by then or ActCreateFragmentArgs.fromBundle throws.
     */
    private val model: ActCreateViewModel by viewModels {
        ActCreateViewModel.Factory(shopId)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.errorLayout.errorRefreshButton.setOnClickListener { model.refresh() }


        model.actTemplateDownload.observe(viewLifecycleOwner) { loadingState ->
            when (loadingState) {
                // A null state leaves the views exactly as they are.
                null -> return@observe
                is LoadingState.Loading -> {
                    // Dismissal is blocked during the download, and a stale error from an earlier
                    // attempt is hidden.
                    isCancelable = false
                    binding.loadingLayout.visible()
                    binding.errorLayout.root.gone()
                }
                is LoadingState.Loaded -> {
                    // Dismissal is allowed again before leaving; the loading layout is not hidden
                    // on this path.
                    isCancelable = true
                    findNavController().navigate(
                        ActCreateFragmentDirections.createToInput(
                            loadingState.data.uid,
                            shopId
                        )
                    )
                }
                is LoadingState.Exception -> {
                    loadingState.exception.printStackTrace()
                    isCancelable = true
                    // Swapping from the loading layout to the error layout makes the refresh
                    // button reachable for a retry.
                    binding.loadingLayout.gone()
                    binding.errorLayout.root.visible()
                    publishError(loadingState.exception)
                }
            }
        }
    }

    private fun publishError(exception: Throwable) {
        // All three cases share the unknown header. A ClientRequestException gets the not-found
        // text. A NetworkException shows its remoteMessage as is, unless that message is null,
        // empty or whitespace such as "  ", which falls back to the generic network text.
        val text = when (exception) {
            is ClientRequestException -> {
                ErrorMessage(
                    getText(R.string.aa_error_unknown_header),
                    getText(R.string.aa_act_preview_error_not_found_sap)
                )
            }
            is NetworkException -> {
                ErrorMessage(
                    getText(R.string.aa_error_unknown_header),
                    if (exception.remoteMessage.isNullOrBlank())
                        getText(R.string.aa_error_network_unknown)
                    else
                        exception.remoteMessage!!
                )
            }
            else -> {
                ErrorMessage(
                    getText(R.string.aa_error_unknown_header),
                    getText(R.string.aa_error_network_unknown)
                )
            }
        }
        // The chosen header and message are written into the same error layout that the Exception
        // branch just made visible.
        binding.errorLayout.apply {
            errorHeader.text = text.header
            errorText.text = text.message
        }
    }

}
