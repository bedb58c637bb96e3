/*
 * Stand-in for the Zebra Link-OS SDK's com.zebra.sdk.comm.Connection (the SDK is not served by
 * any registry here): the members this app calls (open, close) plus write, through which the
 * stand-in printer sends its commands.
 */
package com.zebra.sdk.comm;

public interface Connection {

    void open() throws ConnectionException;

    void close() throws ConnectionException;

    /** Sends bytes to the printer; the connection must be open. */
    void write(byte[] data) throws ConnectionException;
}
