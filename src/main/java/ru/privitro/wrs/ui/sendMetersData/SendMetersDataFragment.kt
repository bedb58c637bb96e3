/*
 * Shows a bottom sheet that tracks sending meter data for one task and response, then reports the
 * outcome to the caller. The arguments written by newInstance feed the view model through Koin
 * parameters. The view model's resultLiveData switches the layout between loading, success and
 * error. Retry and the main action call back into the view model, and its sendResultEvent closes
 * the sheet and posts a fragment result under the caller's request key.
 */
package ru.privitro.wrs.ui.sendMetersData

import android.app.Dialog
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.core.graphics.drawable.DrawableCompat
import androidx.core.os.bundleOf
import androidx.core.view.isVisible
import androidx.fragment.app.setFragmentResult
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf
import ru.privitro.wrs.R
import ru.privitro.wrs.common.argument
import ru.privitro.wrs.common.getMessageUI
import ru.privitro.wrs.core.livedata.EventObserver
import ru.privitro.wrs.core.livedata.Result
import ru.privitro.wrs.core.util.viewBinding
import ru.privitro.wrs.databinding.FragmentMdtSendMetersDataBinding

/**
 * Create it through newInstance, so the bundle holds every key that the argument delegates and
 * REQUEST_KEY read.
 */
class SendMetersDataFragment : BottomSheetDialogFragment() {

    /**
     * Keys must match those written in newInstance; all three values are read when the view model
     * is first created.
     */
    private val taskId: Long by argument(ARG_TASK_ID)
    private val responseId: Long by argument(ARG_RESPONSE_ID)
    private val codes: List<String> by argument(ARG_CODES)

    private val binding: FragmentMdtSendMetersDataBinding by viewBinding(FragmentMdtSendMetersDataBinding::bind)
    /**
     * Koin passes taskId, responseId and codes to the view model's definition in this order.
     */
    private val viewModel: SendMetersDataViewModel by viewModel {
        parametersOf(taskId, responseId, codes)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The style is set here because DialogFragment applies it when it builds the dialog in
        // onCreateDialog, which runs later.
        setStyle(STYLE_NORMAL, R.style.MetersData_RoundedCornerBottomSheetDialog)
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // Back press and outside taps do not close the sheet, so it closes through the
        // sendResultEvent path.
        isCancelable = false
        return (super.onCreateDialog(savedInstanceState) as BottomSheetDialog).apply {
            // The sheet opens fully expanded and cannot be collapsed, dragged or hidden.
            behavior.apply {
                isHideable = false
                skipCollapsed = true
                isDraggable = false
                state = BottomSheetBehavior.STATE_EXPANDED
            }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // The binding delegate binds to this inflated view, so this layout must match
        // FragmentMdtSendMetersDataBinding.
        return inflater.inflate(R.layout.fragment_mdt_send_meters_data, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Starts the upload again; this button is visible only in the Error state.
        binding.btnRetry.setOnClickListener {
            viewModel.uploadData()
        }
        // This does not close the sheet; the view model answers through sendResultEvent.
        binding.btnMainAction.setOnClickListener {
            viewModel.sendResult()
        }
        viewModel.resultLiveData.observe(viewLifecycleOwner) {
            // The progress bar is visible only while the state is Loading.
            binding.progressBar.isVisible = it is Result.Loading
            when (it) {
                is Result.Success -> {
                    with(binding) {
                        tvTitle.text = getString(R.string.meters_send_data_success)
                        tvTitle.setTextColor(
                            ContextCompat.getColor(requireContext(), R.color.core_color_accent)
                        )
                        ivStatus.setImageDrawable(getStatusDrawable(true))
                        btnMainAction.text = getString(R.string.meters_back_to_main)
                        // groupMain is shown for both outcomes and hidden during Loading, so the
                        // main action cannot be pressed mid-upload.
                        groupMain.isVisible = true
                        btnRetry.isVisible = false
                        tvError.isVisible = false
                    }
                }
                is Result.Error -> {
                    with(binding) {
                        tvTitle.setTextColor(
                            ContextCompat.getColor(requireContext(), R.color.mdt_red)
                        )
                        tvTitle.text = getString(R.string.meters_send_data_failure)
                        ivStatus.setImageDrawable(getStatusDrawable(false))
                        btnMainAction.text = getString(R.string.meters_back_to_list)
                        // The error text comes from the exception carried by the Error state.
                        tvError.text = it.exception.getMessageUI(requireContext())
                        groupMain.isVisible = true
                        btnRetry.isVisible = true
                        tvError.isVisible = true
                    }
                }
                Result.Loading -> {
                    with(binding) {
                        tvTitle.text = getString(R.string.meters_send_data)
                        tvTitle.setTextColor(
                            ContextCompat.getColor(requireContext(), R.color.core_color_accent)
                        )
                        // This hides the main action and the status views until the upload
                        // finishes.
                        groupMain.isVisible = false
                        btnRetry.isVisible = false
                        tvError.isVisible = false
                    }
                }
            }
        }
        // Example: res = true posts RESULT_CODE_SUCCESS (1) and false posts RESULT_CODE_CANCEL
        // (-1), under RESULT_KEY.
        viewModel.sendResultEvent.observe(viewLifecycleOwner, EventObserver { res ->
            fragmentManager?.popBackStack()
            // The result is only delivered when a request key was passed in newInstance
            arguments?.getString(REQUEST_KEY)?.let { requestKey ->
                setFragmentResult(
                    requestKey,
                    bundleOf(RESULT_KEY to if (res) RESULT_CODE_SUCCESS else RESULT_CODE_CANCEL)
                )
            }
            // The sheet is dismissed after the result is posted.
            dismiss()
        })
    }

    /**
     * Picks the check or close icon and tints it green or red. It returns null if the drawable
     * cannot be loaded.
     */
    private fun getStatusDrawable(isSuccess: Boolean): Drawable? {
        val drawableRes = if (isSuccess) {
            R.drawable.ic_mdt_check_green
        } else {
            R.drawable.ic_mdt_close_red
        }
        val colorRes = if (isSuccess) {
            R.color.mdt_green
        } else {
            R.color.mdt_red
        }
        return ContextCompat.getDrawable(requireContext(), drawableRes)?.also {
            DrawableCompat.setTint(
                it,
                ContextCompat.getColor(requireContext(), colorRes)
            )
        }
    }

    companion object {
        /**
         * Callers read the outcome code from the result bundle under this key.
         */
        const val RESULT_KEY = "RESULT_KEY"
        const val RESULT_CODE_SUCCESS = 1
        const val RESULT_CODE_CANCEL = -1
        private const val REQUEST_KEY = "REQUEST_KEY"
        private const val ARG_TASK_ID = "argTaskId"
        private const val ARG_RESPONSE_ID = "argResponseId"
        private const val ARG_CODES = "argCodes"

        /**
         * A tag the caller can use when showing the sheet.
         */
        val TAG: String = SendMetersDataFragment::class.java.simpleName

        /**
         * requestKey is stored with the other arguments so that sendResultEvent can deliver the
         * result under it.
         */
        fun newInstance(
            taskId: Long,
            responseId: Long,
            codes: List<String>,
            requestKey: String,
        ): SendMetersDataFragment = SendMetersDataFragment().apply {
            arguments = bundleOf(
                REQUEST_KEY to requestKey,
                ARG_TASK_ID to taskId,
                ARG_RESPONSE_ID to responseId,
                ARG_CODES to codes,
            )
        }
    }
}
