/*
 * Shows a banner's details in a bottom sheet that is forced fully expanded when shown. The banner
 * content travels in the fragment arguments set by newInstance, and its id is passed as the
 * parameter of the Koin-provided view model. That view model's attachments flow switches the sheet
 * between a shimmer placeholder and the content, and fills the attachment list. The description
 * and link sections hide themselves when empty. The link button either opens a task or opens the
 * link through the host ChecklistsListActivity, then closes the sheet.
 */
package ru.privitro.wrs.ui.list

import android.app.Dialog
import android.os.Build
import android.os.Bundle
import android.os.Parcelable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.core.os.bundleOf
import androidx.lifecycle.lifecycleScope
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import kotlinx.coroutines.launch
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf
import ru.fixprice.fpa.android.R
import ru.privitro.wrs.core.domain.exception.FileDownloadException
import ru.privitro.wrs.core.ui.LoadState
import ru.privitro.wrs.core.util.CustomSnackbar
import ru.privitro.wrs.core.util.convertDpToPx
import ru.privitro.wrs.lib.databinding.FpaDialogBannerDetailsBinding
import ru.privitro.wrs.manualTasks.tasks.FragmentManualTask
import ru.privitro.wrs.ui.list.domain.models.BannerContent
import ru.privitro.wrs.ui.main.ChecklistsListActivity
import ru.privitro.wrs.util.getTaskIdFromDeepLink

class BannerDetailsBottomSheetDialog : BottomSheetDialogFragment() {
    /**
     * Read once from the arguments. On API 33 and later the typed getParcelable is used; older
     * versions use the untyped call with a safe cast. A missing or mismatched value therefore
     * becomes null instead of throwing.
     */
    private val bannerContent: BannerContent? by lazy {
        arguments?.let { bundle ->
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                bundle.getParcelable(BANNER_CONTENT_TAG, BannerContent::class.java)
            } else {
                bundle.getParcelable<Parcelable>(BANNER_CONTENT_TAG) as? BannerContent
            }
        }
    }

    private var _binding: FpaDialogBannerDetailsBinding? = null
    /**
     * Throws if accessed before onCreateView assigns _binding or after onDestroy clears it.
     */
    private val binding get() = _binding!!

    /**
     * Created on first access with the banner id, which is null when the arguments hold no
     * BannerContent.
     */
    private val viewModel: BannerDetailsViewModel by viewModel {
        parametersOf(bannerContent?.id)
    }
    private var attachmentsAdapter: AttachmentsAdapter? = null


    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        return BottomSheetDialog(requireContext(), theme)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // The dialog already exists here because onCreateDialog runs first. On show, the sheet
        // container is looked up and expanded. With skipCollapsed set, dragging down hides the
        // sheet instead of stopping at a collapsed height.
        dialog?.setOnShowListener {
            val dialog = it as BottomSheetDialog
            val containerView = dialog.findViewById<FrameLayout>(ru.privitro.wrs.R.id.design_bottom_sheet)!!
            val behavior = BottomSheetBehavior.from(containerView)
            behavior.skipCollapsed = true
            behavior.state = BottomSheetBehavior.STATE_EXPANDED
        }
        _binding = FpaDialogBannerDetailsBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Attachment taps are forwarded to the view model together with a context. Any resulting
        // failure comes back through the attachments flow below.
        attachmentsAdapter = AttachmentsAdapter { attachment ->
            viewModel.onAttachmentClick(attachment, requireContext())
        }

        with(binding) {
            // Only a null text hides the description and its title together. An empty string still
            // leaves both visible.
            if (bannerContent?.text != null) {
                tvDescription.text = bannerContent?.text
            } else {
                tvDescription.visibility = View.GONE
                tvDescriptionTitle.visibility = View.GONE
            }
            rvAttachments.adapter = attachmentsAdapter
        }

        // Collection runs in the view lifecycle scope, so it stops when the view is destroyed and
        // binding is not touched afterwards.
        viewLifecycleOwner.lifecycleScope.launch {
            viewModel.attachments.collect { state ->
                when (state) {
                    is LoadState.Loading -> {
                        with(binding) {
                            shimmerViewContainer.visibility = View.VISIBLE
                            llContent.visibility = View.GONE
                        }
                    }

                    is LoadState.Success -> {
                        with(binding) {
                            shimmerViewContainer.visibility = View.GONE
                            llContent.visibility = View.VISIBLE
                            attachmentsAdapter?.submitList(state.data)
                            // Cap the list height when there are more attachments than fit on screen
                            if (state.data.size > ATTACHMENT_MAX_VISIBLE_SIZE) {
                                val layoutParams = rvAttachments.layoutParams
                                layoutParams.height = convertDpToPx(requireContext(), ATTACHMENTS_RV_HEIGHT_DP)
                                rvAttachments.layoutParams = layoutParams
                            }
                        }
                    }

                    is LoadState.Error -> {
                        // A file download failure only shows a message and leaves the sheet open.
                        // Any other error shows the generic loading message and closes the sheet.
                        if (state.getException() is FileDownloadException) {
                            CustomSnackbar.show(
                                requireView(),
                                getString(R.string.fpa_banner_download_error),
                                null
                            )
                        } else {
                            CustomSnackbar.show(
                                requireView(),
                                getString(R.string.fpa_error_loading_data),
                                null
                            )
                            dismiss()
                        }
                    }

                    else -> {}
                }
            }
        }

        // The link section and button appear only for a non-null, non-empty link.
        val link = bannerContent?.link
        if (!link.isNullOrEmpty()) {
            with(binding) {
                tvLink.visibility = View.VISIBLE
                tvLinkTitle.visibility = View.VISIBLE
                tvLink.text = bannerContent?.link
                // A task id parsed from the link switches the button to open that task. Otherwise
                // the raw link is opened. Both paths dismiss the sheet after starting navigation.
                getTaskIdFromDeepLink(link)?.let { taskId ->
                    btnFollowLink.setText(R.string.fpa_follow_task)
                    btnFollowLink.setOnClickListener {
                        followTheTask(taskId)
                        dismiss()
                    }
                } ?: run {
                    btnFollowLink.setText(R.string.fpa_follow_link)
                    btnFollowLink.setOnClickListener {
                        // The non-null assertion holds because the lazy bannerContent returns the
                        // same instance whose link was checked non-empty above.
                        followTheLink(bannerContent?.link!!)
                        dismiss()
                    }
                }
            }
        } else {
            with(binding) {
                btnFollowLink.visibility = View.GONE
                tvLink.visibility = View.GONE
                tvLinkTitle.visibility = View.GONE
            }
        }

        binding.btnClose.setOnClickListener {
            dismiss()
        }
    }

    /**
     * Supplies the style that onCreateDialog passes to BottomSheetDialog through the theme
     * property.
     */
    override fun getTheme() = R.style.BottomSheetDialogTheme

    override fun onDestroy() {
        super.onDestroy()
        // From here on the binding getter throws, so no view access may follow.
        _binding = null
    }

    /**
     * The cast requires the sheet to be hosted by ChecklistsListActivity; any other host throws
     * ClassCastException. The WebViewFragment for the link is handed to that activity's
     * doFragmentTransaction with "GROUP".
     */
    private fun followTheLink(link: String) {
        (requireActivity() as ChecklistsListActivity).doFragmentTransaction(
            WebViewFragment.getInstance(link),
            "GROUP"
        )
    }

    /**
     * Same host requirement as followTheLink, but it opens FragmentManualTask for the parsed task
     * id.
     */
    private fun followTheTask(taskId: Long) {
        (requireActivity() as ChecklistsListActivity).doFragmentTransaction(
            FragmentManualTask.newInstance(taskId),
            "GROUP"
        )
    }

    companion object {
        /**
         * More attachments than this triggers the fixed list height below.
         */
        private const val ATTACHMENT_MAX_VISIBLE_SIZE = 3
        private const val ATTACHMENTS_RV_HEIGHT_DP = 140
        private const val BANNER_CONTENT_TAG = "bannerContent"
        val TAG: String = BannerDetailsBottomSheetDialog::class.java.simpleName

        /**
         * Building the dialog only through newInstance stores the content in the arguments, so it
         * is available again after the fragment is recreated.
         */
        fun newInstance(bannerContent: BannerContent): BannerDetailsBottomSheetDialog =
            BannerDetailsBottomSheetDialog().apply {
                arguments = bundleOf(
                    BANNER_CONTENT_TAG to bannerContent
                )
            }
    }
}
