/*
 * Holds one offset in two units: 10800 seconds times 1000 equals 10_800_000 milliseconds.
 */
package ru.privitro.wrs.core.net.model;

public class ServerTimeConstant {
    public static final int DELTA_MILLISECONDS = 10_800_000;
    public static final int DELTA_SECONDS = 10800;
}
