/*
 * Stand-in for the Zebra Link-OS SDK's com.zebra.sdk.printer.ZebraPrinterLinkOs (the SDK is not
 * served by any registry here): only the member this app calls (ru.privitro.barcode.common.ZebraExt).
 */
package com.zebra.sdk.printer;

import com.zebra.sdk.comm.ConnectionException;

public interface ZebraPrinterLinkOs extends ZebraPrinter {

    /** The value of a Link-OS setting such as "ezpl.print_width", or null if the printer has none. */
    String getSettingValue(String setting) throws ConnectionException;
}
