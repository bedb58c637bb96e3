/*
 * Item model for one photo, holding a relative link. The static binding adapter resolves that link
 * against the configured server and loads it into an ImageView with Coil, or shows a blocked icon
 * when the link is null or empty. A click posts the link as GoToOneHistoryPhoto.
 */
package ru.privitro.wrs.ui.history.historyGallery;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import androidx.databinding.BindingAdapter;

import coil.ImageLoader;
import coil.request.ImageRequest;

import de.greenrobot.event.EventBus;

import ru.privitro.wrs.core.data.AppSettings;
import ru.privitro.wrs.lib.R;
import ru.privitro.wrs.net.wrs.net.ApiClient;
import ru.privitro.wrs.ui.history.event.GoToOneHistoryPhoto;
import ru.privitro.wrs.util.Logger;

public class HistoryPhotoViewModel extends HistoryGalleryItemModel {
    public final String imageLink;

    /**
     * The context argument is not kept; only the link is stored.
     */
    public HistoryPhotoViewModel(Context context, String link) {
        super(HistoryGalleryItemModel.TYPE_GENERIC);
        imageLink = link;
    }

    @BindingAdapter("bindShops:imageLink")
    public static void loadImage(ImageView view, String link) {
        Logger.l("loadImage " + link);
        Logger.l("loadImage " + view.getWidth() + " " + view.getHeight());
        if (link == null || link.isEmpty()) {
            view.setImageResource(R.drawable.ic_block_black_24dp);
        } else {
            String server = AppSettings.getInstance().getServer();
            // The link goes after the server name and a slash, so it is expected to be relative to
            // the server root; the protocol prefix comes from ApiClient.
            String fullLink = ApiClient.getProtocol() + server + "/" + link;
            // A new loader is built on every bind, and the request targets the view directly, so
            // the result lands in whichever view this call was given.
            ImageLoader imageLoader = new ImageLoader.Builder(view.getContext()).build();

            ImageRequest request = new ImageRequest.Builder(view.getContext())
                    .data(fullLink)
                    .crossfade(true)
                    .target(view)
                    .build();

            imageLoader.enqueue(request);
        }
    }

    public void сlickOnPhoto(View view) {
        EventBus.getDefault().post(new GoToOneHistoryPhoto(imageLink));
    }
}
