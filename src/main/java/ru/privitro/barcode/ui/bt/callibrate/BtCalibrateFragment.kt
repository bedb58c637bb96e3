/*
 * Lets the user pick a discovered Bluetooth printer and follows a calibration run, acting as the
 * view layer for BtCalibrateViewModel. The view model emits events and states. The fragment
 * answers them by launching permission requests or the system enable-Bluetooth prompt, redrawing
 * the search and progress views, or showing dialogs. Results flow back through view-model calls:
 * initBt, permissionsNotGranted, startPrintingWithEnabledAdapter, repeatDiscovery and
 * printWithPrinter. Each dialog is non-cancelable, so the user must choose a button that either
 * retries or calls goBack on routerSafe.
 */
package ru.privitro.barcode.ui.bt.callibrate

import android.app.Activity.RESULT_OK
import android.bluetooth.BluetoothAdapter
import android.content.Intent
import android.os.Bundle
import android.provider.Settings
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.AlertDialog
import androidx.core.view.isInvisible
import androidx.core.view.isVisible
import androidx.recyclerview.widget.LinearLayoutManager
import org.koin.androidx.viewmodel.ext.android.viewModel
import ru.privitro.barcode.R
import ru.privitro.barcode.common.getSimpleDialog
import ru.privitro.barcode.databinding.FragmentBtprintBinding
import ru.privitro.barcode.ui.base.BaseFragment
import ru.privitro.barcode.ui.bt.common.PrinterAdapter
import ru.privitro.barcode.ui.bt.common.SearchPrinterState
import ru.privitro.wrs.core.livedata.EventObserver
import ru.privitro.wrs.core.util.PermissionUtils

class BtCalibrateFragment :
    BaseFragment<FragmentBtprintBinding>() {

    private val viewModel: BtCalibrateViewModel by viewModel()

    override fun getTitleId(): Int = R.string.bc_title_bluetooth_search

    companion object {
        /**
         * The getter builds a new fragment on every access, so two reads never return the same
         * object.
         */
        val instance: BtCalibrateFragment
            get() = BtCalibrateFragment()
    }

    /**
     * The launcher is registered in a property initializer, which runs before the fragment is
     * created, as registerForActivityResult requires.
     */
    private val requestPermissionLauncher =
        registerForActivityResult(
            ActivityResultContracts.RequestMultiplePermissions()
        ) {
            // An empty result map, as when nothing was requested, is treated like a full grant and
            // goes straight to initBt.
            if (it.isNotEmpty()) {
                // Every entry must be true, so a result such as {A=true, B=false} goes to
                // permissionsNotGranted.
                val isPermissionsGranted = it.all { permission ->
                    permission.value
                }
                if (isPermissionsGranted) {
                    viewModel.initBt()
                } else {
                    viewModel.permissionsNotGranted()
                }
            } else {
                viewModel.initBt()
            }
        }

    /**
     * This is lazy because requireContext needs an attached fragment. One dialog instance is
     * reused, which lets the isShowing check below stop it being shown twice.
     */
    private val settingsDialog by lazy {
        PermissionUtils.createLocationSettingsDialog(requireContext(), dialogIfBgPermission = false)
    }

    private val searchAdapter by lazy {
        // A tap on a printer row passes that printer to the view model's printWithPrinter.
        PrinterAdapter(viewModel::printWithPrinter)
    }

    /**
     * On RESULT_OK printing continues. Any other result opens a dialog that either asks again
     * through startBluetoothDialog or leaves the screen.
     */
    private val enableBluetoothRequest =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
            if (result.resultCode == RESULT_OK) {
                viewModel.startPrintingWithEnabledAdapter()
            } else {
                AlertDialog.Builder(requireContext())
                    .setMessage(R.string.bc_need_bluetooth_enable)
                    .setPositiveButton(R.string.bc_enable) { dialog, _ ->
                        dialog.dismiss()
                        startBluetoothDialog()
                    }.setNegativeButton(R.string.bc_close) { dialog, _ ->
                        dialog.dismiss()
                        routerSafe?.goBack()
                    }
                    .setCancelable(false)
                    .show()
            }
        }

    private fun observePermissions() {
        viewModel.requestPermissionEvent.observe(viewLifecycleOwner, EventObserver {
            requestPermissionLauncher.launch(it)
        })
        viewModel.permissionsNotGrantedEvent.observe(viewLifecycleOwner,
            EventObserver {
                if (!settingsDialog.isShowing) {
                    settingsDialog.show()
                }
            }
        )
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        _binding = FragmentBtprintBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The local copy is what the observer lambdas below capture, so they all use the binding
        // present when the view was created.
        val binding = binding
        setupToolbar(binding.toolbar.materialToolbar, true)
        binding.searchDevicesRecyclerView.layoutManager = LinearLayoutManager(requireContext())
        binding.searchDevicesRecyclerView.adapter = searchAdapter
        observePermissions()
        // Each emission relaunches the system request to turn Bluetooth on, and its result lands
        // in enableBluetoothRequest.
        viewModel.enableBluetoothDialogLiveData.observe(viewLifecycleOwner) {
            startBluetoothDialog()
        }
        viewModel.searchListLiveData.observe(viewLifecycleOwner) {
            // A null list is skipped, so the adapter keeps showing its previous list.
            it?.let {
                searchAdapter.submitList(it)
            }
        }
        viewModel.searchPrinterStateLiveData.observe(viewLifecycleOwner) {
            when (it) {
                is SearchPrinterState.Idle -> {
                    // isInvisible hides the view but keeps its layout space, so the spinner and
                    // the repeat button swap places without shifting the list.
                    binding.searchProgress.isInvisible = true
                    binding.repeatSearchButton.isVisible = true
                }
                is SearchPrinterState.InProgress -> {
                    binding.repeatSearchButton.isInvisible = true
                    binding.searchProgress.isVisible = true
                }
                is SearchPrinterState.Error -> onSearchError(it.message)
                is SearchPrinterState.Empty -> onSearchEmpty()
                // A null state leaves the views as they are.
                null -> Unit
            }
        }
        viewModel.screenStateLiveData.observe(viewLifecycleOwner) {
            when (it) {
                is CallibrateState.Discovery -> {
                    binding.searchLayout.isVisible = true
                    binding.printProgressLayout.isInvisible = true
                }
                is CallibrateState.Callibrating -> {
                    binding.searchLayout.isInvisible = true
                    binding.printProgressLayout.isVisible = true
                    binding.printProgressMessageTextView.text = it.message
                }
                is CallibrateState.Success -> {
                    // On success the dialog offers only Close, which dismisses it and leaves the
                    // screen.
                    requireContext().getSimpleDialog(
                        R.string.bc_callibrate_success,
                        positiveTextRes = R.string.bc_close,
                        positiveCallback = { dialog, _ ->
                            dialog.dismiss()
                            routerSafe?.goBack()
                        },
                        cancelable = false
                    ).show()
                }
                is CallibrateState.CallibrateError -> {
                    // Both layouts are hidden while the error dialog is up. Nothing is visible
                    // until the user picks an option there.
                    binding.searchLayout.isInvisible = true
                    binding.printProgressLayout.isInvisible = true
                    printDialogNonFatal(it.message)
                }
                null -> Unit
            }
        }
        binding.repeatSearchButton.setOnClickListener {
            viewModel.repeatDiscovery()
        }
    }

    /**
     * The error text is shown as given. Repeat retries printing on the enabled adapter, and the
     * other button returns to discovery so another printer can be chosen.
     */
    private fun printDialogNonFatal(message: String) {
        AlertDialog.Builder(requireContext())
            .setMessage(message)
            .setPositiveButton(R.string.bc_repeat) { dialog, _ ->
                dialog.dismiss()
                viewModel.startPrintingWithEnabledAdapter()
            }
            .setNegativeButton(R.string.bc_choose_another_printer) { dialog, _ ->
                dialog.dismiss()
                viewModel.repeatDiscovery()
            }
            .setCancelable(false)
            .show()
    }

    private fun startBluetoothDialog() {
        val enableBtIntent = Intent(BluetoothAdapter.ACTION_REQUEST_ENABLE)
        enableBluetoothRequest.launch(enableBtIntent)
    }

    /**
     * Discovery found no printers. The user can search again or leave the screen.
     */
    private fun onSearchEmpty() {
        AlertDialog.Builder(requireContext())
            .setMessage(getString(R.string.bc_search_empty))
            .setPositiveButton(R.string.bc_repeat) { dialog, _ ->
                dialog.dismiss()
                viewModel.repeatDiscovery()
            }.setNegativeButton(R.string.bc_close) { dialog, _ ->
                dialog.dismiss()
                routerSafe?.goBack()
            }
            .setCancelable(false)
            .show()
    }

    private fun onSearchError(
        message: String
    ) {
        // The error message is inserted into the bc_search_error string as a format argument.
        AlertDialog.Builder(requireContext())
            .setMessage(getString(R.string.bc_search_error, message))
            .setPositiveButton(R.string.bc_settings) { dialog, _ ->
                dialog.dismiss()
                // The settings intent starts only while the fragment has an activity.
                activity?.let {
                    val intent = Intent()
                    intent.action = Settings.ACTION_BLUETOOTH_SETTINGS
                    startActivity(intent)
                }
                // The screen is left even after opening Bluetooth settings, so returning from
                // settings does not land back here.
                routerSafe?.goBack()
            }.setNegativeButton(R.string.bc_close) { dialog, _ ->
                dialog.dismiss()
                routerSafe?.goBack()
            }
            .setCancelable(false)
            .show()
    }

}
