/*
 * Rebindable view model for a shop row. setShop swaps the shop and distance, then notifies three
 * generated binding ids so that bound views re-read the getters. While no shop is set, every
 * getter returns an empty string and a click does nothing; otherwise a click posts GoToShop with
 * the current shop.
 */
package ru.privitro.wrs.ui.history.models;

import android.content.Context;
import android.view.View;

import androidx.databinding.BaseObservable;
import androidx.databinding.Bindable;

import de.greenrobot.event.EventBus;

import ru.fixprice.fpa.android.R;
import ru.privitro.wrs.core.model.Shop;
import ru.privitro.wrs.ui.history.event.GoToShop;

public class ShopViewModel extends BaseObservable {
    Shop shop = null;
    float distance = 0;
    Context context;

    public ShopViewModel(Context context) {
        this.context = context;
    }

    public void setShop(Shop shop, float distance){
        this.shop = shop;
        this.distance = distance;

        // generated data binding property ids
        notifyPropertyChanged(3);
        notifyPropertyChanged(32);
        notifyPropertyChanged(33);
    }

    @Bindable
    public String getDisplayName() {
        if(shop == null)
            return "";
        return  shop.getLocality() + " " + shop.getSap();
    }

    @Bindable
    public String getAddress() {
        if(shop == null)
            return "";
        return shop.getAddress();
    }

    @Bindable
    public String getDistance() {
        // A zero or negative distance is treated as unknown and shows nothing.
        if(shop == null || distance <= 0)
            return "";

        // From 1000 upward the value is divided into the km string, so 1500 becomes 1.5. Below
        // 1000 the metres string gets the value truncated by the int cast, so 750.9 becomes 750.
        return distance >= 1000
                ? context.getString(R.string.fpa_distance_km, distance/1000)
                : context.getString(R.string.fpa_distance_m, (int) distance);
    }

    public void itemClick(View view) {
        if(shop == null)
            return;

        EventBus.getDefault().post(new GoToShop(shop));
    }
}
