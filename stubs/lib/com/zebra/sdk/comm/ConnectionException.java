/*
 * Stand-in for the Zebra Link-OS SDK's com.zebra.sdk.comm.ConnectionException (the SDK is not
 * served by any registry here): only what this app uses.
 */
package com.zebra.sdk.comm;

public class ConnectionException extends Exception {

    public ConnectionException(String message) {
        super(message);
    }
}
