/*
 * A bare marker with no fields; only its type carries any meaning.
 */
package ru.privitro.wrs.ui.history.event;

public class ShopHistoryLoaded {

    public ShopHistoryLoaded() {

    }
}
