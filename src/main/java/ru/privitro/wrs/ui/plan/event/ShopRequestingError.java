/*
 * Wraps a NetError so it can be passed as an event object.
 */
package ru.privitro.wrs.ui.plan.event;

import ru.privitro.wrs.net.NetError;

public class ShopRequestingError {
    public NetError error;

    public ShopRequestingError(NetError error) {
        this.error = error;
    }
}
