/*
 * Stand-in for the Zebra Link-OS SDK's com.zebra.sdk.comm.BluetoothConnectionInsecure (the SDK is
 * not served by any registry here): only what this app uses, for a JVM with no Bluetooth.
 *
 * A connection to a printer MAC address that opens and closes without a device and accepts every
 * byte written while open. What was written is kept, per address and in order, in SENT_BYTES, a
 * static in-memory log a test can read (and clear).
 */
package com.zebra.sdk.comm;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class BluetoothConnectionInsecure implements Connection {

    /**
     * Every byte array written through any connection, keyed by MAC address, in the order written.
     * Synchronize on the map to read it while a print may be running.
     */
    public static final Map<String, List<byte[]>> SENT_BYTES = Collections.synchronizedMap(new LinkedHashMap<>());

    private final String macAddress;
    private volatile boolean open;

    public BluetoothConnectionInsecure(String macAddress) {
        this.macAddress = macAddress;
    }

    @Override
    public void open() throws ConnectionException {
        if (macAddress == null || macAddress.isEmpty()) {
            throw new ConnectionException("No MAC address to connect to");
        }
        open = true;
    }

    @Override
    public void close() {
        open = false;
    }

    @Override
    public void write(byte[] data) throws ConnectionException {
        if (!open) {
            throw new ConnectionException("The connection to " + macAddress + " is not open");
        }
        byte[] copy = data.clone();
        synchronized (SENT_BYTES) {
            SENT_BYTES.computeIfAbsent(macAddress, address -> new ArrayList<>()).add(copy);
        }
    }

    /** The MAC address this connection talks to (the stand-in printer keeps its settings by it). */
    public String getMacAddress() {
        return macAddress;
    }
}
