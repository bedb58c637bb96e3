/*
 * Shows one print task and drives its workflow: the task's items, scanning to add an item, editing
 * or deleting items, and sending the task through preview to print. The ViewModel is built from
 * the task id and type read from the arguments. Its LiveData redraws the screen, and its one-shot
 * events trigger navigation or bottom dialogs. Before each navigation or dialog, the fragment
 * registers a fragment result listener under a string key and passes the same key along. The
 * matching handle* method then calls back into the ViewModel or reopens the scanner. Saving a
 * scanned item or list returns to the scanner, so the user can keep scanning.
 */
package ru.privitro.wrs.priceprinting.ui.printTask

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import androidx.appcompat.widget.Toolbar
import androidx.core.content.ContextCompat
import androidx.core.graphics.drawable.DrawableCompat
import androidx.core.os.bundleOf
import androidx.core.view.MenuProvider
import androidx.core.view.isVisible
import androidx.fragment.app.setFragmentResultListener
import androidx.recyclerview.widget.LinearLayoutManager
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf
import ru.privitro.wrs.core.livedata.EventObserver
import ru.privitro.wrs.core.livedata.NetworkState
import ru.privitro.wrs.core.livedata.Result
import ru.privitro.wrs.core.util.viewBinding
import ru.privitro.wrs.priceprinting.R
import ru.privitro.wrs.priceprinting.databinding.FragmentPpPrintTaskBinding
import ru.privitro.wrs.priceprinting.domain.common.PrintTaskType
import ru.privitro.wrs.priceprinting.domain.common.PrintTaskType.PRICE_LISTS
import ru.privitro.wrs.priceprinting.domain.common.PrintTaskType.PRICE_TAGS
import ru.privitro.wrs.priceprinting.domain.exception.NullPrintPreviewException
import ru.privitro.wrs.priceprinting.domain.model.ui.IPrintTaskItem
import ru.privitro.wrs.priceprinting.domain.model.ui.PrintTaskUI
import ru.privitro.wrs.priceprinting.ui.base.BaseFragment
import ru.privitro.wrs.priceprinting.ui.base.bottomAlertDialog.AlertBottomDialog
import ru.privitro.wrs.priceprinting.ui.base.bottomAlertDialog.DeleteBottomDialog
import ru.privitro.wrs.priceprinting.ui.priceItem.PriceItemViewModel
import ru.privitro.wrs.priceprinting.ui.priceList.PriceListViewModel
import ru.privitro.wrs.priceprinting.ui.scanner.ScannerFragment
import ru.privitro.wrs.priceprinting.util.argument
import ru.privitro.wrs.priceprinting.util.getMessageUI
import ru.privitro.wrs.priceprinting.util.setStatus

class PrintTaskFragment : BaseFragment(R.layout.fragment_pp_print_task) {

    /**
     * These four arguments are read lazily from the bundle that newInstance builds, so they only
     * work after the arguments are set.
     */
    private val sap by argument<String>(KEY_SAP)
    private val printTaskId by argument<Long>(KEY_PRINT_TASK_ID)
    private val printTaskType by argument<PrintTaskType>(KEY_PRINT_TASK_TYPE)
    /**
     * onCreate overwrites this flag in the arguments bundle, so a recreated fragment reads false
     * instead of the value first passed in.
     */
    private val startScanner by argument<Boolean>(KEY_START_SCANNER)

    private val binding: FragmentPpPrintTaskBinding by viewBinding(FragmentPpPrintTaskBinding::bind)
    /**
     * The task id and type are handed to Koin as constructor parameters, so the ViewModel is bound
     * to the task named in the arguments.
     */
    private val viewModel by viewModel<PrintTaskViewModel> {
        parametersOf(printTaskId, printTaskType)
    }
    /**
     * The adapter is created with the fragment, not with its view, so it outlives view recreation;
     * onDestroyView detaches it from the RecyclerView. Taps and deletes are passed straight to the
     * ViewModel.
     */
    private val adapter = PrintTaskAdapter(object : PrintTaskAdapter.OnItemClickListener {
        override fun onItemClick(item: IPrintTaskItem) {
            viewModel.selectTaskItem(item)
        }

        override fun onItemDelete(item: IPrintTaskItem) {
            viewModel.deleteTaskItem(item)
        }
    })

    /**
     * Reads the view binding, so it is only valid between onViewCreated and onDestroyView.
     */
    override val toolbar: Toolbar
        get() = binding.appBar.materialToolbar
    override val title: String
        get() = getString(R.string.pp_price_printing)

    override val subTitle: String
        get() = getString(R.string.pp_print_job)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (startScanner) {
            // Reset the flag so the scanner is opened only once
            arguments?.putBoolean(KEY_START_SCANNER, false)
            // goToScanner registers the scanner result listener before navigating, so a scan made
            // before this view exists is still handled.
            goToScanner(printTaskType)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The provider is bound to viewLifecycleOwner, so it is removed with the view and a
        // returning fragment does not add a second delete item.
        requireActivity().addMenuProvider(object : MenuProvider {
            override fun onCreateMenu(menu: Menu, menuInflater: MenuInflater) {
                menuInflater.inflate(R.menu.pp_menu_delete, menu)
            }

            override fun onMenuItemSelected(menuItem: MenuItem): Boolean {
                return when (menuItem.itemId) {
                    R.id.item_delete -> {
                        // Checking the dialog tag stops a quick double tap from stacking two
                        // delete dialogs.
                        if (parentFragmentManager.findFragmentByTag(DeleteBottomDialog.TAG) == null) {
                            // The listener goes in before the dialog is shown, under the same key
                            // given to newInstance. Only RESULT_POSITIVE (1) deletes the task.
                            setFragmentResultListener(REQUEST_CODE_DELETE_TASK) { _, bundle ->
                                handleDeleteTask(bundle.getInt(KEY_RESULT))
                            }
                            DeleteBottomDialog
                                .newInstance(REQUEST_CODE_DELETE_TASK)
                                .show(
                                    parentFragmentManager,
                                    DeleteBottomDialog.TAG
                                )
                        }
                        // True marks the item as handled; false lets other menu providers of the
                        // activity handle it.
                        true
                    }
                    else -> {
                        false
                    }
                }
            }
        }, viewLifecycleOwner)

        binding.recyclerView.layoutManager = LinearLayoutManager(requireContext())
        binding.recyclerView.adapter = adapter

        // Setting isChecked from printTaskLiveData also fires this listener; the isPressed filter
        // passes only user taps, so the model's own value is not sent back to setInStock.
        binding.cvTitle.cbInStock.setOnCheckedChangeListener { compoundButton, checked ->
            if (compoundButton.isPressed) {
                viewModel.setInStock(checked)
            }
        }
        // The when covers both enum values with no else branch, so a new PrintTaskType breaks
        // compilation here until it gets a label.
        binding.btnAdd.setText(
            when (printTaskType) {
                PRICE_TAGS -> R.string.pp_add_price
                PRICE_LISTS -> R.string.pp_add_price_list
            }
        )
        binding.btnAdd.setOnClickListener {
            goToScanner(printTaskType)
        }
        binding.btnPrint.setOnClickListener {
            viewModel.getPreview()
        }

        // The progress bar shows only in LOADING, and the content only in SUCCESS or ERROR; any
        // other state hides both.
        viewModel.networkStateLiveData.observe(viewLifecycleOwner) { state ->
            binding.progressBar.visibility =
                if (state is NetworkState.LOADING) View.VISIBLE else View.GONE
            binding.clMain.visibility =
                if (state is NetworkState.SUCCESS || state is NetworkState.ERROR) View.VISIBLE
                else View.GONE
        }

        // Each emission redraws the whole header and list. For example, 0 items shows the empty
        // group, hides Print and gives Add white text on an accent tint; 3 items hides the empty
        // group, shows Print and swaps the two colours.
        viewModel.printTaskLiveData.observe(viewLifecycleOwner) { printTaskUI: PrintTaskUI ->
            binding.cvTitle.tvStatus.setStatus(printTaskUI.status)
            binding.cvTitle.tvType.setText(printTaskUI.task.type.stringRes)
            binding.cvTitle.cbInStock.isChecked = printTaskUI.task.inStock
            // The count is converted to a string first; an Int passed to setText would be taken as
            // a string resource id.
            binding.cvTitle.tvItemCount.setText(printTaskUI.items.size.toString())
            binding.groupEmptyList.isVisible = printTaskUI.items.isEmpty()
            binding.btnPrint.isVisible = printTaskUI.items.isNotEmpty()
            if (printTaskUI.items.isEmpty()) {
                binding.btnAdd.setTextColor(ContextCompat.getColor(requireContext(), R.color.white))
                DrawableCompat.setTint(
                    binding.btnAdd.background,
                    ContextCompat.getColor(requireContext(), R.color.colorAccent)
                )
            } else {
                binding.btnAdd.setTextColor(ContextCompat.getColor(requireContext(), R.color.colorAccent))
                DrawableCompat.setTint(
                    binding.btnAdd.background,
                    ContextCompat.getColor(requireContext(), R.color.white)
                )
            }
            // submitList lets the adapter update only the rows that changed.
            adapter.submitList(printTaskUI.items)
        }

        // The action subtype picks the edit screen. Both branches pass the sap argument and the
        // action's own printTaskId and id.
        viewModel.selectTaskItemEvent.observe(viewLifecycleOwner, EventObserver { action ->
            when (action) {
                is PrintTaskViewModel.SelectTaskItemAction.PriceItem -> {
                    // This uses the same key and handler as the scanner's create flow, so saving
                    // from edit also goes back and reopens the scanner on RESULT_OK.
                    setFragmentResultListener(REQUEST_CODE_PRICE_ITEM) { _, bundle ->
                        handlePriceItemResult(bundle.getInt(KEY_IS_SUCCESS))
                    }
                    router.goToPriceItem(
                        PriceItemViewModel.Action.Edit(
                            sap = sap,
                            printTaskId = action.printTaskId,
                            priceItemId = action.id
                        ),
                        REQUEST_CODE_PRICE_ITEM
                    )
                }
                is PrintTaskViewModel.SelectTaskItemAction.PriceList -> {
                    setFragmentResultListener(REQUEST_CODE_PRICE_LIST) { _, bundle ->
                        handlePriceListResult(bundle.getInt(KEY_IS_SUCCESS))
                    }
                    router.goToPriceList(
                        PriceListViewModel.Action.Edit(
                            sap = sap,
                            printTaskId = action.printTaskId,
                            priceListId = action.id
                        ),
                        REQUEST_CODE_PRICE_LIST
                    )
                }
            }
        })

        // Loading is ignored; the progress bar follows networkStateLiveData instead.
        viewModel.createPreviewEvent.observe(viewLifecycleOwner, EventObserver { result ->
            when (result) {
                is Result.Loading -> {
                    // do nothing
                }
                is Result.Success -> {
                    setFragmentResultListener(REQUEST_CODE_PRINT_PREVIEW) { _, bundle ->
                        handlePrintPreview(bundle.getInt(KEY_RESULT))
                    }
                    // The preview screen reports under REQUEST_CODE_PRINT_PREVIEW, and RESULT_OK
                    // from it calls sendToPrint.
                    router.goToPrintPreview(result.data, REQUEST_CODE_PRINT_PREVIEW)
                }
                is Result.Error -> {
                    // A missing preview gets an INFO dialog with only a return button, and this
                    // branch registers no listener.
                    if (result.exception is NullPrintPreviewException) {
                        AlertBottomDialog
                            .newInstance(
                                requestKey = REQUEST_CODE_CREATE_PREVIEW_ERROR,
                                dialogType = AlertBottomDialog.DialogType.INFO,
                                title = getString(R.string.pp_null_preview_title),
                                positiveButtonText = getString(R.string.pp_return_to_list),
                                message = getString(R.string.pp_null_preview_message)
                            )
                            .show(parentFragmentManager, AlertBottomDialog.TAG)
                    } else {
                        // Other errors get an ERROR dialog with a retry button; on RESULT_OK,
                        // handleCreatePreviewError requests the preview again.
                        setFragmentResultListener(REQUEST_CODE_CREATE_PREVIEW_ERROR) { _, bundle ->
                            handleCreatePreviewError(bundle.getInt(KEY_RESULT))
                        }
                        AlertBottomDialog
                            .newInstance(
                                requestKey = REQUEST_CODE_CREATE_PREVIEW_ERROR,
                                dialogType = AlertBottomDialog.DialogType.ERROR,
                                title = getString(R.string.pp_error_when_send_data),
                                positiveButtonText = getString(R.string.pp_return_to_list),
                                message = result.exception.getMessageUI(requireContext()),
                                negativeButtonText = getString(R.string.pp_retry_send)
                            )
                            .show(parentFragmentManager, AlertBottomDialog.TAG)
                    }
                }
            }
        })

        viewModel.createPrintJobEvent.observe(viewLifecycleOwner, EventObserver { result ->
            when (result) {
                is Result.Loading -> {
                    // do nothing
                }
                is Result.Success -> {
                    // On success, a dialog offers a return to the task list, and RESULT_POSITIVE
                    // from it deletes the task.
                    AlertBottomDialog
                        .newInstance(
                            requestKey = REQUEST_CODE_CREATE_PRINT_JOB_SUCCESS,
                            dialogType = AlertBottomDialog.DialogType.SUCCESS,
                            title = when (printTaskType) {
                                PRICE_TAGS -> getString(R.string.pp_price_items_was_sent)
                                PRICE_LISTS -> getString(R.string.pp_price_lists_was_sent)
                            },
                            positiveButtonText = getString(R.string.pp_return_to_task_list)
                        )
                        .also {
                            // Registered inside also, after the dialog is built but before show,
                            // so the listener is in place before any result arrives.
                            setFragmentResultListener(REQUEST_CODE_CREATE_PRINT_JOB_SUCCESS) { _, bundle ->
                                handleCreatePrintJobSuccess(bundle.getInt(KEY_RESULT))
                            }
                        }
                        .show(parentFragmentManager, AlertBottomDialog.TAG)
                }
                is Result.Error -> {
                    // On RESULT_OK, a failed print job is retried through sendToPrint.
                    setFragmentResultListener(REQUEST_CODE_CREATE_PRINT_JOB_ERROR) { _, bundle ->
                        handleCreatePrintJobError(bundle.getInt(KEY_RESULT))
                    }
                    AlertBottomDialog
                        .newInstance(
                            requestKey = REQUEST_CODE_CREATE_PRINT_JOB_ERROR,
                            dialogType = AlertBottomDialog.DialogType.ERROR,
                            title = getString(R.string.pp_error_when_send_data),
                            message = result.exception.getMessageUI(requireContext()),
                            positiveButtonText = getString(R.string.pp_return_to_list),
                            negativeButtonText = getString(R.string.pp_retry_send)
                        )
                        .show(parentFragmentManager, AlertBottomDialog.TAG)
                }
            }
        })

        viewModel.goBackEvent.observe(viewLifecycleOwner, EventObserver {
            onBackPressed()
        })
    }

    /**
     * The result bundle is wrapped in an Intent so ScannerFragment.getResult can parse it. A null
     * bundle or a null result does nothing. The branch follows the scanned result's taskType, not
     * this fragment's printTaskType, and the create action uses this fragment's printTaskId.
     */
    private fun handleScannerResult(bundle: Bundle?) {
        if (bundle != null) {
            val result = ScannerFragment.getResult(Intent().putExtras(bundle))
            if (result != null) {
                when (result.taskType) {
                    PRICE_TAGS -> {
                        setFragmentResultListener(REQUEST_CODE_PRICE_ITEM) { _, priceItemBundle ->
                            handlePriceItemResult(priceItemBundle.getInt(KEY_IS_SUCCESS))
                        }
                        router.goToPriceItem(
                            action = PriceItemViewModel.Action.Create(
                                sap = sap,
                                localCode = result.localCode,
                                printTaskId = printTaskId
                            ),
                            targetRequestCode = REQUEST_CODE_PRICE_ITEM
                        )
                    }
                    PRICE_LISTS -> {
                        setFragmentResultListener(REQUEST_CODE_PRICE_LIST) { _, priceListBundle ->
                            handlePriceListResult(priceListBundle.getInt(KEY_IS_SUCCESS))
                        }
                        router.goToPriceList(
                            PriceListViewModel.Action.Create(
                                sap = sap,
                                localCode = result.localCode,
                                printTaskId = printTaskId
                            ),
                            REQUEST_CODE_PRICE_LIST
                        )
                    }
                }
            }
        }
    }

    /**
     * Always returns to the screen that opened the scanner, then reopens the scanner only on
     * RESULT_OK (-1). Any other code ends the scan loop.
     */
    private fun handlePriceItemResult(resultCode: Int) {
        router.goBackToScannerInitiator()
        if (resultCode == Activity.RESULT_OK) {
            goToScanner(PRICE_TAGS)
        }
    }

    /**
     * Works like handlePriceItemResult, but reopens the scanner for price lists.
     */
    private fun handlePriceListResult(resultCode: Int) {
        router.goBackToScannerInitiator()
        if (resultCode == Activity.RESULT_OK) {
            goToScanner(PRICE_LISTS)
        }
    }

    /**
     * Compares with RESULT_POSITIVE (1), not Activity.RESULT_OK (-1), so the two handler groups
     * are not interchangeable.
     */
    private fun handleDeleteTask(resultCode: Int) {
        if (resultCode == RESULT_POSITIVE) {
            viewModel.deletePrintTask()
        }
    }

    /**
     * RESULT_OK from the preview screen is the only path from this fragment that sends the task to
     * print the first time.
     */
    private fun handlePrintPreview(resultCode: Int) {
        if (resultCode == Activity.RESULT_OK) {
            viewModel.sendToPrint()
        }
    }

    private fun handleCreatePreviewError(resultCode: Int) {
        if (resultCode == Activity.RESULT_OK) {
            viewModel.getPreview()
        }
    }

    private fun handleCreatePrintJobError(resultCode: Int) {
        if (resultCode == Activity.RESULT_OK) {
            viewModel.sendToPrint()
        }
    }

    private fun handleCreatePrintJobSuccess(resultCode: Int) {
        if (resultCode == RESULT_POSITIVE) {
            viewModel.deletePrintTask()
        }
    }

    /**
     * Called from onCreate, the Add button and both result handlers. Registering again under
     * REQUEST_CODE_SCANNER replaces the earlier listener for that key.
     */
    private fun goToScanner(printTaskType: PrintTaskType) {
        setFragmentResultListener(REQUEST_CODE_SCANNER) { _, bundle ->
            handleScannerResult(bundle)
        }
        router.goToScanner(printTaskType, REQUEST_CODE_SCANNER)
    }

    override fun onDestroyView() {
        // The adapter field lives as long as the fragment. Clearing it first lets the old
        // RecyclerView and its views be freed.
        binding.recyclerView.adapter = null
        super.onDestroyView()
    }

    companion object {
        /**
         * The enum goes into the bundle as a Serializable value, so it can be read back by the
         * argument delegate.
         */
        fun newInstance(
            sap: String,
            printTaskId: Long,
            printTaskType: PrintTaskType,
            startScanner: Boolean
        ) =
            PrintTaskFragment().apply {
                arguments = bundleOf(
                    KEY_SAP to sap,
                    KEY_PRINT_TASK_ID to printTaskId,
                    KEY_PRINT_TASK_TYPE to printTaskType,
                    KEY_START_SCANNER to startScanner
                )
            }

        private const val KEY_SAP = "keySap"
        private const val KEY_PRINT_TASK_ID = "keyPrintTaskId"
        private const val KEY_PRINT_TASK_TYPE = "keyPrintTaskType"
        private const val KEY_START_SCANNER = "keyStartScanner"

        /**
         * getInt returns 0 when a key is missing. 0 matches neither RESULT_OK (-1) nor
         * RESULT_POSITIVE (1), so such a result triggers no action.
         */
        private const val KEY_RESULT = "RESULT_KEY"
        private const val KEY_IS_SUCCESS = "keyIsSuccess"
        private const val RESULT_POSITIVE = 1

        /**
         * Each key ties one listener to one target screen or dialog, and registering again under a
         * key replaces its previous listener.
         */
        private const val REQUEST_CODE_PRICE_ITEM = "REQUEST_CODE_PRICE_ITEM"
        private const val REQUEST_CODE_PRICE_LIST = "REQUEST_CODE_PRICE_LIST"
        private const val REQUEST_CODE_DELETE_TASK = "REQUEST_CODE_DELETE_TASK"
        private const val REQUEST_CODE_PRINT_PREVIEW = "REQUEST_CODE_PRINT_PREVIEW"
        private const val REQUEST_CODE_CREATE_PREVIEW_ERROR = "REQUEST_CODE_CREATE_PREVIEW_ERROR"
        private const val REQUEST_CODE_CREATE_PRINT_JOB_ERROR = "REQUEST_CODE_CREATE_PRINT_JOB_ERROR"
        private const val REQUEST_CODE_CREATE_PRINT_JOB_SUCCESS =
            "REQUEST_CODE_CREATE_PRINT_JOB_SUCCESS"
        private const val REQUEST_CODE_SCANNER = "REQUEST_CODE_SCANNER"
    }
}
