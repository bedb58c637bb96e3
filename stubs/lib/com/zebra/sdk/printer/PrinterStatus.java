/*
 * Stand-in for the Zebra Link-OS SDK's com.zebra.sdk.printer.PrinterStatus (the SDK is not served
 * by any registry here): only the fields this app reads.
 */
package com.zebra.sdk.printer;

public class PrinterStatus {

    public boolean isReadyToPrint;
    public boolean isHeadOpen;
    public boolean isHeadCold;
    public boolean isHeadTooHot;
    public boolean isPaperOut;
    public boolean isRibbonOut;

    PrinterStatus() {
    }
}
