/*
 * Stand-in for the Zebra Link-OS SDK's com.zebra.sdk.printer.discovery.BluetoothDiscoverer (the
 * SDK is not served by any registry here): only the member this app calls, for a JVM with no
 * Bluetooth.
 *
 * Discovery finds no device unless one is registered: findPrinters returns at once and, like the
 * real asynchronous discovery, reports later (posted to the main looper) each printer in
 * REGISTERED_PRINTERS, then discoveryFinished.
 */
package com.zebra.sdk.printer.discovery;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class BluetoothDiscoverer {

    /** Printers the stand-in discovery reports, in order; empty by default. */
    public static final List<DiscoveredPrinter> REGISTERED_PRINTERS = new CopyOnWriteArrayList<>();

    private BluetoothDiscoverer() {
    }

    /** Starts discovery; the handler hears of each registered printer and then of the end. */
    public static void findPrinters(Context context, DiscoveryHandler handler) {
        final List<DiscoveredPrinter> found = new ArrayList<>(REGISTERED_PRINTERS);
        new Handler(Looper.getMainLooper()).post(() -> {
            for (DiscoveredPrinter printer : found) {
                handler.foundPrinter(printer);
            }
            handler.discoveryFinished();
        });
    }
}
