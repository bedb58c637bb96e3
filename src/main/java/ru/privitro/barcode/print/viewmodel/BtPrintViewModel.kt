/*
 * Finds a Bluetooth Zebra printer, prints the current label image on it and can also email the
 * label. Start-up checks permissions and the adapter. A saved printer is used straight away;
 * otherwise discovery runs, and its callbacks fill the printer list and set the screen state until
 * the user picks a printer. Printing opens a connection, pushes fixed settings, checks the printer
 * status, fixes the label through the repo, then prints the image. Errors of type
 * PrinterNonFatalException keep the saved printer for a retry, while any other error clears it.
 * Results reach the UI through LiveData, a StateFlow of PrintState and a one-shot event channel.
 */
package ru.privitro.barcode.print.viewmodel

import android.Manifest
import android.bluetooth.BluetoothDevice
import android.bluetooth.BluetoothManager
import android.content.Context
import android.os.Build
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.zebra.sdk.comm.BluetoothConnectionInsecure
import com.zebra.sdk.comm.Connection
import com.zebra.sdk.graphics.ZebraImageFactory
import com.zebra.sdk.graphics.ZebraImageI
import com.zebra.sdk.printer.ZebraPrinter
import com.zebra.sdk.printer.ZebraPrinterFactory
import com.zebra.sdk.printer.ZebraPrinterLinkOs
import com.zebra.sdk.printer.discovery.DeviceFilter
import com.zebra.sdk.printer.discovery.DiscoveredPrinter
import com.zebra.sdk.printer.discovery.DiscoveryHandler
import java.util.Collections
import kotlin.math.max
import kotlin.math.roundToInt
import kotlinx.coroutines.Job
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.launch
import ru.privitro.barcode.PrinterNonFatalException
import ru.privitro.barcode.R
import ru.privitro.barcode.common.CoroutineContextProvider
import ru.privitro.barcode.common.Constants
import ru.privitro.barcode.common.SingleLiveEvent
import ru.privitro.barcode.common.printHeight
import ru.privitro.barcode.common.printWidth
import ru.privitro.barcode.di.SettingsBarcode
import ru.privitro.barcode.print.event.ZebraPrintEvent
import ru.privitro.barcode.print.state.PrintState
import ru.privitro.barcode.repo.LabelsRepo
import ru.privitro.barcode.ui.base.ScopedViewModel
import ru.privitro.barcode.ui.bt.common.Printer
import ru.privitro.barcode.ui.bt.common.PrinterBluetoothDiscoverer
import ru.privitro.wrs.core.livedata.Event
import ru.privitro.wrs.core.util.LoggingManager
import ru.privitro.wrs.core.util.PermissionUtils

/**
 * The class is its own DiscoveryHandler, so the discoverer started in startDiscovery reports found
 * printers, completion and errors straight to the overrides below.
 */
class BtPrintViewModel(
    private val context: Context,
    contextProvider: CoroutineContextProvider,
    private val labelsRepo: LabelsRepo,
    private val settings: SettingsBarcode
) : ScopedViewModel(contextProvider), DiscoveryHandler {

    /**
     * This is the working list of discovered printers, wrapped in a synchronized list so adds from
     * discovery callbacks and clears from startDiscovery each take its lock; observers only ever
     * receive copies made in updateList.
     */
    private val synchronizedPrinterList = Collections.synchronizedList(ArrayList<Printer>())

    private val _searchList = MutableLiveData<List<Printer>>()
    private val _enableBluetoothDialog = SingleLiveEvent<Unit>()
    private val _emailSuccess = MutableLiveData<Unit>()
    private val _emailError = SingleLiveEvent<Unit>()

    val searchListLiveData: LiveData<List<Printer>> = _searchList
    val enableBluetoothDialogLiveData: LiveData<Unit> = _enableBluetoothDialog
    val emailSuccessLiveData: LiveData<Unit> = _emailSuccess
    val emailErrorLiveData: LiveData<Unit> = _emailError

    companion object {
        private const val FRIENDLY_NAME = "FRIENDLY_NAME"
        /**
         * This is built once on first use. On Android 12 (S) and later it holds both location
         * permissions plus BLUETOOTH_SCAN and BLUETOOTH_CONNECT; earlier versions need only fine
         * location.
         */
        private val bluetoothPermissions by lazy {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                arrayOf(
                    Manifest.permission.ACCESS_FINE_LOCATION,
                    Manifest.permission.ACCESS_COARSE_LOCATION,
                    Manifest.permission.BLUETOOTH_SCAN,
                    Manifest.permission.BLUETOOTH_CONNECT
                )
            } else {
                arrayOf(Manifest.permission.ACCESS_FINE_LOCATION)
            }
        }
        /**
         * These commands are sent one at a time by setUpPrinter before every print: setvar
         * commands for media, sensing, language and discoverability, followed by one ZPL format
         * block between ^XA and ^XZ.
         */
        private val newSettings = arrayOf(
            "! U1 setvar \"media.type\" \"label\"\n",
            "! U1 setvar \"media.sense_mode\" \"bar\"\n",
            "! U1 setvar \"sensor.bar_threshold\" \"10\"\n",
            "! U1 setvar \"device.languages\" \"zpl\"\n",
            "! U1 PRESENT-AT 6 0\n",
            "! U1 setvar \"bluetooth.discoverable\" \"on\"\n",
            "~SD10", // darkness
            "~TA000", // tear-off adjust position
            "~JSN", // backfeed sequence
            "^XA",
            "^SZ2",
            "^PW405",
            "^LL304",
            "^POI",
            "^PR2,2",
            "^PMN",
            "^MNM",
            "^LS0",
            "^MTD",
            "^MMT,N",
            "^MPE",
            "^XZ"
        )
    }

    private var discoverer: PrinterBluetoothDiscoverer? = null
    /**
     * The flag is volatile because a discovery coroutine sets it, while discovery callbacks and
     * onDestroy read or clear it.
     */
    @Volatile
    private var discoveryInProgress = false
    /**
     * A new discovery cancels this job before starting another.
     */
    private var discoveryJob: Job? = null

    private val _requestPermissionEvent = MutableLiveData<Event<Array<String>>>()
    val requestPermissionEvent: LiveData<Event<Array<String>>> = _requestPermissionEvent

    private val _permissionsNotGrantedEvent = MutableLiveData<Event<Unit>>()
    val permissionsNotGrantedEvent: LiveData<Event<Unit>> = _permissionsNotGrantedEvent

    /**
     * The state starts as InProgress with no text argument, so the screen shows progress until
     * discovery, permission handling or printing replaces it.
     */
    private val _screenPrintState = MutableStateFlow<PrintState>(PrintState.InProgress())
    val screenState: StateFlow<PrintState> = _screenPrintState.asStateFlow()

    /**
     * This is a default rendezvous channel, so the trySend in the discovery filter only delivers
     * when a collector is waiting; otherwise the message is dropped rather than suspending the
     * filter.
     */
    private val _events = Channel<ZebraPrintEvent>()
    val events: Flow<ZebraPrintEvent> = _events.receiveAsFlow()

    /**
     * If any permission is missing, only the request event is posted and initBt is not run here;
     * initBt is public so it can be called again later.
     */
    init {
        checkPermission {
            initBt()
        }
    }

    fun initBt() {
        LoggingManager.log("BtPrintViewModel Checking bluetooth adapter")
        // If the service or the adapter is missing, nothing is posted and the screen state stays
        // as it was.
        val bluetoothManager = context.getSystemService(Context.BLUETOOTH_SERVICE) as? BluetoothManager
        bluetoothManager?.adapter?.let { bluetoothAdapter ->
            if (!bluetoothAdapter.isEnabled) {
                LoggingManager.log("BtPrintViewModel Adapter not enabled. Starting dialog")
                _enableBluetoothDialog.postValue(Unit)
            } else {
                startPrintingWithEnabledAdapter()
            }
        }
    }

    /**
     * The whole permission array is requested whenever any single entry is denied. For example, on
     * API 31 with location granted but BLUETOOTH_SCAN denied, the request event carries all four
     * permissions and the function is not invoked.
     */
    private fun checkPermission(function: () -> Unit) {
        val permissionsIsGranted = bluetoothPermissions.map {
            PermissionUtils.isPermissionGranted(context, it)
        }
        if (permissionsIsGranted.isNotEmpty() && permissionsIsGranted.any { !it }) {
            _requestPermissionEvent.postValue(Event(bluetoothPermissions))
        } else {
            function.invoke()
        }
    }

    /**
     * The screen leaves the progress state and the UI gets a one-shot event to explain the denial.
     */
    fun permissionsNotGranted() {
        _screenPrintState.value = PrintState.Ready()
        _permissionsNotGrantedEvent.postValue(Event(Unit))
    }

    override fun onCleared() {
        LoggingManager.log("BtPrintViewModel Session closed")
        super.onCleared()
    }

    /**
     * Discovery is stopped only while the flag says it is running; after a finish or error
     * callback this does nothing.
     */
    fun onDestroy() {
        if (discoveryInProgress) {
            discoverer?.stopDiscover()
        }
    }

    /**
     * The display name comes from the FRIENDLY_NAME entry of the discovery data, falling back to
     * "Unknown". Each report is appended as is, so a printer reported twice appears twice.
     */
    override fun foundPrinter(printer: DiscoveredPrinter?) {
        printer?.let {
            addPrinterToList(
                Printer(
                    printer.discoveryDataMap[FRIENDLY_NAME] ?: "Unknown",
                    printer.address
                )
            )
            LoggingManager.log(
                "BtPrintViewModel Found printer \n" +
                        "    address: ${printer.address} \n" +
                        "    data map: \n${
                            printer.discoveryDataMap
                                .map { (key, value) -> "$key: $value" }
                                .joinToString("\n        ", "        ")
                        }"
            )
        } ?: run {
            LoggingManager.log("BtPrintViewModel Found NULL printer")
        }
    }

    override fun discoveryFinished() {
        discoveryInProgress = false
        LoggingManager.log("BtPrintViewModel Discovery finished")
        // The boolean passed to Ready is true when discovery ended with an empty list, letting the
        // screen tell "nothing found" apart from a filled list.
        _screenPrintState.value = PrintState.Ready(synchronizedPrinterList.isEmpty())
    }

    override fun discoveryError(s: String?) {
        discoveryInProgress = false
        LoggingManager.log("BtPrintViewModel Discovery error: $s")
        // A null error text is replaced by the default print error string.
        _screenPrintState.value =
            PrintState.SearchError(s ?: context.getString(R.string.bc_print_error_default))
    }

    private fun startDiscovery() {
        checkPermission {
            // The previous job is cancelled first; if the flag is still set, the call returns
            // without clearing the list or changing state.
            discoveryJob?.cancel()
            if (discoveryInProgress) {
                LoggingManager.log("BtPrintViewModel Attempt to discovery start while in progress")
                return@checkPermission
            }
            LoggingManager.log("Discovery started")
            _screenPrintState.value = PrintState.InProgress(R.string.bc_search_in_progress)
            // The old results are cleared before the new search, and the empty list is posted at
            // once.
            clearList()
            discoveryJob = launch {
                // Set before the search starts, so an end or error it reports at once clears it.
                discoveryInProgress = true
                discoverer = PrinterBluetoothDiscoverer.findPrinters(
                    context,
                    this@BtPrintViewModel,
                    object : DeviceFilter {
                        // Devices whose name is in TSC_PRINTER_NAMES are left out of the results,
                        // and a wrong-printer-type message is sent for each one; every other
                        // device is accepted.
                        override fun shouldAddPrinter(device: BluetoothDevice?): Boolean =
                            if (Constants.TSC_PRINTER_NAMES.contains(device?.name)) {
                                _events.trySend(
                                    ZebraPrintEvent.ShowMessage(
                                        R.string.bc_wrong_printer_type
                                    )
                                )
                                false
                            } else true
                    }
                )
            }
        }
    }

    private fun clearList() {
        synchronizedPrinterList.clear()
        updateList()
    }

    private fun addPrinterToList(printer: Printer) {
        synchronizedPrinterList.add(printer)
        updateList()
    }

    /**
     * A fresh copy is posted each time, so observers never hold the synchronized list itself.
     */
    private fun updateList() {
        val printersCopy = ArrayList<Printer>()
        printersCopy.addAll(synchronizedPrinterList)
        _searchList.postValue(printersCopy)
    }

    /**
     * The settings pair is read as name first, address second, the same order saveLastPrinter
     * writes.
     */
    private fun getSavedPrinter(): Printer? = settings.getLastPrinter()?.let { Printer(it.first, it.second) }

    private fun saveLastPrinter(printer: Printer) {
        settings.setLastPrinter(Pair(printer.name, printer.address))
    }

    /**
     * This is called only on the fatal error path in printWith, replacing the saved pair with two
     * empty strings.
     */
    private fun clearLastPrinter() {
        settings.setLastPrinter(Pair("", ""))
    }

    /**
     * The Printing state carries a text naming the printer and its address. The rest runs in a
     * coroutine in a fixed order: connect, configure, check status, fix the label on the server,
     * print, then save the printer.
     */
    private fun printWith(printer: Printer) {
        checkPermission {
            val inProgressString = context.getString(
                R.string.bc_in_progress_prefix,
                printer.name,
                printer.address
            ) + "\n"
            _screenPrintState.value = PrintState.Printing(inProgressString)
            LoggingManager.log(
                "BtPrintViewModel Starting print with printer: name: ${printer.name}, " +
                        "address: ${printer.address}. "
            )
            launch {
                var connection: Connection? = null
                try {
                    // The connection is assigned before open, so the finally block can close it
                    // even when open or a later step throws.
                    connection = connectWithPrinter(printer)
                    connection.open()
                    val zebraPrinter = ZebraPrinterFactory.getInstance(connection)
                    LoggingManager.log("BtPrintViewModel Connected with ${printer.address}")
                    setUpPrinter(zebraPrinter)
                    // The status is read only after the settings have been sent.
                    checkPrinterIsReady(zebraPrinter)
                    LoggingManager.log("BtPrintViewModel Printer ${printer.address} is ready to print")
                    val currentSap = labelsRepo.currentSap
                    LoggingManager.log(
                        "BtPrintViewModel Attempt to fix label on server " +
                                "sap ${currentSap?.sap} with id ${labelsRepo.currentDataMatrixId}"
                    )
                    // A failed fixLabel is turned into a non-fatal error, so the saved printer is
                    // kept and nothing is printed for a label the server did not accept.
                    runCatching {
                        labelsRepo.fixLabel()
                    }.onFailure { error: Throwable ->
                        LoggingManager.log("BtPrintViewModel Fix label error: ${error.stackTraceToString()}", true)
                        throw PrinterNonFatalException(
                            context.getString(R.string.bc_print_error_fix_label_server)
                        )
                    }
                    LoggingManager.log("BtPrintViewModel Fix label success. Preparing image")
                    printLabel(zebraPrinter)
                    // The printer is saved only after the image was sent, so the next start goes
                    // straight to this printer.
                    saveLastPrinter(printer)
                    _screenPrintState.value = PrintState.PrintSuccess
                } catch (error: Throwable) {
                    LoggingManager.log("BtPrintViewModel printWith error ${error.stackTraceToString()}", true)
                    // A non-fatal error keeps the printer inside PrintError so the screen can
                    // retry with it. Any other error clears the saved printer, so the next start
                    // runs discovery instead.
                    if (error is PrinterNonFatalException) {
                        _screenPrintState.value =
                            PrintState.PrintError(error.message
                                ?: context.getString(R.string.bc_error_non_fatal_unknown), printer)
                    } else {
                        clearLastPrinter()
                        _screenPrintState.value =
                            PrintState.PrintErrorFatal(error.message
                                ?: context.getString(R.string.bc_unknown_error))
                    }
                } finally {
                    // Close failures are only logged, so they cannot replace the state already set
                    // above.
                    runCatching {
                        connection?.close()
                    }.onFailure { error ->
                        LoggingManager.log(
                            "BtPrintViewModel fallbackConnection error ${error.stackTraceToString()}",
                            true
                        )
                    }
                }
            }
        }
    }

    private fun setUpPrinter(printer: ZebraPrinter) {
        LoggingManager.log("BtPrintViewModel Sending settings to printer")
        for (command in newSettings) {
            printer.sendCommand(command)
        }
    }

    private fun connectWithPrinter(printer: Printer): Connection =
        BluetoothConnectionInsecure(printer.address)

    /**
     * The checks run in order and the first match wins: a printer with the head open and paper out
     * reports head open. A not-ready status matching none of them throws a plain Exception, which
     * printWith treats as fatal.
     */
    private fun checkPrinterIsReady(zebraPrinter: ZebraPrinter) {
        val printerStatus = zebraPrinter.currentStatus
        if (!printerStatus.isReadyToPrint) throw when {
            printerStatus.isHeadOpen ->
                PrinterNonFatalException(context.getString(R.string.bc_print_error_head_is_open))
            printerStatus.isHeadCold ->
                PrinterNonFatalException(context.getString(R.string.bc_print_error_head_too_cold))
            printerStatus.isHeadTooHot ->
                PrinterNonFatalException(context.getString(R.string.bc_print_error_head_too_hot))
            printerStatus.isPaperOut ->
                PrinterNonFatalException(context.getString(R.string.bc_print_error_paper_out))
            printerStatus.isRibbonOut ->
                PrinterNonFatalException(context.getString(R.string.bc_print_error_ribbon_out))
            else -> Exception(context.getString(R.string.bc_print_error_default))
        }
    }

    /**
     * This shrinks the image by one factor so it fits the printer's width and length while keeping
     * its aspect ratio, and never enlarges it. With an 810x400 image, a print width of 405 and a
     * length of 304, both sides are over the limit, the factor is max(2.0, 1.316) = 2.0, and the
     * result is 405x200.
     */
    private fun calculateLabelSize(
        printerLanguage: ZebraPrinterLinkOs,
        image: ZebraImageI
    ): Pair<Int, Int> {
        LoggingManager.log("BtPrintViewModel Calculating label size")
        val labelWidth = image.width
        val labelHeight = image.height
        LoggingManager.log("BtPrintViewModel Zebra image ${labelWidth}x${labelHeight}")
        val printWidth = printerLanguage.printWidth
        val labelLength = printerLanguage.printHeight
        LoggingManager.log("BtPrintViewModel ezpl.print_width - $printWidth, zpl.label_length - $labelLength")
        // The double-bang throws if either printer value is null, while a non-numeric value
        // becomes null and takes the unscaled branch.
        val printWidthFloat = printWidth!!.toFloatOrNull()
        val printHeightFloat = labelLength!!.toFloatOrNull()
        LoggingManager.log("BtPrintViewModel Printer field ${printWidthFloat}x$printHeightFloat")
        return if (printHeightFloat != null && printWidthFloat != null) {
            val coefficient = when {
                labelWidth > printWidthFloat && labelHeight > printHeightFloat -> max(
                    labelWidth / printWidthFloat,
                    labelHeight / printHeightFloat
                )
                labelWidth > printWidthFloat && labelHeight <= printHeightFloat ->
                    labelWidth / printWidthFloat
                labelWidth <= printWidthFloat && labelHeight > printHeightFloat ->
                    labelHeight / printHeightFloat
                else -> 1.0f
            }
            LoggingManager.log("BtPrintViewModel Size coefficient $coefficient")
            val resultSize = (labelWidth / coefficient).roundToInt() to (labelHeight / coefficient).roundToInt()
            LoggingManager.log("Rescaled size ${resultSize.first}x${resultSize.second}")
            resultSize
        } else {
            // The also block only logs; the pair returned is the original image size.
            labelWidth to labelHeight.also {
                LoggingManager.log("BtPrintViewModel No scale. ${labelWidth}x$labelHeight")
            }
        }
    }

    private fun printLabel(printer: ZebraPrinter) {
        LoggingManager.log("BtPrintViewModelGetting bitmap")
        // The image is built from whatever the repo returns as the current label.
        val image = ZebraImageFactory.getImage(labelsRepo.getLabelImage())
        // Fixed print size in dots
        val size = 380 to 308
        LoggingManager.log("BtPrintViewModel Printing...")
        // The image is placed at the origin, and false asks the SDK to print it as its own format
        // rather than store it inside one.
        printer.printImage(image, 0, 0, size.first, size.second, false)
    }

    /**
     * A saved printer skips discovery entirely; only when none is saved does the search start.
     */
    fun startPrintingWithEnabledAdapter() {
        checkPermission {
            getSavedPrinter()?.let { printer ->
                LoggingManager.log(
                    "BtPrintViewModel Found saved printer: name: ${printer.name}, " +
                            "address: ${printer.address}. Starting print"
                )
                printWith(printer)
            } ?: run {
                LoggingManager.log("BtPrintViewModel No saved printer. Starting discovery")
                startDiscovery()
            }
        }
    }

    fun repeatDiscovery() {
        LoggingManager.log("BtPrintViewModel User repeat discovery")
        startDiscovery()
    }

    /**
     * This is the entry point for a printer chosen from the discovery list; it follows the same
     * path as printing with a saved printer.
     */
    fun printWithPrinter(printer: Printer) {
        LoggingManager.log(
            "BtPrintViewModel User choose printer \"name: ${printer.name}, " +
                    "\" +\n                    \"address: ${printer.address}. \" +"
        )
        printWith(printer)
    }

    fun sendToEmail(email: String) {
        LoggingManager.log("BtPrintViewModelSending to email $email")
        // The send runs on the io dispatcher. Success and failure are reported through separate
        // LiveData, with failures also logged with their stack trace.
        launch(contextProvider.io) {
            runCatching {
                LoggingManager.log("BtPrintViewModel sending email")
                labelsRepo.sendToEmail(email)
            }.onSuccess {
                _emailSuccess.postValue(Unit)
            }.onFailure { error ->
                LoggingManager.log("BtPrintViewModel sendToEmail ${error.stackTraceToString()}", true)
                _emailError.postValue(Unit)
            }
        }
    }
}
