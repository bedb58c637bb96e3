/*
 * Callback asking its holder to run an operation once more.
 */
package ru.privitro.wrs.net.sync;

public interface RunAgainCallback {

    void setRunAgain();
}
