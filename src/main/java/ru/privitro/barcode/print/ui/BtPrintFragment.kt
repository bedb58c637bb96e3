/*
 * Drives the Bluetooth printer search-and-print screen: it asks for permissions and for Bluetooth
 * to be turned on through activity-result launchers, hands each outcome to BtPrintViewModel, and
 * shows the view model's state as either the printer list or a progress panel. Errors, success and
 * an email fallback are shown as non-cancelable dialogs, and most of their buttons either retry
 * through the view model or leave the screen through routerSafe. The launchers are set up as
 * property initializers, because registerForActivityResult must be called before the fragment is
 * started. All observers and collectors are attached in onViewCreated and are tied to the view's
 * lifecycle.
 */
package ru.privitro.barcode.print.ui

import android.app.Activity
import android.bluetooth.BluetoothAdapter
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.AlertDialog
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.recyclerview.widget.LinearLayoutManager
import com.afollestad.materialdialogs.MaterialDialog
import com.google.android.material.textfield.TextInputEditText
import com.google.android.material.textfield.TextInputLayout
import kotlinx.coroutines.launch
import org.koin.androidx.viewmodel.ext.android.viewModel
import ru.privitro.barcode.R
import ru.privitro.barcode.common.getSimpleDialog
import ru.privitro.barcode.common.isEmail
import ru.privitro.barcode.databinding.FragmentBtprintBinding
import ru.privitro.barcode.print.event.ZebraPrintEvent
import ru.privitro.barcode.print.state.PrintState
import ru.privitro.barcode.print.viewmodel.BtPrintViewModel
import ru.privitro.barcode.ui.base.BaseFragment
import ru.privitro.barcode.ui.bt.common.PrinterAdapter
import ru.privitro.wrs.core.livedata.EventObserver
import ru.privitro.wrs.core.util.PermissionUtils

internal class BtPrintFragment :
    BaseFragment<FragmentBtprintBinding>() {

    companion object {
        /**
         * Takes no arguments, so the fragment carries no bundle state of its own.
         */
        fun getInstance() =
            BtPrintFragment()
    }

    private val viewModel by viewModel<BtPrintViewModel>()

    /**
     * Tapping a printer in the list calls viewModel.printWithPrinter with that item.
     */
    private val searchAdapter: PrinterAdapter by lazy {
        PrinterAdapter(viewModel::printWithPrinter)
    }

    /**
     * Lazy because requireContext() throws before the fragment is attached. The same instance is
     * reused, so the isShowing check in observePermissions can stop it being shown twice.
     */
    private val settingsDialog: AlertDialog by lazy {
        PermissionUtils.createNeedAllPermissionsDialog(requireContext(), true)
    }

    override fun getTitleId(): Int = R.string.bc_title_bluetooth_search

    /**
     * An empty result map goes to initBt, just like a full grant. Any single denial goes to
     * permissionsNotGranted; for example {A=true, B=false} ends up there.
     */
    private val requestPermissionLauncher =
        registerForActivityResult(ActivityResultContracts.RequestMultiplePermissions()) { permissionsMap ->
            if (permissionsMap.isNotEmpty() && permissionsMap.any { !it.value }) {
                viewModel.permissionsNotGranted()
            } else {
                viewModel.initBt()
            }
        }

    /**
     * RESULT_OK continues to printing. A refusal or a back press gets a dialog whose only choices
     * are to ask again or to leave the screen.
     */
    private val enableBluetoothRequest =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { activityResult ->
            if (activityResult.resultCode == Activity.RESULT_OK) {
                viewModel.startPrintingWithEnabledAdapter()
            } else {
                val dialog =
                    AlertDialog.Builder(requireContext())
                        .setMessage(R.string.bc_need_bluetooth_enable)
                        .setPositiveButton(R.string.bc_enable) { d, _ ->
                            d.dismiss()
                            // The new prompt's result comes back to this same callback, so the
                            // user loops here until Bluetooth is turned on or they choose close.
                            startBluetoothDialog()
                        }
                        .setNegativeButton(R.string.bc_close) { d, _ ->
                            d.dismiss()
                            routerSafe?.goBack()
                        }
                        .setCancelable(false)
                        .create()
                dialog.show()
            }
        }

    private fun observePermissions() {
        viewModel.requestPermissionEvent.observe(viewLifecycleOwner, EventObserver {
            // The event payload is passed straight to the launcher as the list of permissions to
            // request.
            requestPermissionLauncher.launch(it)
        })
        viewModel.permissionsNotGrantedEvent.observe(viewLifecycleOwner, EventObserver {
            // Skipped when the fragment has no context, because the lazy settingsDialog would
            // otherwise call requireContext() and throw.
            context?.let {
                if (!settingsDialog.isShowing) {
                    settingsDialog.show()
                }
            }
        })
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View? {
        val binding = FragmentBtprintBinding.inflate(inflater, container, false)
        _binding = binding

        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding.toolbar.materialToolbar.let {
            setupToolbar(it, true)
        }

        binding.searchDevicesRecyclerView.layoutManager = LinearLayoutManager(requireContext())
        binding.searchDevicesRecyclerView.adapter = searchAdapter

        observePermissions()

        // Every observer uses viewLifecycleOwner, so it is removed when the view is destroyed and
        // is not added twice when the view is created again.
        viewModel.enableBluetoothDialogLiveData.observe(viewLifecycleOwner) {
            startBluetoothDialog()
        }
        // A null list is ignored, and the adapter keeps what it last showed.
        viewModel.searchListLiveData.observe(viewLifecycleOwner) { printers ->
            printers?.let {
                searchAdapter.submitList(it)
            }
        }
        viewModel.emailSuccessLiveData.observe(viewLifecycleOwner) { event ->
            event?.let { emailSuccessDialog() }
        }

        viewModel.emailErrorLiveData.observe(viewLifecycleOwner) { event ->
            event?.let { emailErrorDialog() }
        }

        binding.repeatSearchButton.setOnClickListener {
            viewModel.repeatDiscovery()
        }

        // Collection stops when the view falls below STARTED and begins again when it returns, so
        // screenState is subscribed to again on each start.
        viewLifecycleOwner.lifecycleScope.launch {
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                viewModel.screenState.collect { state ->
                    when (state) {
                        is PrintState.InProgress -> {
                            // InProgress takes a string resource id, while Printing takes a
                            // ready-made string. InProgress leaves searchLayout's visibility as it
                            // was.
                            binding.printProgressLayout.visibility = View.VISIBLE
                            binding.printProgressMessageTextView.setText(state.messageResId)
                        }

                        is PrintState.Printing -> {
                            binding.searchLayout.visibility = View.GONE
                            binding.printProgressLayout.visibility = View.VISIBLE
                            binding.printProgressMessageTextView.text = state.message
                        }

                        is PrintState.Ready -> {
                            binding.searchLayout.visibility = View.VISIBLE
                            binding.printProgressLayout.visibility = View.GONE
                            // A Ready state with an empty list shows the list again and also opens
                            // the retry-or-close dialog.
                            if (state.isListEmpty) onSearchEmpty()
                        }

                        is PrintState.PrintError -> {
                            binding.searchLayout.visibility = View.GONE
                            binding.printProgressLayout.visibility = View.GONE
                            printDialogNonFatal(state.message)
                        }

                        is PrintState.PrintErrorFatal -> {
                            binding.searchLayout.visibility = View.GONE
                            binding.printProgressLayout.visibility = View.GONE
                            printDialogFatal()
                        }

                        is PrintState.SearchError -> {
                            // SearchError hides only the progress panel and leaves searchLayout as
                            // it was.
                            binding.printProgressLayout.visibility = View.GONE
                            onSearchError(state.message)
                        }

                        is PrintState.PrintSuccess -> {
                            // PrintSuccess changes no visibility. Its non-cancelable dialog's only
                            // exit is back to the scanner.
                            requireContext().getSimpleDialog(
                                titleRes = R.string.bc_success,
                                positiveTextRes = R.string.bc_new_mark,
                                positiveCallback = { dialog, _ ->
                                    dialog.dismiss()
                                    routerSafe?.backToScanner()
                                },
                                cancelable = false,
                            ).show()
                        }
                    }
                }
            }
        }

        initEvents()
    }

    private fun initEvents() {
        viewLifecycleOwner.lifecycleScope.launch {
            // The coroutine is launched in the view's lifecycle scope, but repeatOnLifecycle here
            // follows the fragment's own lifecycle, not the view's.
            lifecycle.repeatOnLifecycle(Lifecycle.State.STARTED) {
                viewModel.events.collect { event ->
                    when (event) {
                        is ZebraPrintEvent.ShowMessage -> showSnack(event.messageResId)
                    }
                }
            }
        }
    }

    override fun onDestroy() {
        // This runs when the fragment itself is destroyed, not the view, so it happens once per
        // fragment instance, before the superclass call.
        viewModel.onDestroy()
        super.onDestroy()
    }

    private fun printDialogNonFatal(error: String) {
        val dialog =
            AlertDialog.Builder(requireContext())
                .setMessage(error)
                .setPositiveButton(R.string.bc_repeat) { d, _ ->
                    d.dismiss()
                    // Repeat goes through the same call used after Bluetooth is turned on.
                    viewModel.startPrintingWithEnabledAdapter()
                }
                .setNegativeButton(R.string.bc_close) { d, _ ->
                    if (scope.closed.not()) {
                        d.dismiss()
                        routerSafe?.goBack()
                    }
                }
                .setCancelable(false)
                .create()
        dialog.show()
    }

    private fun printDialogFatal() {
        // Three ways out: the positive button searches again, the negative button opens email
        // input, and the neutral button leaves the screen, again guarded by scope.closed.
        requireContext().getSimpleDialog(
            titleRes = R.string.bc_good_not_found,
            messageRes = null,
            positiveTextRes = R.string.bc_choose_another_printer,
            negativeTextRes = R.string.bc_send_to_email,
            positiveCallback = { dialog, _ ->
                dialog.dismiss()
                viewModel.repeatDiscovery()
            },
            negativeCallback = { dialog, _ ->
                requestEmail()
                dialog.dismiss()
            },
            cancelable = false,
            neutralTextRes = R.string.bc_close,
            neutralCallback = { dialog, _ ->
                if (scope.closed.not()) {
                    dialog.dismiss()
                    routerSafe?.goBack()
                }
            },
        ).show()
    }

    private fun startBluetoothDialog() {
        val enableBtIntent =
            Intent(BluetoothAdapter.ACTION_REQUEST_ENABLE)
        // The system's answer to the enable-Bluetooth prompt arrives in enableBluetoothRequest.
        enableBluetoothRequest.launch(enableBtIntent)
    }

    private fun onSearchEmpty() {
        val dialog =
            AlertDialog.Builder(requireContext())
                .setMessage(getString(R.string.bc_search_empty))
                .setPositiveButton(R.string.bc_repeat) { d, _ ->
                    d.dismiss()
                    viewModel.repeatDiscovery()
                }
                .setNegativeButton(R.string.bc_close) { d, _ ->
                    d.dismiss()
                    routerSafe?.goBack()
                }
                .setCancelable(false)
                .create()
        dialog.show()
    }

    /**
     * The error text from the state is put into the bc_search_error format string.
     */
    private fun onSearchError(error: String) {
        val dialog =
            AlertDialog.Builder(requireContext())
                .setMessage(getString(R.string.bc_search_error, error))
                .setPositiveButton(R.string.bc_settings) { d, _ ->
                    d.dismiss()
                    // Skipped when the fragment has no activity. Either way the screen is left at
                    // once, so coming back from settings does not return here.
                    activity?.let {
                        val intent = Intent()
                        // A raw action string that opens the system Bluetooth settings screen.
                        intent.action = "android.settings.BLUETOOTH_SETTINGS"
                        startActivity(intent)
                    }
                    routerSafe?.goBack()
                }
                .setNegativeButton(R.string.bc_close) { d, _ ->
                    d.dismiss()
                    routerSafe?.goBack()
                }
                .setCancelable(false)
                .create()
        dialog.show()
    }

    private fun requestEmail() {
        // Nothing is shown if the fragment is detached.
        context?.let { context ->
            val dialog = MaterialDialog.Builder(context)
                .title(R.string.bc_dialog_email_input_title)
                .customView(R.layout.dialog_email_input, false)
                .cancelable(false)
                .build()
            // These views are looked up in the custom layout and safe-cast, so a missing view, or
            // one of another type, simply leaves that control without a handler.
            val btnPositive = dialog.findViewById(R.id.btnPositive)
            val btnNegative = dialog.findViewById(R.id.btnNegative)
            val etInput = dialog.findViewById(R.id.etInput) as? TextInputEditText
            val inputLayout = dialog.findViewById(R.id.inputLayout) as? TextInputLayout

            btnPositive?.setOnClickListener {
                val text = etInput?.text
                // If the input fails isEmail, the error is set on the input layout and the dialog
                // stays open. Because the dialog is non-cancelable, only these two buttons close
                // it.
                if (text != null && text.isEmail()) {
                    viewModel.sendToEmail(text.toString())
                    dialog.dismiss()
                } else {
                    inputLayout?.error = context.getString(R.string.bc_dialog_email_input_error)
                }
            }
            btnNegative?.let {
                // The negative button is made visible here, whatever the layout sets, and it
                // leaves the screen rather than going back to the fatal dialog.
                it.visibility = View.VISIBLE
                it.setOnClickListener {
                    dialog.dismiss()
                    routerSafe?.goBack()
                }
            }

            dialog.show()
        }
    }

    private fun emailSuccessDialog() {
        // Shown when emailSuccessLiveData gives a non-null value. Its only exit goes back to the
        // scanner.
        requireContext().getSimpleDialog(
            titleRes = R.string.bc_mark_sended,
            messageRes = R.string.bc_mark_sended_description,
            positiveTextRes = R.string.bc_new_mark,
            positiveCallback = { dialog, _ ->
                dialog.dismiss()
                routerSafe?.backToScanner()
            },
            cancelable = false,
        ).show()
    }

    private fun emailErrorDialog() {
        // Repeat opens the email input again from the start. Close leaves the screen.
        requireContext().getSimpleDialog(
            titleRes = R.string.bc_email_send_error,
            positiveTextRes = R.string.bc_repeat,
            negativeTextRes = R.string.bc_close,
            positiveCallback = { dialog, _ ->
                dialog.dismiss()
                requestEmail()
            },
            negativeCallback = { dialog, _ ->
                dialog.dismiss()
                routerSafe?.goBack()
            },
            cancelable = false,
        ).show()
    }
}
