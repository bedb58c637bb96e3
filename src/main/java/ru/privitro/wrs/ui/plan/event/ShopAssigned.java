/*
 * Event about a shop assignment result. Each constructor fills either shop2 or shop and leaves the
 * other null, and both set the isAssign flag.
 */
package ru.privitro.wrs.ui.plan.event;

import ru.privitro.wrs.core.model.Shop;
import ru.privitro.wrs.core.net.model.Shop2;

public class ShopAssigned {

    public Shop2 shop2;
    public Shop shop;

    public boolean isAssign;

    public ShopAssigned(Shop2 shop2, boolean isAssign) {
        this.shop2 = shop2;
        this.isAssign = isAssign;
    }

    public ShopAssigned(Shop shop, boolean isAssign) {
        this.shop = shop;
        this.isAssign = isAssign;
    }
}
