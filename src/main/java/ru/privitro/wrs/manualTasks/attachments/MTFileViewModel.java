/*
 * Backs one non-image attachment in the attachment gallery, showing its name and whether it can be
 * deleted through data binding. User actions become events on the default EventBus, keyed by the
 * file URL. Deletable files can only post a removal request, and non-deletable files can only ask
 * for the load dialog on long click.
 */
package ru.privitro.wrs.manualTasks.attachments;

import android.content.Context;
import android.view.View;

import androidx.databinding.Bindable;

import de.greenrobot.event.EventBus;

import ru.privitro.wrs.manualTasks.event.RemoveLoadDialogNeededEvent;
import ru.privitro.wrs.manualTasks.event.RemovePreparedAttachment;
import ru.privitro.wrs.util.Logger;

public class MTFileViewModel extends MTGalleryItemModel {


    public final String fileName;
    public final String fileUrl;
    public final boolean canBeDeleted;



    public MTFileViewModel(Context context, String fileName, String fileUrl,boolean canBeDeleted) {
        super(TYPE_FILE);
        this.fileName = fileName;
        this.fileUrl = fileUrl;
        this.canBeDeleted = canBeDeleted;
    }

    @Bindable
    public String getFileName() {
        // A null name is shown as an empty string, so the bound text is never null.
        return fileName==null?"":fileName;
    }

    @Bindable
    public boolean isDeletable() {return canBeDeleted;}

    // The first letter of this name is the Cyrillic "с"; layouts bind to it as spelled.
    public void сlickOnFile(View view) {
    }

    public void removeFile(View view) {
        // Non-deletable files ignore this action and post nothing.
        if (canBeDeleted) {
            EventBus.getDefault().post(new RemovePreparedAttachment(fileUrl));
        }
    }

    public boolean longClickOnFile(View view) {
        Logger.l("long Click on file. fileUrl -> "+fileUrl);
        if (!canBeDeleted) {
            // The URL and name travel together so the dialog can identify the file.
            EventBus.getDefault().post(new RemoveLoadDialogNeededEvent(fileUrl,fileName));
        }
        // Returning true consumes the long click in every case, so no ordinary click follows it.
        return true;
    }
    @Override
    public String getInitialUrl() {return fileUrl;}
}
