/*
 * Backs one photo in the attachment gallery, resolving the given path once into the display URL
 * used for loading and full-screen viewing. The raw path is kept for removal events and
 * load-dialog events. Local photos can only be removed, and remote photos can only request the
 * load dialog on long click.
 */
package ru.privitro.wrs.manualTasks.attachments;

import android.net.Uri;
import android.view.View;
import android.widget.ImageView;

import androidx.databinding.Bindable;
import androidx.databinding.BindingAdapter;

import coil.ImageLoader;
import coil.request.ImageRequest;

import de.greenrobot.event.EventBus;

import java.io.File;

import ru.privitro.wrs.core.data.AppSettings;
import ru.privitro.wrs.manualTasks.event.RemoveLoadDialogNeededEvent;
import ru.privitro.wrs.manualTasks.event.RemovePreparedAttachment;
import ru.privitro.wrs.net.wrs.net.ApiClient;
import ru.privitro.wrs.tasks.event.TaskDbChanged;
import ru.privitro.wrs.util.Logger;

public class MTPhotoViewModel extends  MTGalleryItemModel {



    public final String imageTaskUrl;
    public boolean isLocalImages;
    private String incomingPath;
    public boolean isDeletable;

    public MTPhotoViewModel(String path, boolean isLocal, boolean isDeletable) {
        super(TYPE_IMAGE);
        this.isLocalImages = isLocal;
        this.isDeletable = isDeletable;
        this.incomingPath = path;
        if (isLocalImages) {
            if (!path.contains(":")) {
                this.imageTaskUrl = Uri.fromFile(new File(path)).toString();
            } else {
                 this.imageTaskUrl = path;
            }
        } else {
            // Remote paths are joined as protocol plus server plus "/" plus path, so the path
            // should have no leading slash.
            this.imageTaskUrl = ApiClient.getProtocol()
                    .concat(AppSettings.getInstance().getServer()).concat("/")
            .concat(path);

        }

    }


    @BindingAdapter("bindShops:imageTaskUrl")
    public static void loadImage(ImageView imageView, String url) {

        // A new loader is built on every binding, and the request runs asynchronously with a
        // crossfade into the view.
        ImageLoader imageLoader = new ImageLoader.Builder(imageView.getContext()).build();

        ImageRequest request = new  ImageRequest.Builder(imageView.getContext())
                .data(url)
                .crossfade(true)
                .target(imageView)
                .build();
        imageLoader.enqueue(request);
    }

    public void clickOnPhoto(View view) {

        new FullScreenPhotoDialog(view.getContext(),imageTaskUrl,null).show();
    }

    public boolean longClickOnPhoto(View view) {
        Logger.l("long Click catch. incomingPath -> "+incomingPath);
        if (!isLocalImages) {
            EventBus.getDefault().post(new RemoveLoadDialogNeededEvent(incomingPath,""));
        }
        return true;
    }


    @Bindable
    public boolean isDeletable() {return isDeletable;}

    public void removePhoto(View view) {
        if (isLocalImages) {
            EventBus.getDefault().post(new RemovePreparedAttachment(incomingPath));
            // Posted as sticky so subscribers that register later still receive the last change.
            EventBus.getDefault().postSticky(new TaskDbChanged());
        }
    }
    @Override
    public String getInitialUrl() {return  incomingPath;}
}
