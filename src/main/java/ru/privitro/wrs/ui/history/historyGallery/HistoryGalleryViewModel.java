/*
 * Backs the gallery screen's binding: the picture click posts a TakeImage event on the default
 * EventBus, and getClickPicture returns a new listener that calls clickPicture on each call.
 */
package ru.privitro.wrs.ui.history.historyGallery;

import android.view.View;

import androidx.databinding.BaseObservable;

import de.greenrobot.event.EventBus;

import ru.privitro.wrs.event.TakeImage;

public class HistoryGalleryViewModel extends BaseObservable {

    public void clickPicture(View view) {
        EventBus.getDefault().post(new TakeImage());
    }

    public View.OnClickListener getClickPicture() {
        return new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                clickPicture(view);
            }
        };
    }
}
