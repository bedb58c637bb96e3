/*
 * Drives a TSC label printer over a Bluetooth RFCOMM socket and reports every outcome as an Either
 * instead of throwing. openPort must succeed first: it stores the socket and its two streams in
 * fields that every send method reads. After that, a caller typically sends the default setup
 * commands, then images or text commands, then a PRINT command, and finally calls closePort.
 * sendImage turns an Image into a 1-bit bitmap, compresses it with LZSS and frames it with a
 * binary header before writing it.
 */
package ru.privitro.barcode.tscprinter.external

import android.annotation.SuppressLint
import android.bluetooth.BluetoothDevice
import android.bluetooth.BluetoothManager
import android.bluetooth.BluetoothSocket
import android.content.Context
import android.graphics.Color

import compression.lzss

import java.io.ByteArrayOutputStream
import java.io.IOException
import java.io.InputStream
import java.io.OutputStream
import java.util.UUID

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.withContext

import ru.privitro.barcode.tscprinter.domain.external.Image
import ru.privitro.barcode.tscprinter.domain.external.TscBluetoothPrinterService
import ru.privitro.wrs.core.functional.Either
import ru.privitro.wrs.core.util.LoggingManager

/**
 * Lint's MissingPermission check is suppressed for the whole class, so holding the Bluetooth
 * permissions is left to whoever calls these methods.
 */
@SuppressLint("MissingPermission")
class AndroidTscBluetoothPrinterService(
    private val context: Context,
    private val dispatcher: CoroutineDispatcher = Dispatchers.IO
) : TscBluetoothPrinterService {

    /**
     * Assigned by openPort and closed by closePort; it stays null until the first openPort.
     */
    private var btSocket: BluetoothSocket? = null

    /**
     * Taken from the socket only after connect() succeeds; every write path goes through this
     * stream.
     */
    private var outStream: OutputStream? = null

    private var inStream: InputStream? = null

    private val MY_UUID: UUID = UUID.fromString("00001101-0000-1000-8000-00805F9B34FB")

    /**
     * Reflects the flag below, which becomes true only after connect succeeded and both streams
     * were taken, and false when Bluetooth is disabled, socket creation fails or closePort closes
     * the socket.
     */
    fun isConnected() = isConnected

    private var isConnected: Boolean = false

    /**
     * Fails early, in order, when the Bluetooth service, the adapter or an enabled radio is
     * missing. It then creates the socket and connects; on any failure it returns the exception.
     */
    override suspend fun openPort(address: String): Either<Throwable, Unit> {
        val bluetoothManager = context.getSystemService(Context.BLUETOOTH_SERVICE) as? BluetoothManager
            ?: return Either.left(Exception(BLUETOOTH_NOT_SUPPORTED_MESSAGE))

        val adapter = bluetoothManager.adapter
            ?: return Either.left(Exception(NO_BLUETOOTH_RADIO_MESSAGE))

        if (!adapter.isEnabled) {
            isConnected = false
            return Either.left(Exception(BLUETOOTH_DISABLED_MESSAGE))
        }

        val device: BluetoothDevice = adapter.getRemoteDevice(address)

        try {
            btSocket = device.createRfcommSocketToServiceRecord(MY_UUID)
        } catch (e: IOException) {
            LoggingManager.log(
                "TscBluetoothPrinterService openPort device.createRfcommSocketToServiceRecord() ${e.stackTraceToString()}",
                true
            )
            isConnected = false
            return Either.left(e)
        }

        // Discovery is cancelled before connecting because an ongoing scan slows RFCOMM connection
        // setup on Android.
        adapter.cancelDiscovery()

        try {
            btSocket?.connect()
            outStream = btSocket?.outputStream
            inStream = btSocket?.inputStream
            isConnected = true
        } catch (e: IOException) {
            // Closes the half-open socket; a close error is only logged, so the caller still
            // receives the original connect exception.
            try {
                btSocket?.close()
            } catch (closeException: IOException) {
                LoggingManager.log(
                    "TscBluetoothPrinterService openPort btSocket.close() ${closeException.stackTraceToString()}",
                    true
                )
            }
            return Either.left(e)
        }

        try {
            // Waits 100 ms after a successful connect before reporting success; an interruption
            // here is logged and still ends in Right.
            delay(100)
        } catch (e: InterruptedException) {
            LoggingManager.log(
                "TscBluetoothPrinterService openPort delay ${e.stackTraceToString()}",
                true
            )
        }

        return Either.right(Unit)
    }

    /**
     * Commands go out one at a time, and the first Left is returned at once, so later commands are
     * skipped. The setup ends with CLS via clearBuffer.
     */
    override suspend fun sendDefaultCommands(): Either<Throwable, Unit> {
        sendCommand("SIZE 54 mm, 37 mm\r\n").let { if (it is Either.Left) return it }
        sendCommand("BLINE 2 mm, 0 mm\r\n").let { if (it is Either.Left) return it }
        sendCommand("OFFSET 0 mm\r\n").let { if (it is Either.Left) return it }
        sendCommand("SET TEAR ON\r\n").let { if (it is Either.Left) return it }
        sendCommand("SPEED 4\r\n").let { if (it is Either.Left) return it }
        sendCommand("DENSITY 12\r\n").let { if (it is Either.Left) return it }
        sendCommand("CODEPAGE UTF-8\r\n").let { if (it is Either.Left) return it }
        sendCommand("SET TEAR ON\r\n").let { if (it is Either.Left) return it }
        sendCommand("SET COUNTER @1 1\r\n").let { if (it is Either.Left) return it }
        sendCommand("@1 = \"0001\"\r\n").let { if (it is Either.Left) return it }
        return clearBuffer()
    }

    override suspend fun sendCommand(command: String): Either<Throwable, Unit> {
        return withContext(dispatcher) {
            // Kotlin's toByteArray() encodes as UTF-8, matching the CODEPAGE UTF-8 setting sent
            // during setup.
            val bytes = command.toByteArray()
            val os = outStream ?: return@withContext Either.left(
                Exception(OUTPUT_NOT_INITIALIZED_MESSAGE)
            )
            try {
                os.write(bytes)
                os.flush()
                Either.right(Unit)
            } catch (e: IOException) {
                Either.left(e)
            }
        }
    }

    override suspend fun clearBuffer(): Either<Throwable, Unit> {
        return withContext(dispatcher) {
            val command = "CLS\r\n".toByteArray()
            val os = outStream ?: return@withContext Either.left(
                Exception(OUTPUT_NOT_INITIALIZED_MESSAGE)
            )
            try {
                os.write(command)
                Either.right(Unit)
            } catch (e: IOException) {
                Either.left(e)
            }
        }
    }

    override suspend fun sendImage(startXPosition: Int, startYPosition: Int, image: Image): Either<Throwable, Unit> {
        return withContext(dispatcher) {
            val width = image.width
            val height = image.height

            // Rows are padded to whole bytes. For example, width 50 gives (50+7)/8 = 7 bytes, or
            // 56 bits, and the 6 padding bits stay set.
            val bytesPerRow = (width + 7) / 8 // Each POSITION is represented by 1 (white) OR 0 (black)

            val totalBytes = bytesPerRow * height

            // Start with every pixel white; dark pixels clear their bit below
            val bitmap = ByteArray(totalBytes) { -1 }

            for (y in 0 until height) {
                for (x in 0 until width) {
                    val pixel = image.getPixelColor(x, y)
                    // Weighted luminance. For example, pure red 255 gives 0.3*255 = 76.5,
                    // truncated to 76, which is below 128, so it prints dark.
                    val gray = (0.3 * Color.red(pixel.toInt()) + 0.59 * Color.green(pixel.toInt()) + 0.11 * Color.blue(pixel.toInt())).toInt()

                    if (gray < BRIGHTNESS_THRESHOLD) {
                        // For x = 10, the byte is y*bytesPerRow + 1 and the mask is 1 shl 5. The
                        // xor clears that bit, because every bit started as 1.
                        val index = y * bytesPerRow + x / 8
                        bitmap[index] = (bitmap[index].toInt() xor (1 shl (7 - x % 8))).toByte()
                    }
                }
            }

            // "!S" header: x, y, bytes per row and height as low/high byte pairs, then zero padding
            val prefix = byteArrayOf(
                '!'.code.toByte(),
                'S'.code.toByte(),
                (startXPosition % 256).toByte(),
                (startXPosition / 256).toByte(),
                (startYPosition % 256).toByte(),
                (startYPosition / 256).toByte(),
                (bytesPerRow % 256).toByte(),
                (bytesPerRow / 256).toByte(),
                (height % 256).toByte(),
                (height / 256).toByte(),
                0,
                0,
                0, 0, 0, 0
            )
            // The whole uncompressed bitmap, totalBytes long, is compressed, and only the
            // compressed bytes follow the header. For example, startXPosition 300 is sent as the
            // byte pair 44, 1.
            val lzssBytes = lzss().LZSSEncoding(bitmap, totalBytes)

            val message = ByteArrayOutputStream()
            message.write(prefix)
            message.write(lzssBytes)
            message.write("\r\n".toByteArray())

            // sendBytes does not switch threads itself; this call runs it on the dispatcher chosen
            // by the surrounding withContext.
            sendBytes(message.toByteArray())
        }
    }

    override suspend fun printLabel(quantity: Int, copy: Int): Either<Throwable, Unit> {
        return withContext(dispatcher) {
            // For example, quantity 2 and copy 1 produce "PRINT 2, 1\r\n"; the flush pushes the
            // command out immediately.
            val command = String.format("PRINT %d, %d\r\n", quantity, copy).toByteArray()
            val os = outStream ?: return@withContext Either.left(
                Exception(OUTPUT_NOT_INITIALIZED_MESSAGE)
            )
            try {
                os.write(command)
                os.flush()
                Either.right(Unit)
            } catch (e: IOException) {
                Either.left(e)
            }
        }
    }

    /**
     * Waits delayMillis before touching the socket. It returns Left when openPort never created a
     * socket or the socket is no longer connected; the stream fields keep their old references
     * after closing.
     */
    override suspend fun closePort(delayMillis: Long): Either<Throwable, Unit> {
        try {
            delay(delayMillis)
        } catch (e: InterruptedException) {
            return Either.left(e)
        }

        val socket = btSocket

        if (socket == null || !socket.isConnected)
            return Either.left(Exception(SOCKET_IS_NOT_CONNECTED_MESSAGE))

        try {
            socket.close()
            isConnected = false
            delay(100)
        } catch (e: IOException) {
            return Either.left(e)
        } catch (e: InterruptedException) {
            return Either.left(e)
        }

        return Either.right(Unit)
    }

    private fun sendBytes(bytes: ByteArray): Either<Throwable, Unit> {
        // Both streams are set together by openPort, so this check effectively means a connected
        // openPort has run.
        if (outStream != null && inStream != null) {
            return try {
                outStream!!.write(bytes)
                outStream!!.flush()
                Either.right(Unit)
            } catch (e: IOException) {
                Either.left(e)
            }
        }
        return Either.left(Exception(OUTPUT_NOT_INITIALIZED_MESSAGE))
    }

    private companion object {
        /**
         * Any gray value from 0 to 127 becomes a printed (cleared) bit; 128 to 255 stays white.
         */
        const val BRIGHTNESS_THRESHOLD = 128
        const val BLUETOOTH_DISABLED_MESSAGE = "Bluetooth radio is currently disabled"
        const val SOCKET_IS_NOT_CONNECTED_MESSAGE = "Socket is not connected"
        const val BLUETOOTH_NOT_SUPPORTED_MESSAGE = "Bluetooth not supported"
        const val NO_BLUETOOTH_RADIO_MESSAGE = "No bluetooth radio found"
        const val OUTPUT_NOT_INITIALIZED_MESSAGE = "OutputStream is not initialized, call openPort function first!"
    }

}
