/*
 * Searches for nearby Bluetooth devices through Android discovery broadcasts and reports the
 * outcome as an Either. discoverPrinters checks the adapter, cancels any running scan, drops the
 * previous receiver, registers a new one and starts discovery, then suspends until a known TSC
 * printer name is seen, discovery finishes, or the timeout passes. The receiver and the suspended
 * call share a local printer list and a CompletableDeferred that either ends the wait. The
 * broadcastReceiver field holds the last registered receiver, so every exit path can unregister
 * it.
 */
package ru.privitro.barcode.tscprinter.external

import android.bluetooth.BluetoothAdapter
import android.bluetooth.BluetoothDevice
import android.bluetooth.BluetoothManager
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Build
import android.os.Parcelable

import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.withTimeoutOrNull

import ru.privitro.barcode.common.Constants
import ru.privitro.barcode.tscprinter.domain.external.BluetoothDiscoverer
import ru.privitro.barcode.tscprinter.domain.models.SearchPrinters
import ru.privitro.barcode.tscprinter.domain.models.TscPrinter
import ru.privitro.wrs.core.functional.Either
import ru.privitro.wrs.core.util.recordException

class AndroidBluetoothDiscoverer(private val context: Context) : BluetoothDiscoverer {

    /**
     * The last registered receiver; it is kept after unregistering, so a later unregisterReceiver
     * call can hit an already released receiver.
     */
    private var broadcastReceiver: BroadcastReceiver ?= null

    override suspend fun discoverPrinters(): Either<Throwable, SearchPrinters> {
        return try {
            val bluetoothManager = context.getSystemService(Context.BLUETOOTH_SERVICE) as? BluetoothManager
                ?: throw Exception("Bluetooth not supported")

            val bluetoothAdapter = bluetoothManager.adapter
                ?: throw Exception("No bluetooth radio found")

            // Returns before any receiver is registered, so nothing needs cleaning up on this
            // path.
            if (!bluetoothAdapter.isEnabled) return Either.right(SearchPrinters.BluetoothNotEnabled)

            // cancel if already searching
            if (bluetoothAdapter.isDiscovering) bluetoothAdapter.cancelDiscovery()

            // unregister previous receiver if any
            unregisterReceiver()

            val printers = mutableListOf<TscPrinter>()
            // Completed by the first matching printer or by the discovery-finished broadcast,
            // whichever comes first; any later complete calls are ignored.
            val jobFinished = CompletableDeferred<Unit>()

            broadcastReceiver = object : BroadcastReceiver() {
                override fun onReceive(context: Context, intent: Intent) {
                    when (intent.action) {
                        BluetoothDevice.ACTION_FOUND -> {
                            val device = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                                intent.getParcelableExtra(
                                    BluetoothDevice.EXTRA_DEVICE,
                                    BluetoothDevice::class.java
                                )
                            } else {
                                @Suppress("DEPRECATION")
                                intent.getParcelableExtra<Parcelable>(BluetoothDevice.EXTRA_DEVICE) as? BluetoothDevice
                            } ?: return

                            // Devices without a MAC address are skipped because the address is the
                            // key used to drop duplicate reports.
                            if (device.address == null) return

                            if (printers.any { it.macAddress == device.address }) return

                            TscPrinter(
                                name = device.name.orEmpty(),
                                macAddress = device.address,
                            ).also {
                                // stop waiting as soon as a TSC printer is found
                                if (Constants.TSC_PRINTER_NAMES.contains(it.name)) {
                                    // Only devices whose name is in TSC_PRINTER_NAMES are stored,
                                    // and each one goes to the front of the list; other devices
                                    // are built and then discarded.
                                    printers.add(0, it)
                                    jobFinished.complete(Unit)
                                }
                            }
                        }
                        BluetoothAdapter.ACTION_DISCOVERY_FINISHED -> {
                            jobFinished.complete(Unit)
                        }
                    }
                }
            }
            val filter = IntentFilter()
            filter.addAction(BluetoothDevice.ACTION_FOUND)
            filter.addAction(BluetoothAdapter.ACTION_DISCOVERY_FINISHED)

            // On API 33 and above, registration passes an export flag; older versions take only
            // the filter.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                context.registerReceiver(broadcastReceiver, filter, Context.RECEIVER_EXPORTED)
            } else {
                context.registerReceiver(broadcastReceiver, filter)
            }

            bluetoothAdapter.startDiscovery()

            // Waits at most 20 seconds; on timeout the result is null rather than Unit.
            val isComplete = withTimeoutOrNull(SEARCH_PRINTER_TIMEOUT_MILLIS) {
                jobFinished.await()
            }

            // Every match completes the deferred, so a timeout means no TSC printer was seen.
            if (isComplete == null) {
                bluetoothAdapter.cancelDiscovery()
                unregisterReceiver()
                return Either.right(SearchPrinters.Timeout)
            }

            bluetoothAdapter.cancelDiscovery()
            unregisterReceiver()
            // Success may hold an empty list if discovery finished without finding a matching
            // name.
            Either.right(SearchPrinters.Success(printers))
        } catch (e: Throwable) {
            unregisterReceiver()
            Either.left(e)
        }
    }

    private fun unregisterReceiver() {
        // Unregister failures are recorded instead of thrown, so cleanup cannot replace the search
        // result with an error.
        try {
            broadcastReceiver?.let {
                context.unregisterReceiver(it)
            }
        } catch (e : Throwable) {
            recordException(e)
        }
    }

    companion object {
        private const val SEARCH_PRINTER_TIMEOUT_MILLIS = 20_000L
    }
}
