/*
 * Stand-in for the Zebra Link-OS SDK's com.zebra.sdk.printer.ZebraPrinterFactory (the SDK is not
 * served by any registry here): only the member this app calls.
 *
 * getInstance returns a stand-in Link-OS printer that talks ZPL over the given connection: every
 * command goes out through Connection.write (so BluetoothConnectionInsecure.SENT_BYTES records it),
 * "! U1 setvar", ^PW and ^LL commands are remembered as the printer's settings (per MAC address,
 * so they outlive the connection, as on a real printer), getCurrentStatus answers ready, and
 * printImage sends the image as a ZPL ^GFA graphic field.
 */
package com.zebra.sdk.printer;

import android.graphics.Bitmap;
import android.graphics.Color;

import com.zebra.sdk.comm.BluetoothConnectionInsecure;
import com.zebra.sdk.comm.Connection;
import com.zebra.sdk.comm.ConnectionException;
import com.zebra.sdk.graphics.ZebraImageFactory;
import com.zebra.sdk.graphics.ZebraImageI;

import java.nio.charset.StandardCharsets;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class ZebraPrinterFactory {

    private ZebraPrinterFactory() {
    }

    /** A printer that talks over the (open) connection. */
    public static ZebraPrinter getInstance(Connection connection) throws ConnectionException {
        if (connection == null) {
            throw new ConnectionException("No connection");
        }
        return new StandInPrinter(connection);
    }

    /** Settings of every printer talked to, by MAC address (or connection, for other connections). */
    private static final Map<Object, Map<String, String>> SETTINGS = new ConcurrentHashMap<>();

    private static final class StandInPrinter implements ZebraPrinterLinkOs {

        private static final Pattern SETVAR =
                Pattern.compile("!\\s*U1\\s+setvar\\s+\"([^\"]*)\"\\s+\"([^\"]*)\"", Pattern.CASE_INSENSITIVE);
        private static final Pattern PRINT_WIDTH = Pattern.compile("\\^PW(\\d+)");
        private static final Pattern LABEL_LENGTH = Pattern.compile("\\^LL(\\d+)");
        private static final int LUMINANCE_THRESHOLD = 128;

        private final Connection connection;
        private final Map<String, String> settings;

        StandInPrinter(Connection connection) {
            this.connection = connection;
            Object key = connection instanceof BluetoothConnectionInsecure
                    ? ((BluetoothConnectionInsecure) connection).getMacAddress()
                    : connection;
            this.settings = SETTINGS.computeIfAbsent(key, k -> new ConcurrentHashMap<>());
        }

        @Override
        public void sendCommand(String command) throws ConnectionException {
            connection.write(command.getBytes(StandardCharsets.UTF_8));
            remember(command);
        }

        private void remember(String command) {
            Matcher setvar = SETVAR.matcher(command);
            while (setvar.find()) {
                settings.put(setvar.group(1), setvar.group(2));
            }
            Matcher width = PRINT_WIDTH.matcher(command);
            while (width.find()) {
                settings.put("ezpl.print_width", width.group(1));
            }
            Matcher length = LABEL_LENGTH.matcher(command);
            while (length.find()) {
                settings.put("zpl.label_length", length.group(1));
            }
        }

        @Override
        public PrinterStatus getCurrentStatus() {
            PrinterStatus status = new PrinterStatus();
            status.isReadyToPrint = true;
            return status;
        }

        @Override
        public String getSettingValue(String setting) {
            return settings.get(setting);
        }

        @Override
        public void printImage(ZebraImageI image, int x, int y, int width, int height, boolean insideFormat)
                throws ConnectionException {
            Bitmap source = ZebraImageFactory.bitmapOf(image);
            int targetWidth = width > 0 ? width : source.getWidth();
            int targetHeight = height > 0 ? height : source.getHeight();
            Bitmap bitmap = (targetWidth == source.getWidth() && targetHeight == source.getHeight())
                    ? source
                    : Bitmap.createScaledBitmap(source, targetWidth, targetHeight, true);

            int bytesPerRow = (targetWidth + 7) / 8;
            int totalBytes = bytesPerRow * targetHeight;
            StringBuilder hex = new StringBuilder(totalBytes * 2);
            int[] row = new int[targetWidth];
            for (int py = 0; py < targetHeight; py++) {
                bitmap.getPixels(row, 0, targetWidth, 0, py, targetWidth, 1);
                for (int byteIndex = 0; byteIndex < bytesPerRow; byteIndex++) {
                    int value = 0;
                    for (int bit = 0; bit < 8; bit++) {
                        int px = byteIndex * 8 + bit;
                        if (px < targetWidth && isDark(row[px])) {
                            value |= 0x80 >> bit; // ZPL: a set bit prints a black dot
                        }
                    }
                    hex.append(String.format(Locale.ROOT, "%02X", value));
                }
            }
            StringBuilder zpl = new StringBuilder();
            if (!insideFormat) {
                zpl.append("^XA");
            }
            zpl.append("^FO").append(x).append(',').append(y)
                    .append("^GFA,").append(totalBytes).append(',').append(totalBytes).append(',')
                    .append(bytesPerRow).append(',').append(hex)
                    .append("^FS");
            if (!insideFormat) {
                zpl.append("^XZ");
            }
            connection.write(zpl.toString().getBytes(StandardCharsets.US_ASCII));
        }

        private static boolean isDark(int argb) {
            if (Color.alpha(argb) < 128) {
                return false; // transparent prints as paper
            }
            int luminance = (Color.red(argb) * 299 + Color.green(argb) * 587 + Color.blue(argb) * 114) / 1000;
            return luminance < LUMINANCE_THRESHOLD;
        }
    }
}
