/*
 * Base screen for a remote print task. It shows the task's header and item list, asks the view
 * model for a preview, and sends the task to print once the preview screen returns OK. It then
 * reports the outcome in a bottom dialog. The view model's LiveData streams drive all the UI. Each
 * follow-up step comes back through a fragment result listener keyed by one of the companion's
 * request codes, and that listener is always registered before its dialog or screen is opened.
 * Subclasses supply the view model, the label of the success button and what happens after a
 * successful print.
 */
package ru.privitro.wrs.priceprinting.ui.base.remotePrintTask

import android.app.Activity
import android.os.Bundle
import android.view.View
import androidx.annotation.CallSuper
import androidx.annotation.StringRes
import androidx.appcompat.widget.Toolbar
import androidx.core.view.isVisible
import androidx.fragment.app.setFragmentResultListener
import androidx.recyclerview.widget.LinearLayoutManager
import ru.privitro.wrs.core.livedata.EventObserver
import ru.privitro.wrs.core.livedata.NetworkState
import ru.privitro.wrs.core.livedata.Result
import ru.privitro.wrs.core.util.viewBinding
import ru.privitro.wrs.priceprinting.R
import ru.privitro.wrs.priceprinting.databinding.FragmentPpRemoteTaskBinding
import ru.privitro.wrs.priceprinting.domain.common.PrintTaskType
import ru.privitro.wrs.priceprinting.domain.exception.NullPrintPreviewException
import ru.privitro.wrs.priceprinting.ui.base.BaseFragment
import ru.privitro.wrs.priceprinting.ui.base.bottomAlertDialog.AlertBottomDialog
import ru.privitro.wrs.priceprinting.util.getMessageUI
import ru.privitro.wrs.priceprinting.util.setStatus

abstract class RemotePrintTaskFragment : BaseFragment(R.layout.fragment_pp_remote_task) {

    /**
     * Subclasses provide the instance; every observer and click handler below goes through it, so
     * it must be ready by the time onViewCreated runs.
     */
    protected abstract val viewModel: RemotePrintTaskViewModel

    private val binding by viewBinding(FragmentPpRemoteTaskBinding::bind)
    private val adapter = RemotePrintTaskAdapter()

    /**
     * String resource used as the only button text of the success dialog.
     */
    @get:StringRes
    protected abstract val goBackStringRes: Int

    override val toolbar: Toolbar
        get() = binding.appBar.materialToolbar
    override val title: String
        get() = getString(R.string.pp_price_printing)
    override val subTitle: String
        get() = getString(R.string.pp_print_job)

    /**
     * Request keys that tell apart the preview screen's result and the three dialogs' results;
     * each key is paired with one handler method below.
     */
    companion object {
        private const val REQUEST_CODE_PRINT_SUCCESS = "REQUEST_CODE_PRINT_SUCCESS"
        private const val REQUEST_CODE_PRINT_ERROR = "REQUEST_CODE_PRINT_ERROR"
        private const val REQUEST_CODE_PRINT_PREVIEW = "REQUEST_CODE_PRINT_PREVIEW"
        private const val REQUEST_CODE_CREATE_PREVIEW_ERROR = "REQUEST_CODE_CREATE_PREVIEW_ERROR"
    }

    /**
     * Overrides must call super, or no observers, click handlers or adapter get set up.
     */
    @CallSuper
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The checkbox only displays the task's inStock flag from printTaskLiveData and cannot be
        // toggled by the user.
        binding.cvTitle.cbInStock.isEnabled = false

        binding.btnPrint.setOnClickListener {
            viewModel.getPreview()
        }
        binding.btnRetry.setOnClickListener {
            viewModel.loadData()
        }
        binding.recyclerView.layoutManager = LinearLayoutManager(requireContext())
        binding.recyclerView.adapter = adapter

        // LOADING and ERROR share the clLoading container: LOADING shows the progress bar there,
        // and ERROR shows the error group with its retry button. For a state that is none of the
        // three, both containers are hidden.
        viewModel.networkStateLiveData.observe(viewLifecycleOwner) { state ->
            val isLoading = state is NetworkState.LOADING
            val isError = state is NetworkState.ERROR
            binding.clLoading.isVisible = isLoading || isError
            binding.clMain.isVisible = state is NetworkState.SUCCESS
            binding.progressBar.isVisible = isLoading
            binding.groupError.isVisible = isError

            // The cast is safe because isError was set by the same type check on this state.
            if (isError) {
                binding.tvError.text =
                    (state as NetworkState.ERROR).exception.getMessageUI(requireContext())
            }
        }
        // Each new task value overwrites the header fields and hands the whole list to the
        // adapter, together with the task type.
        viewModel.printTaskLiveData.observe(viewLifecycleOwner) { taskUI ->
            binding.cvTitle.tvStatus.setStatus(taskUI.status)
            binding.cvTitle.tvType.setText(taskUI.taskType.stringRes)
            binding.cvTitle.cbInStock.isChecked = taskUI.inStock
            binding.cvTitle.tvItemCount.text = taskUI.elements.size.toString()
            // Printing is offered only when there are items. With 0 elements, the count shows "0",
            // the print button is hidden and the empty-list label is shown.
            binding.btnPrint.isVisible = taskUI.elements.isNotEmpty()
            binding.tvEmptyList.isVisible = taskUI.elements.isEmpty()
            adapter.submitList(taskUI.elements, taskUI.taskType)
        }

        // Result of a preview request started by the print button or by a retry.
        viewModel.createPreviewEvent.observe(viewLifecycleOwner, EventObserver { result ->
            when (result) {
                is Result.Success -> {
                    // Registered before navigating so the preview screen's result reaches
                    // handlePrintPreview.
                    setFragmentResultListener(REQUEST_CODE_PRINT_PREVIEW) { _, bundle ->
                        handlePrintPreview(bundle.getInt("RESULT_KEY"))
                    }
                    router.goToPrintPreview(result.data, REQUEST_CODE_PRINT_PREVIEW)
                }

                is Result.Error -> {
                    // A missing preview gets an info dialog; any other exception gets an error
                    // dialog that can retry the preview.
                    when (result.exception) {
                        is NullPrintPreviewException -> {
                            // No negative button is passed, so this dialog offers no retry, only a
                            // return to the list.
                            AlertBottomDialog.newInstance(
                                requestKey = REQUEST_CODE_CREATE_PREVIEW_ERROR,
                                dialogType = AlertBottomDialog.DialogType.INFO,
                                title = getString(R.string.pp_null_preview_title),
                                positiveButtonText = getString(R.string.pp_return_to_list),
                                message = getString(R.string.pp_null_preview_message)
                            ).show(parentFragmentManager, AlertBottomDialog.TAG)
                        }
                        else -> {
                            // Registered just before the dialog is shown so that its buttons route
                            // to handleCreatePreviewError.
                            setFragmentResultListener(REQUEST_CODE_CREATE_PREVIEW_ERROR) { _, bundle ->
                                handleCreatePreviewError(bundle.getInt("RESULT_KEY"))
                            }
                            AlertBottomDialog.newInstance(
                                requestKey = REQUEST_CODE_CREATE_PREVIEW_ERROR,
                                dialogType = AlertBottomDialog.DialogType.ERROR,
                                title = getString(R.string.pp_error_when_send_data),
                                message = result.exception.getMessageUI(requireContext()),
                                negativeButtonText = getString(R.string.pp_retry_send),
                                positiveButtonText = getString(R.string.pp_return_to_list)
                            ).show(parentFragmentManager, AlertBottomDialog.TAG)
                        }
                    }
                }

                // Loading needs no action here; only Success and Error open a screen or dialog.
                Result.Loading -> Unit
            }
        })

        viewModel.createTaskLiveData.observe(viewLifecycleOwner, EventObserver { result ->
            when (result) {
                is Result.Success -> {
                    // The when is an expression with no else branch, so it must cover every
                    // PrintTaskType; each type picks its own "was sent" title.
                    val message = when (result.data) {
                        PrintTaskType.PRICE_TAGS -> R.string.pp_price_items_was_sent
                        PrintTaskType.PRICE_LISTS -> R.string.pp_price_lists_was_sent
                    }

                    // The success dialog's result goes to handlePrintSuccess, which may hand
                    // control to the subclass.
                    setFragmentResultListener(REQUEST_CODE_PRINT_SUCCESS) { _, bundle ->
                        handlePrintSuccess(bundle.getInt("RESULT_KEY"))
                    }

                    AlertBottomDialog.newInstance(
                        requestKey = REQUEST_CODE_PRINT_SUCCESS,
                        dialogType = AlertBottomDialog.DialogType.SUCCESS,
                        title = getString(message),
                        positiveButtonText = getString(goBackStringRes),
                    ).show(parentFragmentManager, AlertBottomDialog.TAG)
                }

                is Result.Error -> {
                    // On a send failure the dialog can retry the send through handlePrintError.
                    setFragmentResultListener(REQUEST_CODE_PRINT_ERROR) { _, bundle ->
                        handlePrintError(bundle.getInt("RESULT_KEY"))
                    }
                    AlertBottomDialog.newInstance(
                        requestKey = REQUEST_CODE_PRINT_ERROR,
                        dialogType = AlertBottomDialog.DialogType.ERROR,
                        title = getString(R.string.pp_error_when_send_data),
                        message = result.exception.getMessageUI(requireContext()),
                        negativeButtonText = getString(R.string.pp_retry_send),
                        positiveButtonText = getString(R.string.pp_return_to_list)
                    ).show(parentFragmentManager, AlertBottomDialog.TAG)
                }

                Result.Loading -> Unit
            }

        })
    }

    /**
     * The task is sent only when the preview screen returns Activity.RESULT_OK; any other code
     * leaves the user on this screen.
     */
    private fun handlePrintPreview(resultCode: Int) {
        when (resultCode) {
            Activity.RESULT_OK -> viewModel.sendToPrint()
        }
    }

    /**
     * A code of -1 requests the preview again; every other code does nothing.
     */
    private fun handleCreatePreviewError(resultCode: Int) {
        when (resultCode) {
            -1 -> viewModel.getPreview()
        }
    }

    /**
     * Only a code of 1 calls onPrintSuccess; any other code closes the dialog without further
     * action.
     */
    private fun handlePrintSuccess(resultCode: Int) {
        when (resultCode) {
            1 -> onPrintSuccess()
        }
    }

    /**
     * A code of -1 repeats sendToPrint with the same view model state; every other code does
     * nothing.
     */
    private fun handlePrintError(resultCode: Int) {
        when (resultCode) {
            -1 -> viewModel.sendToPrint()
        }
    }

    /**
     * Called after the user confirms the success dialog; the subclass decides where to go next.
     */
    protected abstract fun onPrintSuccess()
}
