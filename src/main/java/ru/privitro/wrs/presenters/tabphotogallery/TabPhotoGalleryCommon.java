/*
 * Pairs a photo gallery tab view with its presenter: the presenter takes photo clicks, delete
 * requests and history requests, and answers with a delete dialog, a delete outcome by list
 * position, or two photo URL lists.
 */
package ru.privitro.wrs.presenters.tabphotogallery;

import java.util.List;

import ru.privitro.wrs.event.OnPhotoTaskLongPressed;

public interface TabPhotoGalleryCommon {
    interface View {
        void showDeletingDialog(long attachmentId);

        void initHistoryPhotoAdapter(List<String> supervisorPhotosUrl, List<String> directorPhotosUrl);

        void onDeleteSuccess(int position);

        void onDeleteError();
    }

    interface Presenter {
        void onAttachmentsClicked(OnPhotoTaskLongPressed onPhotoTaskLongPressed, boolean allowDelete, int position);

        void deletePhoto(long attachmentId);

        void getHistoryPhotos(long taskId, long ownerId);
    }
}
