/*
 * Sends data to SAP from a non-cancellable bottom sheet and shows the sending progress and its
 * outcome. newInstance puts the SAP value, the expiration-goods flag and the two task ids into the
 * arguments bundle. The property delegates read them back, and Koin passes them to
 * SendToSapViewModel. The view model's resultLiveData switches the sheet between loading, success
 * and error layouts. The retry button restarts the upload, and the main button asks the view model
 * for a send result, which arrives once through sendResultEvent, goes to onSendResult and closes
 * the sheet.
 */
package ru.privitro.wrs.writingoffgoods.ui.sendToSap

import android.app.Activity
import android.app.Dialog
import android.content.Intent
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.core.graphics.drawable.DrawableCompat
import androidx.core.os.bundleOf
import androidx.core.view.isVisible
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf
import ru.privitro.wrs.core.livedata.EventObserver
import ru.privitro.wrs.core.livedata.Result
import ru.privitro.wrs.core.util.viewBinding
import ru.privitro.wrs.writingoffgoods.R
import ru.privitro.wrs.writingoffgoods.databinding.FragmentWogSendSapBinding
import ru.privitro.wrs.writingoffgoods.domain.model.ui.ErrorItemUI
import ru.privitro.wrs.writingoffgoods.utils.argument
import ru.privitro.wrs.writingoffgoods.utils.getMessageUI

/**
 * Non-cancellable bottom sheet that sends data to SAP and reports the outcome through
 * onSendResult, then closes itself. A sheet rebuilt by the fragment manager starts with a
 * do-nothing onSendResult until the screen that shows it sets it again.
 */
class SendToSapFragment(
    var onSendResult: (resultCode: Int, errorItems: List<ErrorItemUI>) -> Unit = { _, _ -> }
) : BottomSheetDialogFragment() {

    companion object {
        private const val KEY_SAP = "keySap"
        private const val REQUEST_KEY = "REQUEST_KEY"
        const val IS_EXPIRATION_GOODS = "IS_EXPIRATION_GOODS"
        const val PARENT_TASK_ID = "PARENT_TASK_ID"
        const val TASK_ID = "TASK_ID"

        const val KEY_ERROR_ITEMS = "keyErrorItems"

        val TAG: String = SendToSapFragment::class.java.simpleName

        fun newInstance(
            sap: String,
            isExpirationGoods: Boolean,
            parentTaskId: Long?,
            taskId: Long?,
            requestKey: String,
            onSendResult: (resultCode: Int, errorItems: List<ErrorItemUI>) -> Unit
        ): SendToSapFragment {
            // The callback goes only into the constructor property, while every other value goes
            // into arguments, which the fragment manager restores after recreation.
            return SendToSapFragment(onSendResult).apply {
                arguments = bundleOf(
                    KEY_SAP to sap,
                    REQUEST_KEY to requestKey,
                    KEY_SAP to sap,
                    IS_EXPIRATION_GOODS to isExpirationGoods,
                    PARENT_TASK_ID to parentTaskId,
                    TASK_ID to taskId
                )
            }
        }

        /**
         * Reads the error list stored under KEY_ERROR_ITEMS in the intent; returns null when the
         * intent has no such extra.
         */
        fun getResultData(data: Intent): List<ErrorItemUI>? {
            return data.getParcelableArrayListExtra(KEY_ERROR_ITEMS)
        }
    }

    private val sap: String by argument(KEY_SAP)
    private val isExpirationGoods: Boolean by argument(IS_EXPIRATION_GOODS)
    // parentTaskId and taskId are null whenever newInstance was given null for them.
    private val parentTaskId: Long? by argument(PARENT_TASK_ID)
    private val taskId: Long? by argument(TASK_ID)

    private val binding by viewBinding(FragmentWogSendSapBinding::bind)
    // Created lazily on first access with the four argument values in this order. The first access
    // is in onViewCreated, after the arguments are already set.
    private val viewModel by viewModel<SendToSapViewModel> {
        parametersOf(sap, isExpirationGoods, parentTaskId, taskId)
    }

    override fun getTheme(): Int = R.style.WritingOffGoods_RoundedCornerBottomSheetDialog

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // With this flag, back presses and outside touches do not close the dialog, so the
        // dismiss() call in the sendResultEvent handler closes the sheet.
        isCancelable = false
        val dialog = super.onCreateDialog(savedInstanceState) as BottomSheetDialog
        // With these settings the sheet opens fully expanded and cannot be dragged, collapsed or
        // swiped away, so swiping cannot bypass the non-cancellable dialog.
        dialog.behavior.apply {
            isHideable = false
            skipCollapsed = true
            isDraggable = false
            state = BottomSheetBehavior.STATE_EXPANDED
        }
        return dialog
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.fragment_wog_send_sap, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding.apply {
            // The retry button passes the same isExpirationGoods flag that the view model already
            // received through parametersOf.
            btnRetry.setOnClickListener { viewModel.uploadData(isExpirationGoods) }
            btnMainAction.setOnClickListener { viewModel.sendResult() }
        }

        viewModel.resultLiveData.observe(viewLifecycleOwner) {
            // The progress bar shows only for Loading and hides for both Success and Error.
            binding.progressBar.isVisible = it is Result.Loading
            when (it) {
                is Result.Success -> {
                    binding.apply {
                        tvTitle.text = getString(
                            R.string.wog_send_data_success
                        )
                        tvTitle.setTextColor(
                            ContextCompat.getColor(
                                requireContext(), R.color.core_color_accent
                            )
                        )
                        ivStatus.setImageDrawable(getStatusDrawable(isSuccess = true))

                        // The main button text depends on the flow: the expiration-goods flow gets
                        // its own back-to-main label.
                        if (isExpirationGoods)
                            btnMainAction.text = getString(R.string.wog_back_to_main_expiration_goods)
                        else
                            btnMainAction.text = getString(R.string.wog_back_to_main)

                        // A success may carry an optional message. When data is null, tvError
                        // keeps its old text but is hidden by the visibility line below.
                        it.data?.let { msg -> tvError.text = msg }
                        groupMain.isVisible = true
                        btnRetry.isVisible = false
                        tvError.isVisible = it.data != null
                    }
                }
                is Result.Error -> {
                    binding.apply {
                        tvTitle.setTextColor(
                            ContextCompat.getColor(
                                requireContext(), R.color.red
                            )
                        )
                        tvTitle.text = getString(R.string.wog_send_data_failure)
                        ivStatus.setImageDrawable(getStatusDrawable(isSuccess = false))
                        btnMainAction.text = getString(R.string.wog_back_to_list)
                        // The error text comes from the exception through getMessageUI, and the
                        // retry button is shown only in this state.
                        tvError.text = it.exception.getMessageUI(requireContext())
                        groupMain.isVisible = true
                        btnRetry.isVisible = true
                        tvError.isVisible = true
                    }
                }
                is Result.Loading -> {
                    // The loading state sets no icon or button text, so ivStatus and btnMainAction
                    // keep whatever the last result set until the next result arrives.
                    binding.apply {
                        tvTitle.text = getString(R.string.wog_send_data)
                        tvTitle.setTextColor(
                            ContextCompat.getColor(
                                requireContext(), R.color.core_color_accent
                            )
                        )
                        groupMain.isVisible = false
                        btnRetry.isVisible = false
                        tvError.isVisible = false
                    }
                }
            }
        }

        // Success reports RESULT_OK with an empty list. A failure with error items reports
        // RESULT_CANCELED with those items. A failure with no items closes the sheet without
        // calling onSendResult. The sheet is dismissed in all three cases.
        viewModel.sendResultEvent.observe(viewLifecycleOwner, EventObserver {
            if (it.isSuccess) {
                onSendResult(
                    Activity.RESULT_OK,
                    emptyList()
                )
            } else
                if (it.errorItems.isNotEmpty()) {
                    onSendResult(
                        Activity.RESULT_CANCELED,
                        it.errorItems
                    )
                }
            dismiss()
        })
    }

    // Picks the icon and tint as a pair: success gives ic_check_green tinted green, failure gives
    // ic_close_red tinted red.
    private fun getStatusDrawable(isSuccess: Boolean): Drawable? {
        val iconRes = if (isSuccess) {
            R.drawable.ic_check_green
        } else {
            R.drawable.ic_close_red
        }
        val colorRes = if (isSuccess) {
            R.color.green
        } else {
            R.color.red
        }
        val drawable = ContextCompat.getDrawable(requireContext(), iconRes)
        // getDrawable can return null. Then no tint is applied, null is returned, and
        // setImageDrawable(null) clears the status image.
        drawable?.let {
            DrawableCompat.setTint(
                drawable,
                ContextCompat.getColor(requireContext(), colorRes)
            )
        }
        return drawable
    }
}
