/*
 * Gives the current wall-clock time in epoch milliseconds through an instance method.
 */
package ru.privitro.wrs.util;

public class TimeSource {
    public long getCurrentTime() {
        return System.currentTimeMillis();
    }
}
