/*
 * View model for one generic gallery photo, built from a local file path, a sync flag and an
 * attachment id. Its loadImage binding adapter fills ImageViews, and its click handlers post
 * EventBus events to open the photo or request deletion.
 */
package ru.privitro.wrs.tasks.gallery;

import android.content.Context;
import android.net.Uri;
import android.view.View;
import android.widget.ImageView;

import androidx.databinding.BindingAdapter;

import coil.ImageLoader;
import coil.request.ImageRequest;

import de.greenrobot.event.EventBus;

import java.io.File;

import ru.fixprice.fpa.android.R;
import ru.privitro.wrs.event.OnPhotoTaskLongPressed;
import ru.privitro.wrs.tasks.event.GoToOneTaskPhoto;
import ru.privitro.wrs.util.Logger;

public class TaskPhotoViewModel extends TaskGalleryItemModel {

	public final String imagePath;
	public final String notSent;
	public final String imageUrlCrop;
	public final long attachmentsId;

	public TaskPhotoViewModel(
			Context context,
			String imagePath,
			boolean notSent,
			long attachmentsId) {
		super(TaskGalleryItemModel.TYPE_GENERIC);
		this.imagePath = imagePath;
		// The sync flag is kept as display text, the localized waiting label or an empty string,
		// and isQueued derives the flag back from that text.
		this.notSent = notSent ? context.getString(R.string.fpa_waiting_for_sync) : "";
		this.attachmentsId = attachmentsId;
		this.imageUrlCrop = imagePath;
	}

	public boolean isQueued() {
		return notSent != null && !notSent.isEmpty();
	}

	@BindingAdapter({"bindShops:imagePath"})
	public static void loadImage(ImageView view, String url) {
		Logger.l("loadImage " + url);
		Logger.l("loadImage " + view.getWidth() + " " + view.getHeight());
		if (url != null && !url.isEmpty()) {
			Uri uri = Uri.fromFile(new File(url));
			if (uri != null) {
				// A new ImageLoader is built on each bind.
				ImageLoader imageLoader = new ImageLoader.Builder(view.getContext()).build();
				ImageRequest request = new ImageRequest.Builder(view.getContext())
						.data(uri)
						.crossfade(true)
						.target(view)
						.build();
				imageLoader.enqueue(request);
				return;
			}
		}
		view.setImageResource(ru.privitro.wrs.lib.R.drawable.ic_block_black_24dp);
	}

	public void сlickOnPhoto(View v) {
		EventBus.getDefault().post(new GoToOneTaskPhoto(imagePath, isQueued()));
	}

	public boolean longClick(View v) {
		// Returning true consumes the long press, so no ordinary click follows it.
		EventBus.getDefault().post(new OnPhotoTaskLongPressed(attachmentsId, position));
		return true;
	}
}
