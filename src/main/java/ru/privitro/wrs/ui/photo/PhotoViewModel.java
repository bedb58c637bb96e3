/*
 * Item model for one photo that the layout binds to: it carries the image URL, ids and capture
 * time, and turns taps into EventBus events. One constructor serves unfinished photos, with a URL
 * from PhotoUtil and a formatted time; the other serves finished photos, with a URL built from the
 * configured server and a relative path. loadImage is the binding adapter that fetches the URL
 * into an ImageView with Coil.
 */
package ru.privitro.wrs.ui.photo;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import androidx.databinding.BindingAdapter;

import coil.ImageLoader;
import coil.request.ImageRequest;

import de.greenrobot.event.EventBus;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import ru.privitro.wrs.core.data.AppSettings;
import ru.privitro.wrs.event.GoToOnePhoto;
import ru.privitro.wrs.event.OnPhotoLongPressed;
import ru.privitro.wrs.util.PhotoUtil;

/*
 * Используется при отображении фрагментом
 */
public class PhotoViewModel extends GalleryItemModel implements View.OnLongClickListener, View.OnClickListener {

    final public String  imageUrl;
    final public String  imageUrlCrop;
    final public long    checklistServerId;
    final public long    questionServerId;
    final public String  time;
    static DateFormat dateFormat = new SimpleDateFormat("dd.MM.yyyy HH:mm", Locale.ENGLISH);
    public String  name;
    public long srctime;
    public String uuid;
    public boolean crop;
    public boolean isFinished;
    public String originalPath;

    public PhotoViewModel(Context context, long checklistServerId, long questionServerId, String uuid,
                          long srctime, boolean crop, String originalPath) {
        super(TYPE_GENERIC);
        this.checklistServerId = checklistServerId;
        this.questionServerId = questionServerId;
        this.srctime = srctime;
        // srctime is epoch milliseconds, formatted in the default time zone with the shared
        // day.month.year hours:minutes pattern.
        this.time = dateFormat.format(new Date(srctime));
        this.uuid = uuid;
        this.crop = crop;

        imageUrl = PhotoUtil.getImageUrl(context, checklistServerId, uuid);
        imageUrlCrop = imageUrl;
        name = "";
        isFinished = false;
        this.originalPath = originalPath;
    }

    public PhotoViewModel(long checklistServerId, long questionServerId, String url) {
        super(TYPE_GENERIC);
        originalPath = url;
        this.checklistServerId = checklistServerId;
        this.questionServerId = questionServerId;
        imageUrl = "http://".concat(AppSettings.getInstance().getServer()).concat("/").concat(url);
        imageUrlCrop = url;
        time = null;
        isFinished = true;
    }

    public boolean isHasName() {
        return name != null && !name.isEmpty();
    }

    /**
     * Builds a new Coil ImageLoader for every bound value and enqueues an asynchronous request
     * that crossfades the result into imageView.
     */
    @BindingAdapter("bindShops:imageUrl")
    public static void loadImage(ImageView imageView, String imageUrl) {
        ImageLoader imageLoader = new ImageLoader.Builder(imageView.getContext())
                .build();

        ImageRequest imageRequest = new ImageRequest.Builder(imageView.getContext())
                .data(imageUrl)
                .crossfade(true)
                .target(imageView)
                .build();
        imageLoader.enqueue(imageRequest);
    }

    @Override
    public boolean onLongClick(View v) {
        EventBus.getDefault().post(new OnPhotoLongPressed(checklistServerId, questionServerId, srctime, originalPath));
        // Returning true consumes the long press, so no click is delivered after it.
        return true;
    }

    @Override
    public void onClick(View v) {
        EventBus.getDefault().post(new GoToOnePhoto(checklistServerId, questionServerId,
                uuid, srctime, isFinished, originalPath));
    }

}
