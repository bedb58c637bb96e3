/*
 * Stand-in for the Zebra Link-OS SDK's com.zebra.sdk.printer.discovery.DiscoveryHandler (the SDK
 * is not served by any registry here): the callbacks this app implements.
 */
package com.zebra.sdk.printer.discovery;

public interface DiscoveryHandler {

    void foundPrinter(DiscoveredPrinter printer);

    void discoveryFinished();

    void discoveryError(String message);
}
