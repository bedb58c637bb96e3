/*
 * Stand-in for the Zebra Link-OS SDK's com.zebra.sdk.graphics.ZebraImageI (the SDK is not served
 * by any registry here): only the members this app reads.
 */
package com.zebra.sdk.graphics;

public interface ZebraImageI {

    int getWidth();

    int getHeight();
}
