/*
 * View model for the take-picture control: a click, direct or through getClickPicture's listener,
 * posts TakeImage on the default EventBus.
 */
package ru.privitro.wrs.tasks.gallery;

import android.view.View;

import androidx.databinding.BaseObservable;

import de.greenrobot.event.EventBus;

import ru.privitro.wrs.event.TakeImage;

public class TaskGalleryViewModel extends BaseObservable {

	public void clickPicture(View v) {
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
