/*
 * Stand-in for the Zebra Link-OS SDK's com.zebra.sdk.printer.discovery.DeviceFilter (the SDK is
 * not served by any registry here): the callback this app implements.
 */
package com.zebra.sdk.printer.discovery;

import android.bluetooth.BluetoothDevice;

public interface DeviceFilter {

    /** Whether a found Bluetooth device should be reported as a printer. */
    boolean shouldAddPrinter(BluetoothDevice device);
}
