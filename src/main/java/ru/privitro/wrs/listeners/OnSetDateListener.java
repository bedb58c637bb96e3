/*
 * Single callback that hands a chosen date, already formatted as a String, to the implementer.
 */
package ru.privitro.wrs.listeners;

public interface OnSetDateListener {
    void onDateSet(String date);
}
