package ru.privitro.barcode.ui.bt.common

import android.bluetooth.BluetoothDevice
import android.bluetooth.BluetoothManager
import android.content.Context
import com.zebra.sdk.printer.discovery.BluetoothDiscoverer
import com.zebra.sdk.printer.discovery.DeviceFilter
import com.zebra.sdk.printer.discovery.DiscoveredPrinter
import com.zebra.sdk.printer.discovery.DiscoveryHandler

/**
 * Zebra Bluetooth discovery that applies a DeviceFilter to each found printer and can be stopped:
 * after stopDiscover no further result reaches the handler.
 */
class PrinterBluetoothDiscoverer private constructor(
    private val context: Context,
    private val discoveryHandler: DiscoveryHandler,
    private val deviceFilter: DeviceFilter?
) : DiscoveryHandler {

    @Volatile
    private var stopped = false

    fun stopDiscover() {
        stopped = true
    }

    override fun foundPrinter(printer: DiscoveredPrinter?) {
        if (stopped) return
        if (deviceFilter == null || deviceFilter.shouldAddPrinter(printer?.let { getDevice(it.address) })) {
            discoveryHandler.foundPrinter(printer)
        }
    }

    override fun discoveryFinished() {
        if (!stopped) discoveryHandler.discoveryFinished()
    }

    override fun discoveryError(message: String?) {
        if (!stopped) discoveryHandler.discoveryError(message)
    }

    /**
     * The Bluetooth device at address, or null when there is no adapter or the address is not a
     * valid MAC address.
     */
    private fun getDevice(address: String?): BluetoothDevice? {
        val adapter = (context.getSystemService(Context.BLUETOOTH_SERVICE) as? BluetoothManager)?.adapter
        return runCatching { adapter?.getRemoteDevice(address) }.getOrNull()
    }

    companion object {
        /**
         * Starts discovery and returns at once; handler hears of each printer deviceFilter accepts,
         * then of the end or of an error.
         */
        fun findPrinters(
            context: Context,
            handler: DiscoveryHandler,
            deviceFilter: DeviceFilter? = null
        ): PrinterBluetoothDiscoverer =
            PrinterBluetoothDiscoverer(context, handler, deviceFilter).also {
                BluetoothDiscoverer.findPrinters(context, it)
            }
    }
}
