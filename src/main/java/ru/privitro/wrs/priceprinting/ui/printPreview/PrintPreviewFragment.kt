/*
 * Shows a downloaded print preview file and lets the user confirm printing. The PrintPreview comes
 * from the arguments and is handed to the view model, which starts loading at once and reports
 * progress through fileLiveData. The observer switches between the progress, preview and error
 * views, and Retry loads again. Print schedules cache cleanup, sends RESULT_OK to the caller under
 * the request key given to newInstance, then navigates back.
 */
package ru.privitro.wrs.priceprinting.ui.printPreview

import android.app.Activity
import android.os.Bundle
import android.view.View

import androidx.appcompat.widget.Toolbar
import androidx.core.os.bundleOf
import androidx.core.view.isVisible
import androidx.fragment.app.setFragmentResult

import java.io.File

import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf

import ru.privitro.wrs.core.livedata.Result
import ru.privitro.wrs.core.util.viewBinding
import ru.privitro.wrs.priceprinting.R
import ru.privitro.wrs.priceprinting.databinding.FragmentPpPrintPreviewBinding
import ru.privitro.wrs.priceprinting.domain.model.ui.PrintPreview
import ru.privitro.wrs.priceprinting.ui.base.BaseFragment
import ru.privitro.wrs.priceprinting.util.argument
import ru.privitro.wrs.priceprinting.util.getMessageUI

class PrintPreviewFragment : BaseFragment(R.layout.fragment_pp_print_preview) {

    private val printPreview: PrintPreview by argument(KEY_PRINT_PREVIEW)

    private val binding by viewBinding(FragmentPpPrintPreviewBinding::bind)
    override val toolbar: Toolbar get() = binding.appBar.materialToolbar

    override val title: String get() = getString(R.string.pp_price_printing)
    override val subTitle: String get() = getString(R.string.pp_print_task)

    /**
     * The PrintPreview read from the arguments is passed as a Koin parameter, so the view model is
     * built with it and starts its first load as soon as it is created.
     */
    private val viewModel: PrintPreviewViewModel by viewModel { parametersOf(printPreview) }

    companion object {
        private const val KEY_PRINT_PREVIEW = "keyPrintPreview"
        private const val REQUEST_KEY = "requestKey"
        private const val RESULT_KEY = "RESULT_KEY"

        /**
         * The caller picks requestKey and listens for a fragment result under that key. The print
         * button later answers under it with RESULT_KEY set to RESULT_OK.
         */
        fun newInstance(printPreview: PrintPreview, requestKey: String): PrintPreviewFragment =
            PrintPreviewFragment().apply {
                arguments = bundleOf(
                    REQUEST_KEY to requestKey,
                    KEY_PRINT_PREVIEW to printPreview,
                )
            }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding.btnRetry.setOnClickListener { viewModel.loadData(requireContext()) }
        // Cleanup is scheduled and the result is sent before navigating back. If the arguments
        // hold no request key, no result is sent, but the fragment still closes.
        binding.btnPrint.setOnClickListener {
            viewModel.startPPCacheCleanWorker(requireContext())
            arguments?.getString(REQUEST_KEY)?.let { setFragmentResult(it, bundleOf(RESULT_KEY to Activity.RESULT_OK)) }
            onBackPressed()
        }

        // Each emission shows exactly one of the progress bar, main group or error group, chosen
        // by the Result subtype, so a retry hides the error group until the outcome arrives.
        viewModel.fileLiveData.observe(viewLifecycleOwner) { result ->
            binding.progressBar.isVisible = result is Result.Loading
            binding.groupMain.isVisible = result is Result.Success
            binding.groupError.isVisible = result is Result.Error

            when (result) {
                // Loading needs no work beyond the visibility changes made above.
                Result.Loading -> Unit
                is Result.Success<File> -> binding.pdfView.initWithFile(result.data)
                is Result.Error -> binding.tvError.text = result.exception.getMessageUI(requireContext())
            }
        }
    }
}
