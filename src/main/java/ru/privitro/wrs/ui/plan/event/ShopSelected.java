/*
 * Event pairing a Shop2 with its new selection state, posted by Shop2ViewModel on toggle.
 */
package ru.privitro.wrs.ui.plan.event;

import ru.privitro.wrs.core.net.model.Shop2;

public class ShopSelected {

    public Shop2 shop;
    public boolean isSelected;

    public ShopSelected(Shop2 shop, boolean isSelected) {
        this.shop = shop;
        this.isSelected = isSelected;
    }
}
