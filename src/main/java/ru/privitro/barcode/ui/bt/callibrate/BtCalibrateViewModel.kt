package ru.privitro.barcode.ui.bt.callibrate

import android.Manifest
import android.bluetooth.BluetoothAdapter
import android.bluetooth.BluetoothManager
import android.content.Context
import android.os.Build

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData

import com.zebra.sdk.comm.BluetoothConnectionInsecure
import com.zebra.sdk.comm.Connection
import com.zebra.sdk.comm.ConnectionException
import com.zebra.sdk.printer.ZebraPrinter
import com.zebra.sdk.printer.ZebraPrinterFactory
import com.zebra.sdk.printer.discovery.BluetoothDiscoverer
import com.zebra.sdk.printer.discovery.DiscoveredPrinter
import com.zebra.sdk.printer.discovery.DiscoveryHandler

import java.util.Collections

import kotlinx.coroutines.launch

import ru.privitro.barcode.PrinterNonFatalException
import ru.privitro.barcode.R
import ru.privitro.barcode.common.CoroutineContextProvider
import ru.privitro.barcode.common.SingleLiveEvent
import ru.privitro.barcode.repo.LabelsRepo
import ru.privitro.barcode.ui.base.ScopedViewModel
import ru.privitro.barcode.ui.bt.common.Printer
import ru.privitro.barcode.ui.bt.common.SearchPrinterState
import ru.privitro.wrs.core.livedata.Event
import ru.privitro.wrs.core.util.LoggingManager
import ru.privitro.wrs.core.util.PermissionUtils

class BtCalibrateViewModel(
    private val context: Context,
    coroutineContextProvider: CoroutineContextProvider,
    private val labelsRepo: LabelsRepo,
) : ScopedViewModel(coroutineContextProvider), DiscoveryHandler {

    companion object {
        private val bluetoothPermissions: Array<String> by lazy {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                arrayOf(
                    Manifest.permission.ACCESS_FINE_LOCATION,
                    Manifest.permission.ACCESS_COARSE_LOCATION,
                    Manifest.permission.BLUETOOTH_SCAN,
                    Manifest.permission.BLUETOOTH_CONNECT,
                )
            } else {
                arrayOf(Manifest.permission.ACCESS_FINE_LOCATION)
            }
        }

        // SGD and ZPL commands sent one by one to calibrate the printer and save its configuration
        private val newSettings = arrayOf(
            "! U1 setvar \"media.type\" \"label\"" + "\n",
            "! U1 setvar \"media.sense_mode\" \"bar\"" + "\n",
            "! U1 setvar \"sensor.bar_threshold\" \"10\"" + "\n",
            "! U1 setvar \"device.languages\" \"zpl\"" + "\n",
            "! U1 PRESENT-AT 6 0" + "\n",
            "! U1 setvar \"bluetooth.discoverable\" \"on\"" + "\n",
            "~SD10",
            "~TA000",
            "~JSN",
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
            "^XZ",
            "~JC",
            "^XA^JUS^XZ",
        )
    }

    @Volatile
    private var discoveryInProgress = false

    private val synchronizedPrinterList = Collections.synchronizedList(ArrayList<Printer>())

    private val searchList = MutableLiveData<List<Printer>>()
    private val screenState = MutableLiveData<CallibrateState>()
    private val searchPrinterState = MutableLiveData<SearchPrinterState>()
    private val enableBluetoothDialog = SingleLiveEvent<Unit>()
    private val emailSuccess = MutableLiveData<Unit>()
    private val emailError = SingleLiveEvent<Unit>()

    val searchListLiveData: LiveData<List<Printer>> get() = searchList
    val screenStateLiveData: LiveData<CallibrateState> get() = screenState
    val searchPrinterStateLiveData: LiveData<SearchPrinterState> get() = searchPrinterState
    val enableBluetoothDialogLiveData: LiveData<Unit> get() = enableBluetoothDialog
    private val _requestPermissionEvent = MutableLiveData<Event<Array<String>>>()
    val requestPermissionEvent: LiveData<Event<Array<String>>> get() = _requestPermissionEvent
    private val _permissionsNotGrantedEvent = MutableLiveData<Event<Unit>>()
    val permissionsNotGrantedEvent: LiveData<Event<Unit>> get() = _permissionsNotGrantedEvent

    init {
        screenState.postValue(CallibrateState.Discovery)
        searchPrinterState.postValue(SearchPrinterState.Idle)
        checkPermission { initBt() }
    }

    fun initBt() {
        LoggingManager.log("Checking bluetooth adapter")
        val bluetoothAdapter: BluetoothAdapter? =
            (context.getSystemService(Context.BLUETOOTH_SERVICE) as BluetoothManager).adapter
        bluetoothAdapter?.run {
            if (isEnabled.not()) {
                LoggingManager.log("Adapter not enabled. Starting dialog")
                enableBluetoothDialog.postValue(Unit)
            } else {
                startPrintingWithEnabledAdapter()
            }
        }
    }

    private fun checkPermission(function: () -> Unit) {
        if (bluetoothPermissions.map { PermissionUtils.isPermissionGranted(context, it) }
                .any { !it })
            _requestPermissionEvent.postValue(Event(bluetoothPermissions))
        else function()
    }

    fun permissionsNotGranted() = _permissionsNotGrantedEvent.postValue(Event(Unit))

    override fun onCleared() {
        LoggingManager.log("BtCalibrateViewModel Session closed")
        super.onCleared()
    }

    override fun discoveryFinished() {
        discoveryInProgress = false
        LoggingManager.log("Discovery finished")
        searchPrinterState.postValue(
            if (synchronizedPrinterList.isEmpty()) SearchPrinterState.Empty
            else SearchPrinterState.Idle
        )
    }

    override fun foundPrinter(printer: DiscoveredPrinter?) {
        printer
            ?.run {
                addPrinterToList(
                    Printer(
                        discoveryDataMap["FRIENDLY_NAME"] ?: "Unknown",
                        address
                    )
                )
                LoggingManager.log(
                    "Found printer \n" +
                            "    address: $address \n" +
                            "    data map: \n" +
                            discoveryDataMap
                                .map { (key, value) -> "$key: $value" }
                                .joinToString(
                                    prefix = "        ",
                                    separator = "\n        ",
                                )
                )
            } ?: LoggingManager.log("Found NULL printer")
    }

    override fun discoveryError(message: String?) {
        discoveryInProgress = false
        LoggingManager.log("Discovery error: $message")
        searchPrinterState.postValue(
            SearchPrinterState.Error(message ?: context.getString(R.string.bc_print_error_default))
        )
    }

    private fun startDiscovery() = checkPermission {
        if (discoveryInProgress) {
            LoggingManager.log("Attempt to discovery start while in progress")
            return@checkPermission
        }
        LoggingManager.log("Discovery started")
        screenState.postValue(CallibrateState.Discovery)
        searchPrinterState.postValue(SearchPrinterState.InProgress())
        clearList()
        discoveryInProgress = true
        launch {
            try {
                BluetoothDiscoverer.findPrinters(context, this@BtCalibrateViewModel)
            } catch (ex: Throwable) {
                discoveryInProgress = false
                throw ex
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

    private fun updateList() {
        searchList.postValue(ArrayList<Printer>().apply { addAll(synchronizedPrinterList) })
    }

    private fun printWith(printer: Printer) = checkPermission {
        screenState.postValue(
            CallibrateState.Callibrating(
                context.getString(
                    R.string.bc_callibrate_in_progress_prefix,
                    printer.name,
                    printer.address
                ) + "\n"
            )
        )
        LoggingManager.log(
            "Starting print with printer: name: ${printer.name}, " +
                    "address: ${printer.address}. "
        )
        launch {
            var connection: Connection? = null
            try {
                connection = connectWithPrinter(printer)
                connection.open()
                val zebraPrinter = ZebraPrinterFactory.getInstance(connection)
                LoggingManager.log("Connected with ${printer.address}")
                setUpPrinter(zebraPrinter)
                screenState.postValue(CallibrateState.Success)
            } catch (ex: Throwable) {
                LoggingManager.log("BtCalibrateViewModel printWith ${ex.stackTraceToString()}", true)
                when (ex) {
                    is PrinterNonFatalException -> {
                        screenState.postValue(
                            CallibrateState.CallibrateError(
                                ex.message ?: context.getString(R.string.bc_error_non_fatal_unknown),
                                printer
                            )
                        )
                    }
                    else -> {
                        screenState.postValue(CallibrateState.CallibrateError(ex.message ?: "", printer))
                    }
                }
            } finally {
                try {
                    connection?.close()
                } catch (ex: Throwable) {
                    LoggingManager.log("BtCalibrateViewModel printWith finally ${ex.stackTraceToString()}", true)
                }
            }
        }
    }

    @Throws(ConnectionException::class)
    private fun setUpPrinter(printer: ZebraPrinter) {
        LoggingManager.log("Sending settings to printer")
        newSettings.forEach {
            printer.sendCommand(it)
        }
    }

    private fun connectWithPrinter(printer: Printer): Connection =
        BluetoothConnectionInsecure(printer.address)

    fun startPrintingWithEnabledAdapter() {
        LoggingManager.log("No saved printer. Starting discovery")
        startDiscovery()
    }

    fun repeatDiscovery() {
        LoggingManager.log("User repeat discovery")
        startDiscovery()
    }

    fun printWithPrinter(printer: Printer) {
        LoggingManager.log(
            "User choose printer \"name: ${printer.name}, \" +\n" +
                    "                    \"address: ${printer.address}. \" +"
        )
        printWith(printer)
    }
}
