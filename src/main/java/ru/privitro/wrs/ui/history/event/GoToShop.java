/*
 * Wraps one Shop reference in a public field, stored as passed.
 */
package ru.privitro.wrs.ui.history.event;

import ru.privitro.wrs.core.model.Shop;

public class GoToShop {
    public Shop shop;

    public GoToShop(Shop shop) {
        this.shop = shop;
    }
}
