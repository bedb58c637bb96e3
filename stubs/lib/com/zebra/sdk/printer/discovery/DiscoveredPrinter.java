/*
 * Stand-in for the Zebra Link-OS SDK's com.zebra.sdk.printer.discovery.DiscoveredPrinter (the SDK
 * is not served by any registry here): only the members this app reads, plus a constructor so a
 * printer can be registered with the stand-in discovery (BluetoothDiscoverer.REGISTERED_PRINTERS).
 */
package com.zebra.sdk.printer.discovery;

import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;

public class DiscoveredPrinter {

    /** The printer's MAC address. */
    public final String address;

    private final Map<String, String> discoveryDataMap;

    /** A printer at address with its discovery data (e.g. "FRIENDLY_NAME" -> "ZQ320"). */
    public DiscoveredPrinter(String address, Map<String, String> discoveryDataMap) {
        this.address = address;
        this.discoveryDataMap = Collections.unmodifiableMap(new LinkedHashMap<>(discoveryDataMap));
    }

    /** What discovery learned about the printer, such as "FRIENDLY_NAME". */
    public Map<String, String> getDiscoveryDataMap() {
        return discoveryDataMap;
    }
}
