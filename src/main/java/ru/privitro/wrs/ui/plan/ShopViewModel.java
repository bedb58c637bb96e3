/*
 * Binds one Shop row to a list through data binding and tolerates a null shop, which marks the row
 * as a dummy placeholder. The planned and enabled states combine the shop's flags with the boolean
 * system property checklist.allowMultipleCreationPerDay. Toggle clicks go to an
 * OnItemClickListener, and card clicks on an unusable shop post a ShowSnack on EventBus.
 */
package ru.privitro.wrs.ui.plan;

import android.view.View;
import android.widget.ToggleButton;

import androidx.databinding.BaseObservable;
import androidx.databinding.Bindable;

import de.greenrobot.event.EventBus;

import kotlin.Lazy;

import org.koin.java.KoinJavaComponent;

import ru.fixprice.fpa.android.R;
import ru.privitro.wrs.core.domain.repository.SystemPropertyRepository;
import ru.privitro.wrs.core.model.Shop;
import ru.privitro.wrs.event.ShowSnack;

public class ShopViewModel extends BaseObservable {

    private final Lazy<SystemPropertyRepository> systemPropertyRepository =
            KoinJavaComponent.inject(SystemPropertyRepository.class);

    Shop shop = null;
    private OnItemClickListener onItemClickListener;

    public boolean dummyStub = false;

    public ShopViewModel() {
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    public void setShop(Shop shop) {
        this.shop = shop;

        // Raises change notifications for several binding ids so bound views re-read the getters
        // after the shop changes.
        notifyPropertyChanged(3);
        notifyPropertyChanged(32);
        notifyPropertyChanged(14);
        notifyPropertyChanged(35);
        notifyPropertyChanged(66);
        notifyPropertyChanged(36);
    }

    @Bindable
    public String getDisplayName() {
        if (shop == null) {
            return "";
        }
        return shop.getLocality() + " " + shop.getSap();
    }

    @Bindable
    public boolean isChecked() {
        if (shop == null) {
            return false;
        }
        return shop.getSelected();
    }

    @Bindable
    public boolean isPlanned() {
        if (shop == null) {
            return false;
        }
        // When the property is true the planned flag is ignored and false is returned; a missing
        // property (null) falls through to shop.getPlanned().
        Boolean multiplePlanSetting = systemPropertyRepository.getValue()
                .getBooleanProperty("checklist.allowMultipleCreationPerDay");
        if (multiplePlanSetting != null && multiplePlanSetting) {
            return false;
        }
        return shop.getPlanned();
    }

    @Bindable
    public boolean isEnabled() {
        // Example: an enabled shop that isPlanned reports as planned is disabled; with the
        // multiple-creation property set, the same shop is enabled again.
        return shop != null && shop.getEnabled() && !isPlanned();
    }

    @Bindable
    public String getAddress() {
        if (shop == null) {
            return "";
        }
        return shop.getAddress();
    }

    public void itemClick(View v) {
        if (shop == null) {
            return;
        }
        ToggleButton toggleButton = (ToggleButton) v;
        shop.setSelected(toggleButton.isChecked());

        notifyPropertyChanged(14);
        if (onItemClickListener != null) {
            onItemClickListener.onItemClick(shop, toggleButton.isChecked());
        }
    }

    public void cardClick(View v) {
        // A snack appears only for a shop that is neither enabled nor planned, such as one whose
        // enabled flag is false; a null shop also qualifies.
        if (!isEnabled() && !isPlanned()) {
            EventBus
                    .getDefault()
                    .post(new ShowSnack(R.string.fpa_message_select_template_required));
        }
    }

    @Bindable
    public boolean isDummy() {
        return shop == null;
    }

    public interface OnItemClickListener {
        void onItemClick(Shop shop, boolean isChecked);
    }
}
