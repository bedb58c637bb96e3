/*
 * Stand-in for the Zebra Link-OS SDK's com.zebra.sdk.printer.ZebraPrinter (the SDK is not served
 * by any registry here): only the members this app calls.
 */
package com.zebra.sdk.printer;

import com.zebra.sdk.comm.ConnectionException;
import com.zebra.sdk.graphics.ZebraImageI;

public interface ZebraPrinter {

    /** Sends a command string (SGD or ZPL) to the printer as is. */
    void sendCommand(String command) throws ConnectionException;

    /** The printer's current state. */
    PrinterStatus getCurrentStatus() throws ConnectionException;

    /**
     * Prints the image at x, y scaled to width x height dots (the image's own size where width or
     * height is not positive). insideFormat: the caller already opened a ZPL format (^XA).
     */
    void printImage(ZebraImageI image, int x, int y, int width, int height, boolean insideFormat)
            throws ConnectionException;
}
