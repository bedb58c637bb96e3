/*
 * Binds one Shop2 to a list row through data binding. setShop stores the shop and raises change
 * notifications for several binding ids, and the getters read its fields. itemClick copies the
 * toggle state into the shop and posts ShopSelected on EventBus. setShop must run before any
 * getter, since none of them check for null.
 */
package ru.privitro.wrs.ui.plan;

import android.view.View;
import android.widget.ToggleButton;

import androidx.databinding.BaseObservable;
import androidx.databinding.Bindable;

import de.greenrobot.event.EventBus;

import ru.privitro.wrs.core.net.model.Shop2;
import ru.privitro.wrs.ui.plan.event.ShopSelected;

public class Shop2ViewModel extends BaseObservable {

    Shop2 shop;

    public void setShop(Shop2 shop) {
        this.shop = shop;

        notifyPropertyChanged(3);
        notifyPropertyChanged(32);
        notifyPropertyChanged(14);
        notifyPropertyChanged(66);
        notifyPropertyChanged(59);
    }

    @Bindable
    public String getDisplayName() {
        return shop.getLocality() + " " + shop.getSap();
    }

    @Bindable
    public boolean isChecked() {
        return shop.isSelected();
    }

    @Bindable
    public boolean isPlanned() {
        return shop.isSelectable();
    }

    @Bindable
    public String getMessage() {
        return shop.getMessage();
    }

    @Bindable
    public String getAddress() {
        return shop.getAddress();
    }

    /**
     * v must be a ToggleButton; its checked state after the click becomes the shop's selection.
     */
    public void itemClick(View v) {
        ToggleButton toggleButton = (ToggleButton) v;
        shop.setSelected(toggleButton.isChecked());

        notifyPropertyChanged(14);
        EventBus.getDefault().post(new ShopSelected(shop, shop.isSelected()));
    }
}
